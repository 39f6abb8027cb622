package app.purchase;

import com.soltator.checkout.activities.IxdaTixOrderSummaryActivity;
import com.soltator.checkout.jsonModels.google.GooglePaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;

import app.dispatch4.DispatchRunnable;
import checkout2.FinalAddressItem;

/**
 * The background step of a Google Pay purchase, started on a single-thread executor. Kind 1: the
 * wine club signup screen; the card params Google Pay returned confirm the club's setup intent,
 * which has to happen on the UI thread.
 */
public final class PurchaseRunnable implements Runnable {
    public final Object target;
    public final FinalAddressItem item;
    public final GooglePaymentMethod paymentMethod;
    public final PaymentMethodCreateParams params;
    public final int kind;

    public PurchaseRunnable(Object target, FinalAddressItem item, GooglePaymentMethod paymentMethod, PaymentMethodCreateParams params, int kind) {
        this.target = target;
        this.item = item;
        this.paymentMethod = paymentMethod;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default: {
                IxdaTixOrderSummaryActivity activity = (IxdaTixOrderSummaryActivity) target;
                activity.runOnUiThread(new DispatchRunnable(16, activity, params));
            }
        }
    }
}
