/*
 * Carries one label id as a primitive long, set by its constructor.
 */
package events;

public class ScanUploadFailedEvent {
    public long labelId;

    public ScanUploadFailedEvent(long labelId) {
        this.labelId = labelId;
    }
}
