package analytics;

import java.io.Serializable;

import app.analytics.EventTracker;

/**
 * Static access to the shared EventTracker, for code that has no injected tracker.
 */
public final class Analytics {
    private Analytics() {
    }

    public static EventTracker getInstance() {
        return EventTracker.getInstance();
    }

    public static void trackEvent(EventTracker.EventName eventName, Serializable... properties) {
        EventTracker.getInstance().trackEvent(eventName, properties);
    }

    public static void logEvent(EventTracker.EventName eventName, Serializable... properties) {
        EventTracker.getInstance().trackEvent(eventName, properties);
    }

    public static void setProperty(Object value, String name) {
        EventTracker.getInstance().setProperty(value, name);
    }

    public static void identify(long userId) {
        EventTracker.getInstance().identify(userId);
    }

    public static void aliasUser(long userId) {
        EventTracker.getInstance().createAlias(userId);
    }

    /** Reports how the new user signed up. */
    public static void setSignUpMethod(EventTracker.SignInMethod method) {
        EventTracker.getInstance().trackSignUpSuccess(method);
    }

    /** Reports that a link of the given kind (terms, privacy, ...) was opened. */
    public static void trackLink(String type) {
        EventTracker.getInstance().trackEvent(EventTracker.EventName.APP_LINK_HANDLE, "Type", type);
    }
}
