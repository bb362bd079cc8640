/* Stand-in for RipplePulseLayout (com.gauravbhola.ripplepulsebackground), which no registry here
 * serves: a RelativeLayout that, once started, draws a circle in the theme's accent colour behind
 * its children, growing from the centre and fading out, over and over. */
package com.gauravbhola.ripplepulsebackground;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

public class RipplePulseLayout extends RelativeLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator pulse;

    public RipplePulseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedValue accent = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
        // The XML attributes for colour, radius and duration are ignored here, unlike the library,
        // which reads them.
        paint.setColor(accent.data);
    }

    public void startRippleAnimation() {
        if (pulse == null) {
            pulse = ValueAnimator.ofFloat(0f, 1f);
            pulse.setDuration(2000);
            pulse.setRepeatCount(ValueAnimator.INFINITE);
            pulse.addUpdateListener(animation -> invalidate());
        }
        pulse.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (pulse != null) {
            float fraction = pulse.getAnimatedFraction();
            int alpha = paint.getAlpha();
            paint.setAlpha((int) (alpha * (1f - fraction)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, fraction * Math.min(getWidth(), getHeight()) / 2f, paint);
            paint.setAlpha(alpha);
        }
        super.dispatchDraw(canvas);
    }

    /** A started pulse stops while the layout is off the window and starts again when it is back. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pulse != null) {
            pulse.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (pulse != null) {
            pulse.cancel();
        }
        super.onDetachedFromWindow();
    }
}
