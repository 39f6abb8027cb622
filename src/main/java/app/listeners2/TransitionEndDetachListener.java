package app.listeners2;

import android.transition.Transition;

import com.soltator.activities.TopListsDetailsActivity;
import android.transition.TransitionListenerAdapter;

public final class TransitionEndDetachListener extends TransitionListenerAdapter
{
    public final TopListsDetailsActivity activity;

    public TransitionEndDetachListener(TopListsDetailsActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override // transitions.TransitionListenerAdapter, android.transition.Transition.TransitionListener
    public final void onTransitionEnd(Transition transition)
    {
        // Detaches from the window's enter transition once it ends, so later runs of that
        // transition do not call back here.
        this.activity.getWindow().getEnterTransition().removeListener(this);
    }
}
