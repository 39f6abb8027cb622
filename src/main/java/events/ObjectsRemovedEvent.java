/*
 * Holds a list of object ids, kept as the same list reference the caller passed.
 */
package events;

import java.util.List;

public class ObjectsRemovedEvent {
    public List<Long> objectIds;

    public ObjectsRemovedEvent(List<Long> objectIds) {
        this.objectIds = objectIds;
    }
}
