/*
 * Carries one scan's local id as a primitive long, stored unchanged.
 */
package app.events;

public class ScanStateEvent {
    public long localId;

    public ScanStateEvent(long localId) {
        this.localId = localId;
    }
}
