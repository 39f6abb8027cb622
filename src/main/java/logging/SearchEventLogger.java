package logging;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import app.analytics.EventTracker;

/** Tracks the search and filter events; a list goes into an event joined with commas. */
public final class SearchEventLogger {
    private static SearchEventLogger instance;

    public static synchronized SearchEventLogger getInstance() {
        if (instance == null) {
            instance = new SearchEventLogger();
        }
        return instance;
    }

    public void log(EventTracker.EventName eventName, Serializable... properties) {
        EventTracker.getInstance().trackEvent(eventName, properties);
    }

    /** The items joined with ", "; an empty text for no list. */
    public static String joinList(List<?> items) {
        return items == null ? "" : TextUtils.join(", ", items);
    }
}
