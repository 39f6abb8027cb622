package events;

import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;

public class DealFoundEvent {
    public long vintageId;
    public CheckoutPriceBackend price;

    public DealFoundEvent(long vintageId, CheckoutPriceBackend price) {
        this.vintageId = vintageId;
        this.price = price;
    }
}
