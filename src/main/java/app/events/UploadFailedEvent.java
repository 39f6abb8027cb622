/*
 * Carries a vintage id as a primitive long, so it is never null.
 */
package app.events;

public class UploadFailedEvent {
    public long vintageId;

    public UploadFailedEvent(long vintageId) {
        this.vintageId = vintageId;
    }
}
