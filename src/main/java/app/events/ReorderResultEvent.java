package app.events;

public class ReorderResultEvent {
    /** The order's id, which the order history hands on to its reorder failure. */
    public String message;
    public boolean hasInventory;

    public ReorderResultEvent(String orderId, boolean hasInventory) {
        this.message = orderId;
        this.hasInventory = hasInventory;
    }
}
