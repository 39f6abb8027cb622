/*
 * Holds a list of ids, stored as the same list reference the caller passed.
 */
package events;

import java.util.List;

public class StoryDeletedEvent {
    public List<Long> ids;

    public StoryDeletedEvent(List<Long> ids) {
        this.ids = ids;
    }
}
