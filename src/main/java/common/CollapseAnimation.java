/*
 * Animates a view's height from initialHeight toward zero by rewriting its layout height each
 * frame, then hides it with GONE on the final frame.
 */
package common;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/** Shrinks a view from its height to nothing; at the end the view is gone. */
public final class CollapseAnimation extends Animation {
    public final View view;
    public final int initialHeight;

    public CollapseAnimation(View view, int initialHeight) {
        this.view = view;
        this.initialHeight = initialHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (interpolatedTime == 1.0f) {
            view.setVisibility(View.GONE);
        } else {
            // At 0.25 of the way with initialHeight 200, the height becomes 200 - 50 = 150;
            // requestLayout applies it.
            view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
