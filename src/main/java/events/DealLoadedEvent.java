/*
 * Pairs a deal id with a CheckoutPriceBackend; the id is a primitive long, while the price
 * reference may be null.
 */
package events;

import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;

public class DealLoadedEvent {
    public long dealId;
    public CheckoutPriceBackend checkoutPrice;

    public DealLoadedEvent(long dealId, CheckoutPriceBackend checkoutPrice) {
        this.dealId = dealId;
        this.checkoutPrice = checkoutPrice;
    }
}
