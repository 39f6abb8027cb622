package app.fastscroll.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.simplecityapps.recyclerview_fastscroll.views.FastScroller;

/**
 * Clears the scroller's q flag whenever an animation stops, so a cancelled animation leaves the
 * same state as a finished one.
 */
public final class FastScrollerAnimationListener extends AnimatorListenerAdapter {
    public final FastScroller scroller;

    public FastScrollerAnimationListener(FastScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        // Cancel does not always lead to onAnimationEnd being handled here, so the flag is reset on this
        // path too.
        resetAnimatingShow(scroller);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        resetAnimatingShow(scroller);
    }

    /** Clears the scroller's "animating show" flag, which the library keeps private. */
    private static void resetAnimatingShow(FastScroller scroller) {
        try {
            java.lang.reflect.Field field = FastScroller.class.getDeclaredField("mAnimatingShow");
            field.setAccessible(true);
            field.setBoolean(scroller, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
