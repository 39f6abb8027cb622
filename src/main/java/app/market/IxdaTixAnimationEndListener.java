/*
 * When an animation on the given view ends, this shows the activity's next button in its place,
 * hides the view and detaches its click handler. It then clicks next programmatically so the flow
 * advances without a tap.
 */
package app.market;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.soltator.elbevik.activities.IxdaTixPresentationActivity;

public final class IxdaTixAnimationEndListener extends AnimatorListenerAdapter {
    public final IxdaTixPresentationActivity activity;
    public final View view;

    public IxdaTixAnimationEndListener(IxdaTixPresentationActivity context, View currentView) {
        activity = context;
        view = currentView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        activity.binding.next.setVisibility(View.VISIBLE);
        view.setVisibility(View.INVISIBLE);
        // Clearing the listener stops the now-invisible view from firing its old action.
        view.setOnClickListener(null);
        activity.binding.next.performClick();
    }
}
