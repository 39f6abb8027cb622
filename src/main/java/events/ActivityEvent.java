/*
 * Wraps a single ActivityItem in a public field set by its constructor.
 */
package events;

import com.soltator.jsonModels.ActivityItem;

public class ActivityEvent {
    public ActivityItem activity;

    public ActivityEvent(ActivityItem activity) {
        this.activity = activity;
    }
}
