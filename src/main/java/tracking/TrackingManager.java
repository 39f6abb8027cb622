package tracking;

import android.content.Context;

import app.analytics.EventTracker;
import reporting.ErrorReporter;

/**
 * Keeps the analytics user in step with the signed-in user and forwards TrackingEvent values as
 * user properties to the event tracker.
 */
public final class TrackingManager {
    public final Context context;
    public final EventTracker tracker;
    public long userId;

    public TrackingManager(Context context, EventTracker tracker) {
        this.context = context;
        this.tracker = tracker;
    }

    public void setUserId(long userId) {
        this.userId = userId;
        ErrorReporter.getInstance().setUserId(String.valueOf(userId));
    }

    public void track(Object value, String key) {
        tracker.setProperty(value, key);
    }
}
