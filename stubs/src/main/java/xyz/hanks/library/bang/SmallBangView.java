/* Stand-in for SmallBang's SmallBangView (xyz.hanks.library.bang), which no registry here serves:
 * the like button's frame, whose like animation swells the view and lets it settle back. */
package xyz.hanks.library.bang;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SmallBangView extends FrameLayout {

    public SmallBangView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Plays the like animation; listener hears its start and end. */
    public void likeAnimation(Animator.AnimatorListener listener) {
        // Only scales this frame; SmallBang's own view also draws its circle and dots.
        AnimatorSet bang = new AnimatorSet();
        bang.playTogether(
                ObjectAnimator.ofFloat(this, View.SCALE_X, 1f, 1.3f, 1f),
                ObjectAnimator.ofFloat(this, View.SCALE_Y, 1f, 1.3f, 1f));
        bang.setDuration(400);
        bang.addListener(listener);
        bang.start();
    }
}
