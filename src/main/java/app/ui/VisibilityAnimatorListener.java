/*
 * Keeps WineViewHolder's edit view visibility in step with an alpha animation on it: the view is
 * shown when the animation starts and removed from layout when it ends faded out.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class VisibilityAnimatorListener
        extends AnimatorListenerAdapter {
    public final WineViewHolder holder;

    public VisibilityAnimatorListener(WineViewHolder paramViewHolder) {
        holder = paramViewHolder;
    }

    @Override
    public final void onAnimationEnd(Animator paramAnimator) {
        super.onAnimationEnd(paramAnimator);
        // Only a fade that ended fully transparent hides the view.
        if (holder.edit.getAlpha() == 0.0F) {
            holder.edit.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public final void onAnimationStart(Animator paramAnimator) {
        super.onAnimationStart(paramAnimator);
        // Zero is View.VISIBLE, so a fade-in is seen from its first frame.
        holder.edit.setVisibility(0);
    }
}
