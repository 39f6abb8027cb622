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
}
