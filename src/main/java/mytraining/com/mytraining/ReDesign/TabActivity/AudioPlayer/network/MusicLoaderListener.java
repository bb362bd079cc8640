/*
 * Callback for loading music: success delivers a MediaMetaData list, while error and failure are
 * reported separately.
 */
package mytraining.com.mytraining.ReDesign.TabActivity.AudioPlayer.network;

import dm.audiostreamer.MediaMetaData;

import java.util.List;

public interface MusicLoaderListener {
    void onLoadSuccess(List<MediaMetaData> mediaMetaDataList);

    void onLoadError();

    void onLoadFailed();
}
