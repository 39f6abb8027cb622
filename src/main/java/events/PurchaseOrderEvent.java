/*
 * Groups a boxed order id with a PurchaseOrderBody and a PurchaseOrderFull. All three are set
 * together, and the constructor checks none of them for null.
 */
package events;

import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.PurchaseOrderFull;

public class PurchaseOrderEvent {
    public Long orderId;
    public PurchaseOrderBody body;
    public PurchaseOrderFull purchaseOrder;

    public PurchaseOrderEvent(Long orderId, PurchaseOrderBody body, PurchaseOrderFull purchaseOrder) {
        this.orderId = orderId;
        this.body = body;
        this.purchaseOrder = purchaseOrder;
    }
}
