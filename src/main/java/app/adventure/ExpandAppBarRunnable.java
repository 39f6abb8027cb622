/*
 * Expands or collapses a MerchandizingFlurpActivity's app bar. After the platform's medium
 * animation time, it posts DeferredActionRunnable with the animate flag on the nested scroll view.
 */
package app.adventure;

import com.soltator.wine_adventure.activities.MerchandizingFlurpActivity;

import app.listeners2.DeferredActionRunnable;

public final class ExpandAppBarRunnable implements Runnable
{
    public final MerchandizingFlurpActivity activity;
    public final boolean expanded;
    public final boolean animate;

    public ExpandAppBarRunnable(MerchandizingFlurpActivity activity, boolean expanded, boolean animate) {
        this.activity = activity;
        this.expanded = expanded;
        this.animate = animate;
    }

    @Override
    public final void run() {
        activity.binding.appBar.setExpanded(expanded);
        // The delay lets the app bar animation finish before the deferred action runs.
        activity.binding.nestedScrollView.postDelayed(new DeferredActionRunnable(activity, animate, 1),
                activity.getResources().getInteger(android.R.integer.config_mediumAnimTime));
    }
}
