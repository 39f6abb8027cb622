package app.events;

public class ReorderResultEvent {
    public String orderId;
    public boolean hasInventory;
    public String message;

    public ReorderResultEvent(String orderId, boolean hasInventory) {
        this.orderId = orderId;
        this.hasInventory = hasInventory;
    }
}
