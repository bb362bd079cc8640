/*
 * Static helpers that turn each control into a startService intent carrying one of SongService's
 * action strings; SongService.onStartCommand acts on it.
 */
package mytraining.com.mytraining.ReDesign.DailyAudio.controls;

import android.content.Context;
import android.content.Intent;

import mytraining.com.mytraining.ReDesign.DailyAudio.service.SongService;

/**
 * The media buttons' and notification's commands, sent to SongService.
 */
public class Controls {

    public static void playControl(Context context) {
        send(context, SongService.ACTION_PLAY);
    }

    public static void pauseControl(Context context) {
        send(context, SongService.ACTION_PAUSE);
    }

    public static void nextControl(Context context) {
        send(context, SongService.ACTION_NEXT);
    }

    public static void previousControl(Context context) {
        send(context, SongService.ACTION_PREVIOUS);
    }

    /**
     * Uses an explicit component, so the intent always reaches SongService. The call also starts
     * the service if it is not running.
     */
    private static void send(Context context, String action) {
        context.startService(new Intent(context, SongService.class).setAction(action));
    }
}
