/* Stand-in for the YouTube Android Player API's YouTubePlayerView, a plain stand-in: a FrameLayout
 * inflated from XML that shows nothing. initialize() answers success later on the main looper with
 * a player that keeps the cued video, whether it plays, and its position (on the uptime clock
 * while playing); no media is loaded, so the duration is 0. The player calls the state and
 * playback listeners that are set when its events are delivered, also later on the main looper:
 * onLoading/onLoaded after cueVideo, onVideoStarted at the first play of a video, onPlaying,
 * onPaused and onSeekTo. The view keeps its player: getCuedVideo() and isPlaying() tell what a
 * viewer would see. */
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Player player;

    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        // The developer key is ignored and initialization always succeeds here; the real view
        // binds to the YouTube app and can report a failure.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                player = new Player();
                listener.onInitializationSuccess(YouTubePlayerView.this, player, false);
            }
        });
    }

    /** The video last cued in this view's player, or null. */
    public String getCuedVideo() {
        return player == null ? null : player.videoId;
    }

    /** Whether this view's player plays. */
    public boolean isPlaying() {
        return player != null && player.playing;
    }

    private static final class Player implements YouTubePlayer {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private PlayerStateChangeListener stateListener;
        private PlaybackEventListener playbackListener;
        private String videoId;
        private boolean playing;
        private boolean started;
        private long positionMillis;
        private long playingSince;

        @Override
        public void cueVideo(final String videoId) {
            this.videoId = videoId;
            playing = false;
            started = false;
            positionMillis = 0;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (stateListener != null) {
                        stateListener.onLoading();
                        stateListener.onLoaded(videoId);
                    }
                }
            });
        }

        @Override
        public void play() {
            if (videoId == null || playing) {
                return;
            }
            playing = true;
            playingSince = SystemClock.uptimeMillis();
            final boolean first = !started;
            started = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (first && stateListener != null) {
                        stateListener.onVideoStarted();
                    }
                    if (playbackListener != null) {
                        playbackListener.onPlaying();
                    }
                }
            });
        }

        @Override
        public void pause() {
            if (!playing) {
                return;
            }
            positionMillis = getCurrentTimeMillis();
            playing = false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (playbackListener != null) {
                        playbackListener.onPaused();
                    }
                }
            });
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public void seekToMillis(final int milliSeconds) {
            positionMillis = Math.max(0, milliSeconds);
            playingSince = SystemClock.uptimeMillis();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (playbackListener != null) {
                        playbackListener.onSeekTo(milliSeconds);
                    }
                }
            });
        }

        @Override
        public int getCurrentTimeMillis() {
            long now = playing ? SystemClock.uptimeMillis() - playingSince : 0;
            return (int) (positionMillis + now);
        }

        @Override
        public int getDurationMillis() {
            return 0;
        }

        @Override
        public void setPlayerStyle(PlayerStyle style) {
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            playbackListener = listener;
        }
    }
}
