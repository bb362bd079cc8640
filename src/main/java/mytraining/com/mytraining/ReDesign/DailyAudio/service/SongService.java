package mytraining.com.mytraining.ReDesign.DailyAudio.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.Observer;

import com.android.player.BaseSongPlayerActivity;

import mytraining.com.mytraining.ReDesign.DailyAudio.util.PlayerConstants;

/**
 * Hands the commands of Controls to the audio player that is running (PlayerActivity registers
 * itself through setPlayer); with no player running a command does nothing.
 */
public class SongService extends Service {

    public static final String ACTION_PLAY = "mytraining.com.mytraining.audio.PLAY";
    public static final String ACTION_PAUSE = "mytraining.com.mytraining.audio.PAUSE";
    public static final String ACTION_NEXT = "mytraining.com.mytraining.audio.NEXT";
    public static final String ACTION_PREVIOUS = "mytraining.com.mytraining.audio.PREVIOUS";

    private static BaseSongPlayerActivity player;

    /**
     * Makes activity the player the commands go to, until it is destroyed, and keeps
     * PlayerConstants.SONG_PAUSED in step with it.
     */
    public static void setPlayer(BaseSongPlayerActivity activity) {
        player = activity;
        // Observed for ever, not while the screen is started: the media buttons act in the
        // background too, and need the state the commands left there.
        Observer<Boolean> follow = playing -> PlayerConstants.SONG_PAUSED = !playing;
        activity.getSongPlayerViewModel().isPlayData().observeForever(follow);
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event != Lifecycle.Event.ON_DESTROY) return;
            activity.getSongPlayerViewModel().isPlayData().removeObserver(follow);
            if (player == activity) {
                player = null;
                PlayerConstants.SONG_PAUSED = true;
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if (player != null && action != null) {
            boolean playing = Boolean.TRUE.equals(player.getSongPlayerViewModel().isPlayData().getValue());
            switch (action) {
                case ACTION_PLAY:
                    if (!playing) player.toggle();
                    break;
                case ACTION_PAUSE:
                    if (playing) player.toggle();
                    break;
                case ACTION_NEXT:
                    player.next();
                    break;
                case ACTION_PREVIOUS:
                    player.previous();
                    break;
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
