package di;

import app.analytics.EventTracker;

/**
 * Entry point to the login repository.
 */
public interface LoginEntryPoint {
    EventTracker loginRepository();
}
