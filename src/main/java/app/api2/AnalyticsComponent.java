package app.api2;

import analytics.AnalyticsTracker;
import app.analytics.EventTracker;

/**
 * Entry point to the event tracker and the analytics tracker.
 */
public interface AnalyticsComponent {
    EventTracker getEventTracker();

    EventTracker eventTracker();

    EventTracker getTracker();

    EventTracker tracker();

    EventTracker restClient();

    AnalyticsTracker analyticsTracker();

    AnalyticsTracker getAnalyticsTracker();

    EventOccurrences eventOccurrences();
}
