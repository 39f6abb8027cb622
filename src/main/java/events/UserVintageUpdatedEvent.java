/*
 * Holds an optional boxed local id; the no-argument constructor leaves it null.
 */
package events;

public class UserVintageUpdatedEvent {
    public Long localId;

    public UserVintageUpdatedEvent() {
    }

    public UserVintageUpdatedEvent(Long localId) {
        this.localId = localId;
    }
}
