/* Stand-in for ExpandableLayout's Utils (com.github.aakira.expandablelayout), which no registry
 * here serves: the interpolator for ExpandableRelativeLayout's animation. */
package com.github.aakira.expandablelayout;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;

public class Utils {

    /** The screens only ask for type 7; every type gives an accelerate-decelerate curve. */
    public static TimeInterpolator createInterpolator(int type) {
        return new AccelerateDecelerateInterpolator();
    }
}
