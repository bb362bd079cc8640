/*
 * Turns headset and media-button presses, and the player's own notification actions, into Controls
 * calls. Play, pause, next and previous each go straight to Controls. A play/pause key toggles
 * based on the shared PlayerConstants.SONG_PAUSED flag. The delete action stops SongService and
 * reopens DailyAudioActivity.
 */
package mytraining.com.mytraining.ReDesign.DailyAudio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import mytraining.com.mytraining.ReDesign.DailyAudio.DailyAudioActivity;
import mytraining.com.mytraining.ReDesign.DailyAudio.controls.Controls;
import mytraining.com.mytraining.ReDesign.DailyAudio.service.SongService;
import mytraining.com.mytraining.ReDesign.DailyAudio.util.PlayerConstants;

public class NotificationBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
            KeyEvent keyEvent = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);

            // Only key-down events are handled, so a press acts once instead of once for down and
            // again for up.
            if (keyEvent.getAction() != KeyEvent.ACTION_DOWN)
                return;

            // Key codes other than the four listed are ignored.
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_HEADSETHOOK:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    // A paused player resumes, and any other state pauses.
                    if (PlayerConstants.SONG_PAUSED) {
                        Controls.playControl(context);
                    } else {
                        Controls.pauseControl(context);
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    Log.d("TAG", "TAG: KEYCODE_MEDIA_PREVIOUS");
                    Controls.previousControl(context);
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    Log.d("TAG", "TAG: KEYCODE_MEDIA_NEXT");
                    Controls.nextControl(context);
                    break;
            }
        } else if (intent.getAction().equals("com.tutorialsface.audioplayer.play")) {
            Controls.playControl(context);
        } else if (intent.getAction().equals("com.tutorialsface.audioplayer.pause")) {
            Controls.pauseControl(context);
        } else if (intent.getAction().equals("com.tutorialsface.audioplayer.next")) {
            Controls.nextControl(context);
        } else if (intent.getAction().equals("com.tutorialsface.audioplayer.delete")) {
            // The service is stopped before the screen opens. FLAG_ACTIVITY_NEW_TASK is needed
            // because a receiver's context is not an Activity.
            context.stopService(new Intent(context, SongService.class));
            Intent startAudio = new Intent(context, DailyAudioActivity.class);
            startAudio.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(startAudio);
        } else if (intent.getAction().equals("com.tutorialsface.audioplayer.previous")) {
            Controls.previousControl(context);
        }
    }

    /**
     * Returns the fully qualified name of this receiver class.
     */
    public String ComponentName() {
        return getClass().getName();
    }

}
