/*
 * Pairs a Status with a purchase id string; the constructor checks neither for null.
 */
package events;

import com.soltator.jsonModels.Status;

public class CheckoutErrorEvent {
    public Status status;
    public String purchaseId;

    public CheckoutErrorEvent(Status status, String purchaseId) {
        this.status = status;
        this.purchaseId = purchaseId;
    }
}
