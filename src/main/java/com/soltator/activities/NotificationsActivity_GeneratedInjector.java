package com.soltator.activities;

/**
 * Injection entry point for NotificationsActivity; implemented by the activity component.
 */
public interface NotificationsActivity_GeneratedInjector {
    void injectNotificationsActivity(NotificationsActivity notificationsActivity);
}
