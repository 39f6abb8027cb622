package ui.animation;

import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

/**
 * Slides for views that replace each other: the new one comes in from the right while the old one
 * leaves to the left.
 */
public final class ViewAnimations {
    private static final long DURATION_MS = 300L;

    private ViewAnimations() {
    }

    public static TranslateAnimation slideInRight(Interpolator interpolator) {
        return slide(1f, 0f, interpolator);
    }

    public static TranslateAnimation slideOutLeft(Interpolator interpolator) {
        return slide(0f, -1f, interpolator);
    }

    private static TranslateAnimation slide(float fromX, float toX, Interpolator interpolator) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, fromX,
                Animation.RELATIVE_TO_PARENT, toX, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
        animation.setDuration(DURATION_MS);
        animation.setInterpolator(interpolator);
        return animation;
    }
}
