/*
 * Google Pay payment method on PaymentMethod2. init stores the cart and then calls checkout, and
 * preparation stores the order details and reports the method ready. startPayment keeps the
 * listener, builds the request from the total, the cart's currency, the merchant name and the
 * Stripe publishable key, and then launches the sheet. The sheet's result comes back through
 * handleIntent or handleActivityResult, which put the Stripe token id into the order body and pass
 * it to the kept listener.
 */
package checkout2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.wallet.PaymentData;
import com.soltator.checkout.R;
import com.soltator.databasemanager.othermodels.Coupon;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.restmanager.vivinomodels.CartBackend;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;

import app.checkout.OrderErrorListener;
import app.checkout3.AuthActivityHelper;

/**
 * Google Pay as a payment method. The payment sheet returns a Stripe token, which goes into the
 * order body before the order is handed on.
 */
public final class FinalAddressItem extends PaymentMethod2 {

    /**
     * Set by startPayment and read when the sheet's result arrives. Because it is transient, it is
     * left out of serialized state and may be null, which handleIntent checks.
     */
    public transient OrderErrorListener orderListener;

    public FinalAddressItem() {
        super(R.string.google_pay, R.drawable.google_pay);
    }

    /** Prepares the method for the cart and its billing format. */
    public final void init(CartBackend cart, AddressFormat format, PrepareCallback callback) {
        this.cart = cart;
        // The cart is stored first because startPayment later reads its currency and merchant.
        checkout(cart, format, callback);
    }

    @Override
    public final void prepareCheckout(BigDecimal total, Coupon coupon, String payConfirmUrl, Long cartId, AddressFormat format, PrepareCallback callback) {
        storeOrderDetails(total, coupon, payConfirmUrl, cartId);
        // Readiness does not wait for a token, because the token only comes from the sheet.
        callback.onPrepared(this, true);
    }

    @Override
    public final void startPayment(OrderErrorListener listener, Context context) {
        orderListener = listener;
        try {
            // With no cart or no merchant, the request carries an empty merchant name.
            String merchantName = cart != null && cart.merchant != null ? cart.merchant.getName() : "";
            JSONObject request = AuthActivityHelper.buildAuthParams(total, cart != null ? cart.currency : null, merchantName, context.getString(R.string.STRIPE_PUBLISHABLE_KEY));
            // context must be an Activity, since the sheet is launched from it.
            AuthActivityHelper.startAuth((Activity) context, request);
        } catch (JSONException e) {
            Log.e(TAG, "JSONException", e);
            listener.onError();
        }
    }

    /** The sheet's result: the token goes into the order body, which is then handed on. */
    @Override
    public final void handleIntent(Intent intent) {
        String token = tokenFromIntent(intent);
        if (token == null) {
            if (orderListener != null) {
                orderListener.onError();
            }
            return;
        }
        orderBody.payment.stripe_token = token;
        if (orderListener != null) {
            orderListener.onOrderReady(orderBody);
        }
    }

    public final void handleActivityResult(Intent intent) {
        handleIntent(intent);
    }

    public final void handleReturn(Uri uri, PurchaseOrderFull purchaseOrderFull) {
        handleRedirect(uri, purchaseOrderFull);
    }

    /** The Stripe token id in the Google Pay result, or null. */
    public static String tokenFromIntent(Intent intent) {
        PaymentData paymentData = PaymentData.getFromIntent(intent);
        // A result without payment data, or whose data gives no JSON, yields null.
        if (paymentData == null || paymentData.toJson() == null) {
            return null;
        }
        try {
            // The tokenization token is itself JSON text, so it is parsed again and its id is
            // taken.
            String tokenJson = new JSONObject(paymentData.toJson())
                    .getJSONObject("paymentMethodData")
                    .getJSONObject("tokenizationData")
                    .getString("token");
            return new JSONObject(tokenJson).getString("id");
        } catch (JSONException e) {
            Log.e(TAG, "JSONException", e);
            return null;
        }
    }

    public static String parseToken(Intent intent) {
        return tokenFromIntent(intent);
    }
}
