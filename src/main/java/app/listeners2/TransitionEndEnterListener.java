/*
 * When the shared-element enter transition ends, it removes itself from that transition and then
 * tells the screen through onEnterTransitionFinished.
 */
package app.listeners2;

import android.transition.Transition;

import com.soltator.activities.ActivityConstants;
import transitions.TransitionListenerAdapter;

public final class TransitionEndEnterListener extends TransitionListenerAdapter
{
    public final ActivityConstants activity;

    public TransitionEndEnterListener(ActivityConstants activity)
    {
        super();
        this.activity = activity;
    }

    @Override // transitions.TransitionListenerAdapter, android.transition.Transition.TransitionListener
    public final void onTransitionEnd(Transition transition)
    {
        // If the activity is already finishing, neither step happens: the listener stays attached
        // and the callback is skipped.
        if (this.activity.isFinishing()) {
            return;
        }
        this.activity.getWindow().getSharedElementEnterTransition().removeListener(this);
        this.activity.onEnterTransitionFinished();
    }
}
