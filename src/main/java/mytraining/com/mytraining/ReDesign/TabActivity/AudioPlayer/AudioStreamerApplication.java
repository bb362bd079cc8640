package mytraining.com.mytraining.ReDesign.TabActivity.AudioPlayer;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Image loading set up once at start (App.onCreate). The app loads its images with Glide, so
 * this builds Glide's shared instance.
 */
public class AudioStreamerApplication {

    public static void initImageLoader(Context context) {
        // The first call builds Glide's shared instance, and later calls return that same
        // instance.
        Glide.get(context);
    }
}
