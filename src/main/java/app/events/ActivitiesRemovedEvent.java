/*
 * Carries the ids of removed activities, holding the given list rather than copying it.
 */
package app.events;

import java.util.List;

public class ActivitiesRemovedEvent {
    public List<Long> activityIds;

    public ActivitiesRemovedEvent(List<Long> activityIds) {
        this.activityIds = activityIds;
    }
}
