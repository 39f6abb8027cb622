/*
 * Carries the local id of a scan as a primitive long.
 */
package app.events;

public class ScanChangedEvent {
    public long localId;

    public ScanChangedEvent(long localId) {
        this.localId = localId;
    }
}
