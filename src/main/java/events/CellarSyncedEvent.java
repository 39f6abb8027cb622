/*
 * Carries one vintage id as a primitive long, so it is never null.
 */
package events;

public class CellarSyncedEvent {
    public long vintageId;

    public CellarSyncedEvent(long vintageId) {
        this.vintageId = vintageId;
    }
}
