package app.api2;

import android.content.SharedPreferences;

import app.analytics.EventTracker;

/**
 * Counts how often each tracked event has happened on this install; the count is kept in the
 * app's preferences under the event's name.
 */
public final class EventOccurrences {
    public final SharedPreferences preferences;

    public EventOccurrences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Adds this occurrence and returns the count including it.
     */
    public synchronized int count(EventTracker.EventName eventName) {
        String key = "event_occurrences_" + eventName.name();
        int count = preferences.getInt(key, 0) + 1;
        preferences.edit().putInt(key, count).apply();
        return count;
    }
}
