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
        // Cancel does not always lead to onAnimationEnd being handled here, so q is reset on this
        // path too.
        scroller.q = false;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        scroller.q = false;
    }
}
