/*
 * Pairs a vintage id with a cellar id; both are primitive longs set together.
 */
package events;

public class CellarRecordDeletedEvent {
    public long vintageId;
    public long cellarId;

    public CellarRecordDeletedEvent(long vintageId, long cellarId) {
        this.vintageId = vintageId;
        this.cellarId = cellarId;
    }
}
