package checkout2;

import android.content.Context;
import android.text.TextUtils;

import com.soltator.checkout.R;
import com.soltator.databasemanager.othermodels.Coupon;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.PrefillBase;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.Stripe;
import com.stripe.android.model.CardParams;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;

import java.math.BigDecimal;

import app.checkout.OrderErrorListener;
import checkout.CartState;

/**
 * Payment by card. The card is turned into a Stripe payment method on the billing screen; the
 * order body that carries it comes back to the order summary and is placed from there.
 */
public final class CouponItem extends PaymentMethod2 {

    public CouponItem() {
        super(R.string.credit_card, R.drawable.credit_card);
    }

    @Override
    public final void prepareCheckout(BigDecimal total, Coupon coupon, String payConfirmUrl, Long cartId, AddressFormat format, PrepareCallback callback) {
        storeOrderDetails(total, coupon, payConfirmUrl, cartId);
        // Ready with a card's Stripe payment method: the one the billing screen took, else the saved
        // card's in the billing prefill, paid to the prefill's billing and delivery addresses.
        PrefillBase billing = format != null && format.prefill != null ? format.prefill.getBilling() : null;
        String savedCard = billing != null && billing.customer != null ? billing.customer.stripePaymentMethodId : null;
        if (!TextUtils.isEmpty(savedCard) && (orderBody.payment.stripe_token == null || savedCard.equals(orderBody.payment.stripe_token))) {
            orderBody.payment.stripe_token = savedCard;
            orderBody.payment.fullAddress = billing.address;
            orderBody.shipping.fullAddress = format.prefill.getShipping() != null ? format.prefill.getShipping().address : null;
        }
        callback.onPrepared(this, orderBody.payment.stripe_token != null);
    }

    @Override
    public final void startPayment(OrderErrorListener listener, Context context) {
        if (orderBody.payment.stripe_token == null) {
            listener.onError();
            return;
        }
        listener.onOrderReady(orderBody);
    }

    /**
     * Creates the Stripe payment method for the card; the listener gets an order body with its id
     * as the token and the billing and shipping addresses, or an error.
     */
    public static void createPaymentMethod(Stripe stripe, String currencyCode, final CartState addressData, AddressFormat addressFormat, CardParams cardParams, final OrderListener listener) {
        stripe.createPaymentMethod(PaymentMethodCreateParams.createCard(cardParams), null, null, new ApiResultCallback<PaymentMethod>() {
            @Override
            public void onSuccess(PaymentMethod paymentMethod) {
                PurchaseOrderBody body = new PurchaseOrderBody();
                body.payment.stripe_token = paymentMethod.id;
                if (addressData != null) {
                    // The card taken is the billing state's card from now on, as a saved one.
                    if (addressData.customer != null) addressData.customer.stripePaymentMethodId = paymentMethod.id;
                    body.payment.fullAddress = addressData.extras;
                    body.shipping.fullAddress = addressData.attributes != null ? addressData.attributes : addressData.preferences;
                }
                listener.onOrderReady(body);
            }

            @Override
            public void onError(Exception e) {
                listener.onError();
            }
        });
    }
}
