/* Stand-in for Animatoo (com.blogspot.atifsoftwares.animatoolib), which no registry here serves:
 * the activity transitions the screens ask for after startActivity/finish, made with the
 * framework's own animations (this module has no resources of its own). */
package com.blogspot.atifsoftwares.animatoolib;

import android.app.Activity;
import android.content.Context;

public class Animatoo {

    /** Forward navigation. The framework has no right-to-left slide, so the screens cross-fade. */
    public static void animateSlideLeft(Context context) {
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /** Back navigation: the new screen slides in from the left, the old one out to the right. */
    public static void animateSlideRight(Context context) {
        ((Activity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * This stub cross-fades; Animatoo's zoom scales the screens instead.
     */
    public static void animateZoom(Context context) {
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
