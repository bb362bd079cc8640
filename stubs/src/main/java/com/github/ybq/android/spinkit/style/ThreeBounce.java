/* Stand-in for SpinKit's ThreeBounce (com.github.ybq.android.spinkit.style), which no registry
 * here serves: a progress Drawable of three white dots in a row that grow and shrink in turn
 * while it runs. */
package com.github.ybq.android.spinkit.style;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public class ThreeBounce extends Drawable implements Animatable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public ThreeBounce() {
        paint.setColor(Color.WHITE);
        animator.setDuration(1400);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> invalidateSelf());
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = Math.min(bounds.width() / 6f, bounds.height() / 2f);
        float fraction = animator.getAnimatedFraction();
        for (int i = 0; i < 3; i++) {
            // Each dot lags the one before by a sixth of the cycle; its scale rises 0→1→0 per cycle.
            float phase = (fraction + 1f - i / 6f) % 1f;
            float scale = 1f - Math.abs(2f * phase - 1f);
            canvas.drawCircle(bounds.left + bounds.width() * (2 * i + 1) / 6f, bounds.exactCenterY(), radius * scale, paint);
        }
    }

    @Override
    public void start() {
        animator.start();
    }

    @Override
    public void stop() {
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
