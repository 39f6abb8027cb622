/*
 * Carries only the long id of a deal, set by the constructor.
 */
package events;

public class DealLoadFailedEvent {
    public long dealId;

    public DealLoadFailedEvent(long dealId) {
        this.dealId = dealId;
    }
}
