/*
 * Holds the id of a vintage, carried as a selection event.
 */
package app.vintage.model;

public class VintageSelectedEvent {
    public long vintageId;

    public VintageSelectedEvent(long vintageId) {
        this.vintageId = vintageId;
    }
}
