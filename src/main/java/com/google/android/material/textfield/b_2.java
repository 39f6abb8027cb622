package com.google.android.material.textfield;

import android.animation.ValueAnimator;
import android.view.View;

import com.soltator.elbevik.activities.UserPreferenceActivity;

/**
 * The app's merged animator update listeners, told apart by kind. target is cast to the screen
 * that runs the animation.
 */
public final class b_2 implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (this.kind) {
            default: {
                // Kind 2: UserPreferenceActivity.selectTabAndTint; each frame paints the app bar
                // with the animated colour. A plain colour background is what the next tab switch
                // reads back as its start colour.
                View appBar = ((UserPreferenceActivity) this.target).binding.appBar;
                appBar.setBackgroundColor((Integer) animator.getAnimatedValue());
                return;
            }
        }
    }
}
