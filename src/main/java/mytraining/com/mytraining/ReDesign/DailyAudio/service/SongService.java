package mytraining.com.mytraining.ReDesign.DailyAudio.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.Observer;

import com.android.player.BaseSongPlayerActivity;
import com.android.player.model.ASong;

import mytraining.com.mytraining.R;
import mytraining.com.mytraining.ReDesign.DailyAudio.receiver.NotificationBroadcast;
import mytraining.com.mytraining.ReDesign.DailyAudio.util.PlayerConstants;

/**
 * Runs while an audio player is open (PlayerActivity registers itself through setPlayer): hands
 * the commands of Controls to it and shows its notification, whose actions NotificationBroadcast
 * receives. Stopping the service (the notification's delete) closes the player, and the audio with
 * it; with no player running a command does nothing.
 */
public class SongService extends Service {

    public static final String ACTION_PLAY = "mytraining.com.mytraining.audio.PLAY";
    public static final String ACTION_PAUSE = "mytraining.com.mytraining.audio.PAUSE";
    public static final String ACTION_NEXT = "mytraining.com.mytraining.audio.NEXT";
    public static final String ACTION_PREVIOUS = "mytraining.com.mytraining.audio.PREVIOUS";

    private static final String CHANNEL = "daily_audio";
    private static final int NOTIFICATION_ID = 1;

    /**
     * Kept static so the commands from Controls and the notification, each arriving as a new
     * start, can reach the open player. It is null while no player is registered.
     */
    private static BaseSongPlayerActivity player;

    /**
     * Makes activity the player the commands go to, until it is destroyed, keeps
     * PlayerConstants.SONG_PAUSED in step with it and, through the service, its notification.
     */
    public static void setPlayer(BaseSongPlayerActivity activity) {
        player = activity;
        // Observed for ever, not while the screen is started: the media buttons act in the
        // background too, and need the state the commands left there.
        Observer<Boolean> follow = playing -> {
            PlayerConstants.SONG_PAUSED = !playing;
            // A start with no action only refreshes the notification. A player that has since been
            // replaced no longer triggers this.
            if (player == activity) activity.startService(new Intent(activity, SongService.class));
        };
        activity.getSongPlayerViewModel().isPlayData().observeForever(follow);
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            // Only this activity's own destroy matters here. A later setPlayer call adds its own
            // observer.
            if (event != Lifecycle.Event.ON_DESTROY) return;
            activity.getSongPlayerViewModel().isPlayData().removeObserver(follow);
            // If a newer player has registered since, it is left alone. Only the current player
            // resets the state and stops the service.
            if (player == activity) {
                player = null;
                PlayerConstants.SONG_PAUSED = true;
                activity.stopService(new Intent(activity, SongService.class));
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if (player != null && action != null) {
            // A null LiveData value counts as not playing.
            boolean playing = Boolean.TRUE.equals(player.getSongPlayerViewModel().isPlayData().getValue());
            switch (action) {
                case ACTION_PLAY:
                    // PLAY and PAUSE toggle only when the state differs, so a repeated PLAY or
                    // PAUSE changes nothing.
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
        // This also runs for a start with no action, so the notification follows the player's
        // state after every change.
        if (player != null) showNotification();
        // The system does not recreate the service after killing it. Commands reach it only as new
        // starts.
        return START_NOT_STICKY;
    }

    /** The current audio's title with previous, play or pause (as the player is), next and delete. */
    private void showNotification() {
        ASong song = player.getSongPlayerViewModel().getPlayerData().getValue();
        // With no current song there is no notification, but the command above has still taken
        // effect.
        if (song == null) return;
        boolean playing = Boolean.TRUE.equals(player.getSongPlayerViewModel().isPlayData().getValue());
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not create a second one, so this can run
            // on every refresh.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Daily audio", NotificationManager.IMPORTANCE_LOW));
        }
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.app_icon)
                .setContentTitle(song.getTitle())
                .addAction(R.drawable.ic_back, "Previous", broadcast("previous"))
                .addAction(playing ? R.drawable.ic_pause_vector : R.drawable.ic_play_vector,
                        playing ? "Pause" : "Play", broadcast(playing ? "pause" : "play"))
                .addAction(R.drawable.ic_right, "Next", broadcast("next"))
                .addAction(R.drawable.ic_delete, "Delete", broadcast("delete"))
                .build());
    }

    private PendingIntent broadcast(String action) {
        Intent intent = new Intent("com.tutorialsface.audioplayer." + action).setClass(this, NotificationBroadcast.class);
        // All four actions share request code 0. Their actions differ, so each gets its own
        // PendingIntent, and FLAG_UPDATE_CURRENT refreshes it in place.
        return PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onDestroy() {
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
        // The player's own destroy then lets it go, as setPlayer arranged.
        if (player != null) player.finish();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }
}
