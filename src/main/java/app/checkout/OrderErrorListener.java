/*
 * Listens for a payment method's order preparation on the review screen. An error is only logged.
 * A ready order is stored on the activity and submitted through processOrder with googlePay false.
 */
package app.checkout;

import android.util.Log;

import com.soltator.jsonModels.PurchaseOrderBody;

import checkout2.PaymentMethod2;

public final class OrderErrorListener implements PaymentMethod2.OrderListener {
    private final ReviewOrderActivity activity;

    public OrderErrorListener(ReviewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError() {
        Log.e("OrderSummaryActivity", "onError");
    }

    @Override
    public final void onOrderReady(PurchaseOrderBody body) {
        activity.purchaseOrder = body;
        activity.processOrder(activity.cart.id, activity.purchaseOrder, false);
    }
}
