/*
 * Holds a list of story ids, keeping the same list reference the caller passed.
 */
package events;

import java.util.List;

public class DeletedStoriesEvent {
    public List<Long> storyIds;

    public DeletedStoriesEvent(List<Long> storyIds) {
        this.storyIds = storyIds;
    }
}
