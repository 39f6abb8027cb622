/*
 * Carries a single boxed local id, which may therefore be null.
 */
package app.events;

public class LocalUserVintageEvent {
    public Long localId;

    public LocalUserVintageEvent(Long localId) {
        this.localId = localId;
    }
}
