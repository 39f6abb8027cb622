/*
 * Carries one boxed local id, which may therefore be null.
 */
package events;

public class LocalVintageChangedEvent {
    public Long localId;

    public LocalVintageChangedEvent(Long localId) {
        this.localId = localId;
    }
}
