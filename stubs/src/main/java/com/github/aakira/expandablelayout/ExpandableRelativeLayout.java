/* Stand-in for ExpandableLayout's ExpandableRelativeLayout (com.github.aakira.expandablelayout),
 * which no registry here serves: a RelativeLayout that opens to its full height or closes to none,
 * animating its height with the interpolator it was given. It starts open. */
package com.github.aakira.expandablelayout;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ExpandableRelativeLayout extends RelativeLayout {
    private static final long DURATION = 300;

    /** Share of the full height shown: 1 open, 0 closed. */
    private float shown = 1f;
    private TimeInterpolator interpolator;
    private ValueAnimator animator;

    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        // XML attributes for duration, orientation and the expanded state are ignored here, unlike
        // the library, which reads them.
        super(context, attrs);
    }

    public void expand() {
        animateTo(1f);
    }

    public void collapse() {
        animateTo(0f);
    }

    /** Used by the next expand or collapse. */
    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(shown, target);
        animator.setDuration(DURATION);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(animation -> {
            shown = (float) animation.getAnimatedValue();
            requestLayout();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * shown));
    }
}
