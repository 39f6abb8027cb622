package com.soltator.elbevik.activities;

import app.checkout3.IxdaTixViews;

/**
 * Load listener tied to one management activity and holding a strong reference to it.
 */
public final class ManagementActivityCallback implements IxdaTixViews.IxdaTixListener {
    public final IxdaTixSubscriptionManagementActivity2 activity;

    public ManagementActivityCallback(IxdaTixSubscriptionManagementActivity2 activity) {
        this.activity = activity;
    }
}
