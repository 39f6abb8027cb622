/*
 * At the start of a transition it makes the screen's hero image fully opaque, with alpha 255 on
 * the 0 to 255 scale, so the image shows throughout the transition.
 */
package app.listeners2;

import android.transition.Transition;

import com.soltator.activities.ActivityConstants;
import transitions.TransitionListenerAdapter;

public final class TransitionStartAlphaListener extends TransitionListenerAdapter
{
    public final ActivityConstants activity;

    public TransitionStartAlphaListener(ActivityConstants activity)
    {
        super();
        this.activity = activity;
    }

    @Override // transitions.TransitionListenerAdapter, android.transition.Transition.TransitionListener
    public final void onTransitionStart(Transition transition)
    {
        this.activity.heroImage.setImageAlpha(255);
    }
}
