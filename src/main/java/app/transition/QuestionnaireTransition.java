package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.transition.TransitionValues;
import android.transition.Visibility;
import android.view.View;
import android.view.ViewGroup;

/**
 * Scales the questionnaire's views in as a page appears and out as it goes: appearing views grow
 * from disappearedScale to full size, disappearing ones shrink to it.
 */
public class QuestionnaireTransition extends Visibility {
    public final float disappearedScale;

    public QuestionnaireTransition() {
        this(0f);
    }

    public QuestionnaireTransition(float disappearedScale) {
        this.disappearedScale = disappearedScale;
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return scale(view, disappearedScale, 1f);
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return scale(view, 1f, disappearedScale);
    }

    public static Animator scale(final View view, float from, float to) {
        final float scaleX = view.getScaleX();
        final float scaleY = view.getScaleY();
        view.setScaleX(from);
        view.setScaleY(from);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, from, to), ObjectAnimator.ofFloat(view, View.SCALE_Y, from, to));
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view keeps its own scale once the transition is over.
                view.setScaleX(scaleX);
                view.setScaleY(scaleY);
            }
        });
        return set;
    }
}
