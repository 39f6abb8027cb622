package com.soltator.activities;

/**
 * The notifications screen (its body is NotificationsActivityImpl); its members are injected
 * through its own entry point.
 */
public class NotificationsActivity extends NotificationsActivityImpl {

    @Override
    public void injectActivity() {
        if (!injected) {
            injected = true;
            ((NotificationsActivity_GeneratedInjector) generatedComponent()).injectNotificationsActivity(this);
        }
    }
}
