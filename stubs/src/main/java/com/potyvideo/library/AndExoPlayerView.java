/* Stand-in for AndExoPlayer's AndExoPlayerView (com.potyvideo.library), which no registry here
 * serves: a plain frame that plays nothing. It keeps the source it is given, and holds the
 * full-screen button the screen reads. */
package com.potyvideo.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;

public class AndExoPlayerView extends FrameLayout {
    private final ImageButton enterFullScreen;
    private String source;

    public AndExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        enterFullScreen = new ImageButton(context);
        enterFullScreen.setImageResource(android.R.drawable.ic_menu_zoom);
        addView(enterFullScreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public ImageButton getEnterFullScreen() {
        return enterFullScreen;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /** The source last set, or null. */
    public String getSource() {
        return source;
    }
}
