package com.soltator.activities;

import java.io.Serializable;

import app.analytics.EventTracker;

/**
 * The screens' shorthand for the shared event tracker: events, the shown screen, the signed-in
 * user and the sign-in method.
 */
public final class AnalyticsTracker {
    private AnalyticsTracker() {
    }

    public static void logEvent(EventTracker.EventName eventName, Serializable... params) {
        EventTracker.getInstance().trackEvent(eventName, params);
    }

    public static void trackEvent(EventTracker.EventName eventName, Serializable... params) {
        EventTracker.getInstance().trackEvent(eventName, params);
    }

    public static void track(EventTracker.EventName eventName, Serializable... params) {
        EventTracker.getInstance().trackEvent(eventName, params);
    }

    /** The screen now shown, kept as the "Screen" property of later events. */
    public static void logScreen(String screenName) {
        EventTracker.getInstance().trackScreen(screenName);
    }

    public static void trackScreen(String screenName) {
        logScreen(screenName);
    }

    public static void setUserId(long userId) {
        EventTracker.getInstance().trackProperty("User ID", String.valueOf(userId));
    }

    public static void logSignInMethod(EventTracker.SignInMethod signInMethod) {
        EventTracker.getInstance().trackSignInMethod(signInMethod);
    }
}
