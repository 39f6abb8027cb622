package events;

import com.soltator.databasemanager.othermodels.CheckoutPrice;

public class DealFoundEvent {
    public long vintageId;
    public CheckoutPrice price;

    public DealFoundEvent(long vintageId, CheckoutPrice price) {
        this.vintageId = vintageId;
        this.price = price;
    }
}
