package app.checkout;

import androidx.lifecycle.Observer;

import com.soltator.checkout.activities.DeliveryIntermediateActivity;
import com.soltator.jsonModels.address.AddressFormat;

import app.campaign2.Result;
import app.checkout3.CheckoutAnalytics;
import checkout.CartState;

/**
 * The delivery country's address format arrived: with a format the address search opens for the
 * shipping address (its result comes back under REQUEST_SHIPPING); without one the step closes.
 */
public final class DeliveryIntermediateObserver implements Observer<Result<AddressFormat>> {
    public final DeliveryIntermediateActivity activity;
    public final long cartId;
    public final CartState cartState;
    public final String deliveryCountry;
    public final long wineClubId;
    public final String from;

    public DeliveryIntermediateObserver(DeliveryIntermediateActivity activity, long cartId, CartState cartState, String deliveryCountry, long wineClubId, String from) {
        this.activity = activity;
        this.cartId = cartId;
        this.cartState = cartState;
        this.deliveryCountry = deliveryCountry;
        this.wineClubId = wineClubId;
        this.from = from;
    }

    @Override
    public final void onChanged(Result<AddressFormat> result) {
        if (result instanceof Result.Success && ((Result.Success<AddressFormat>) result).body != null) {
            // A missing id (0) is not passed on.
            CheckoutAnalytics.openShippingInfo(activity, deliveryCountry, activity.getIntent().getStringExtra("CurrencyCode"),
                    cartId != 0 ? Long.valueOf(cartId) : null, wineClubId != 0 ? Long.valueOf(wineClubId) : null,
                    cartState, null, from, false);
        } else {
            activity.supportFinishAfterTransition();
        }
    }
}
