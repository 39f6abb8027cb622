/*
 * Wraps a SessionManager so that ActivityLifecycleTracker can reach it through a TrackerComponent
 * reference.
 */
package app.lifecycle;

public final class ActivityComponent extends ActivityTracker.TrackerComponent {
    public final SessionManager tracker;

    public ActivityComponent(SessionManager tracker) {
        this.tracker = tracker;
    }
}
