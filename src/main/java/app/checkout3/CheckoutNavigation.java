/*
 * Starts checkout by recording a checkout-button event and an initiate-checkout event carrying
 * bottle quantity, revenue and currency, then opens the order summary screen for the cart.
 * openOrderSummary can also be called directly with a payment submitter. It clears the
 * placed-order flag before launching the screen.
 */
package app.checkout3;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.checkout.activities.OrderSummaryActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;

import app.analytics.AnalyticsAction;
import app.analytics.AuthToken;
import app.analytics.EventTracker;
import app.campaign2.CartHelper;
import app.campaign2.CartRepository;
import app.orders.OrderSubmitter;

public final class CheckoutNavigation {
    public static void startCheckout(FragmentActivity activity, CartBackend cart) {
        // Only the activity is checked, so the cart must be non-null because its fields are read
        // without guards below.
        if (activity == null) return;
        EventTracker.getInstance().trackEvent(EventTracker.EventName.CART_BUTTON_CHECKOUT, CartHelper.cartAnalyticsParams(cart));

        AnalyticsAction analyticsAction = AnalyticsAction.INITIATE_CHECKOUT;
        AuthToken[] authTokenArr = new AuthToken[3];
        authTokenArr[0] = new AuthToken("Quantity", true, String.valueOf(cart.total_bottle_count));
        authTokenArr[1] = new AuthToken("Revenue", true, String.valueOf(cart.total_amount));
        authTokenArr[2] = new AuthToken("Currency", true, String.valueOf(cart.currency));
        CoreApplication.instance.trackEvent(analyticsAction, authTokenArr);

        openOrderSummary(activity, cart.id, null);
    }

    public static void openOrderSummary(FragmentActivity activity, long cartId, OrderSubmitter submitter) {
        // Cleared first so a placed order from an earlier checkout does not carry over into this
        // one.
        CartRepository.orderPlaced = false;
        Intent intent = new Intent(activity, OrderSummaryActivity.class);
        intent.putExtra("ARG_SHOPPING_CART_ID", cartId);
        // The payment extra is added only when a submitter is given, and startCheckout always
        // passes null.
        if (submitter != null) {
            intent.putExtra("ARG_PAYMENT_METHOD", submitter);
        }
        // The outcome comes back through the activity's onActivityResult with request code 80000.
        activity.startActivityForResult(intent, 80000);
    }
}
