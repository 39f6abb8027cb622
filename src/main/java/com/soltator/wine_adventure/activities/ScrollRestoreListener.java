/*
 * Runs when a FlurpActivity scroll animation ends: it records the scroll offset, invokes the given
 * callback, then clears the scroll view's touch listener so touches reach the scroll view again.
 */
package com.soltator.wine_adventure.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.animation.Callback;

import app.adventure.data.AdventureUtils;

public final class ScrollRestoreListener extends AnimatorListenerAdapter {
    public final FlurpActivity flurpActivity;
    public final Callback callback;

    public ScrollRestoreListener(FlurpActivity flurpActivity,
            Callback invocationHandler) {
        this.flurpActivity = flurpActivity;
        this.callback = invocationHandler;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Top padding minus status bar height; for example, 900px of padding and a 72px status bar
        // give 828.
        this.flurpActivity.scrollOffset =
                this.flurpActivity.binding.scrollView.getPaddingTop() - AdventureUtils.getStatusBarHeight(
                        this.flurpActivity.getResources());
        this.callback.invoke();
        // Drops the TouchBlockListener set in FlurpActivity.onCreate, or whichever listener has
        // taken its place.
        this.flurpActivity.binding.scrollView.setOnTouchListener(null);
    }
}
