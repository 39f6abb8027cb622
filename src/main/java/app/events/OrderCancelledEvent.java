/*
 * Carries the id of the cancelled purchase as a string.
 */
package app.events;

public class OrderCancelledEvent {
    public String purchaseId;

    public OrderCancelledEvent(String purchaseId) {
        this.purchaseId = purchaseId;
    }
}
