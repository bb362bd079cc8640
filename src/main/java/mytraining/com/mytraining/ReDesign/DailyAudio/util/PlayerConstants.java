package mytraining.com.mytraining.ReDesign.DailyAudio.util;

/**
 * State of the daily audio player shared with the media buttons.
 */
public class PlayerConstants {
    /** True while no song plays; SongService keeps it in step with the running player. */
    public static boolean SONG_PAUSED = true;
}
