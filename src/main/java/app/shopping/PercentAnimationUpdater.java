/*
 * Animates the width of ProfileFragment2's onboarding percent bar by changing its ConstraintLayout
 * percent width on each frame of the animator it wraps.
 */
package app.shopping;

import android.animation.ValueAnimator;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class PercentAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final ProfileFragment2 owner;
    public final ValueAnimator animator;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        ProfileFragment2 profileFragment = owner;
        // The animated value is a percentage, while matchConstraintPercentWidth expects a
        // fraction: 45 becomes 0.45. requestLayout is needed because editing the params alone does
        // not re-measure the bar.
        ValueAnimator valueAnimator = this.animator;
        ((ConstraintLayout.LayoutParams) profileFragment.onboardingPercentBar.getLayoutParams()).matchConstraintPercentWidth =
        (Float) valueAnimator.getAnimatedValue() / 100.0f;
        profileFragment.onboardingPercentBar.requestLayout();
    }

    public PercentAnimationUpdater(ProfileFragment2 profileFragment, ValueAnimator valueAnimator) {
        this.owner = profileFragment;
        this.animator = valueAnimator;
    }
}
