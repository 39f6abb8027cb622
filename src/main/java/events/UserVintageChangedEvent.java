/*
 * Carries one boxed local id, which may be null.
 */
package events;

public class UserVintageChangedEvent {
    public Long localId;

    public UserVintageChangedEvent(Long localId) {
        this.localId = localId;
    }
}
