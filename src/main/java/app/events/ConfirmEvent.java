/*
 * Pairs a checkout key with its purchase order body; both public fields stay mutable.
 */
package app.events;

import com.soltator.jsonModels.PurchaseOrderBody;

public class ConfirmEvent {
    public String checkoutKey;
    public PurchaseOrderBody body;

    public ConfirmEvent(String checkoutKey, PurchaseOrderBody body) {
        this.checkoutKey = checkoutKey;
        this.body = body;
    }
}
