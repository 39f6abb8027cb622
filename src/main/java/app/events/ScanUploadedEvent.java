/*
 * Carries the local id of a scan as a primitive long.
 */
package app.events;

public class ScanUploadedEvent {
    public long localId;

    public ScanUploadedEvent(long localId) {
        this.localId = localId;
    }
}
