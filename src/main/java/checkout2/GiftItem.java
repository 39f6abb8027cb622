package checkout2;

import com.soltator.checkout.R;
import com.soltator.databasemanager.othermodels.Coupon;
import com.soltator.jsonModels.address.AddressFormat;

import java.math.BigDecimal;

/**
 * Payment by gift card. It has no payment flow of its own, so starting it reports an error.
 */
public final class GiftItem extends PaymentMethod2 {

    public GiftItem() {
        super(R.string.gift_card, R.drawable.gift_card);
    }

    @Override
    public final void prepareCheckout(BigDecimal total, Coupon coupon, String payConfirmUrl, Long cartId, AddressFormat format, PrepareCallback callback) {
        storeOrderDetails(total, coupon, payConfirmUrl, cartId);
        callback.onPrepared(this, true);
    }
}
