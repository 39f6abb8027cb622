package com.soltator.activities;

import app.listeners2.InjectableBaseActivity;

/**
 * Common base of the screens, on InjectableBaseActivity.
 */
public class BaseActivity extends InjectableBaseActivity {
    /** Told when a list opened the rating screen from this screen; no screen here reacts to it. */
    public void onRateFlowStarted() {
    }
}
