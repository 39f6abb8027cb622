package tasks;

import app.checkout3.IxdaTixViews;
import com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity2;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;

/**
 * Background work started when a sheet over the subscription management screen closes (kind 28):
 * fetches the user's subscription to the screen's club again (a blocking call, so run it off the
 * main thread) and hands it to the screen's list on the main thread.
 */
public final class DetachRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DetachRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        final IxdaTixSubscriptionManagementActivity2 activity = (IxdaTixSubscriptionManagementActivity2) target;
        final IxdaTixSubscriptionInfo info = IxdaTixViews.fetchUserSubscription(activity.ixdaTix);
        if (info == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.subscriptionInfo = info;
                if (activity.adapter != null) {
                    activity.adapter.updateSubscription(info);
                }
            }
        });
    }
}
