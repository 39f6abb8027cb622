package checkout2;

import com.soltator.checkout.R;
import com.soltator.databasemanager.othermodels.Coupon;
import com.soltator.jsonModels.address.AddressFormat;

import java.math.BigDecimal;

/**
 * Payment by Bancontact, offered in Belgium. It has no payment flow of its own, so starting it
 * reports an error.
 */
public final class BelgiumItem extends PaymentMethod2 {

    public BelgiumItem() {
        super(R.string.bancontact, R.drawable.bancontact);
    }

    @Override
    public final void prepareCheckout(BigDecimal total, Coupon coupon, String payConfirmUrl, Long cartId, AddressFormat format, PrepareCallback callback) {
        storeOrderDetails(total, coupon, payConfirmUrl, cartId);
        callback.onPrepared(this, true);
    }
}
