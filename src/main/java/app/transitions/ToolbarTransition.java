/*
 * Animates only the toolbar's alpha from 0 to 1 each time the transition runs. It captures no
 * start or end values, so the animator it builds does not depend on what changed in the scene.
 */
package app.transitions;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.transition.Transition;
import android.transition.TransitionValues;
import android.view.View;
import android.view.ViewGroup;

/**
 * Enter transition of the toolbar layout: fades the toolbar in while its layout slides into place.
 */
public final class ToolbarTransition extends Transition {
    public final View toolbar;

    public ToolbarTransition(View toolbar) {
        this.toolbar = toolbar;
    }

    /**
     * Left empty, as are the end values, because nothing is compared between scenes.
     */
    @Override
    public void captureStartValues(TransitionValues transitionValues) {
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        // A null toolbar yields no animator, so the transition runs with nothing to animate.
        if (toolbar == null) {
            return null;
        }
        return ObjectAnimator.ofFloat(toolbar, View.ALPHA, 0f, 1f);
    }
}
