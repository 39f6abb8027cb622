/*
 * Holds the id of a vintage, carried as a loaded event.
 */
package app.vintageevents;

public class VintageLoadedEvent {
    public long vintageId;

    public VintageLoadedEvent(long vintageId) {
        this.vintageId = vintageId;
    }
}
