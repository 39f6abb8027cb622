/*
 * Holds a vintage id, carried when a winery review changes.
 */
package app.winery;

public class WineryReviewChangedEvent {
    public long vintageId;

    public WineryReviewChangedEvent(long vintageId) {
        this.vintageId = vintageId;
    }
}
