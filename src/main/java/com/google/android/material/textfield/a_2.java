package com.google.android.material.textfield;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.soltator.wine_adventure.activities.FlurpActivity;

/**
 * The app's merged animator update listeners, told apart by kind. target is cast to the screen
 * that runs the animation.
 */
public final class a_2 implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (this.kind) {
            default: {
                // Kind 1: FlurpActivity collapses its scroll view; each frame sets the animated
                // height (from the current height down to 0).
                View scrollView = ((FlurpActivity) this.target).binding.scrollView;
                ViewGroup.LayoutParams params = scrollView.getLayoutParams();
                params.height = (Integer) animator.getAnimatedValue();
                scrollView.setLayoutParams(params);
                return;
            }
        }
    }
}
