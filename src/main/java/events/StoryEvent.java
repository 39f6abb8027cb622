/*
 * Holds two id lists; the constructor sets only ids and leaves subjectIds null.
 */
package events;

import java.util.List;

public class StoryEvent {
    public List<Long> ids;
    public List<Long> subjectIds;

    public StoryEvent(List<Long> ids) {
        this.ids = ids;
    }
}
