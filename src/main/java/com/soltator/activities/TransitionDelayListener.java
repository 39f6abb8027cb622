/*
 * Runs once: when the watched transition first ends, the listener removes itself, clears the
 * slide's start delay and gives the transition a 250 ms delay for its later runs.
 */
package com.soltator.activities;

import android.transition.Slide;
import android.transition.Transition;

import android.transition.TransitionListenerAdapter;

public final class TransitionDelayListener extends TransitionListenerAdapter {

    private final Transition transition;
    private final Slide slide;

    public TransitionDelayListener(final Transition transition, final Slide slide) {
        this.transition = transition;
        this.slide = slide;
    }

    @Override public void onTransitionEnd(final Transition transition) {
        // Uses the field, not the callback argument, so it is the watched transition that is
        // changed.
        this.transition.removeListener(this);
        slide.setStartDelay(0);
        this.transition.setStartDelay(250);
    }
}
