package app.market;

import com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity;

/**
 * BaseIxdaTixActivity.injectActivity calls this at most once per instance.
 */
public interface SubscriptionManagementCallback {
    void onSubscriptionManagementReady(IxdaTixSubscriptionManagementActivity ixdaTixSubscriptionManagementActivity);
}
