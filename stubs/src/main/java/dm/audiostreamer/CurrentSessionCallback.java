/* Stand-in for DMAudioStreamer's CurrentSessionCallback (dm.audiostreamer), which no registry here
 * serves: what an audio session reports to the screen that plays it. */
package dm.audiostreamer;

public interface CurrentSessionCallback {
    void updatePlaybackState(int state);

    void playSongComplete();

    void currentSeekBarPosition(int progress);

    void playCurrent(int indexP, MediaMetaData currentAudio);

    void playNext(int indexP, MediaMetaData currentAudio);

    void playPrevious(int indexP, MediaMetaData currentAudio);
}
