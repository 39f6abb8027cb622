package app.checkout;

import android.content.Intent;
import android.net.Uri;

import com.soltator.activities.WebViewActivity;
import com.soltator.checkout.R;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.jsonModels.Status;

import app.campaign2.RemoteConfigManager2;
import app.checkout3.AuthActivityHelper;
import errors.ErrorParser;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback that continues the checkout (payment confirmation page or checkout start) when the
 * server returns a purchase order.
 */
public final class PurchaseOrderCallback implements Callback<PurchaseOrderFull> {
    private final ReviewOrderActivity activity;
    private final PurchaseOrderBody body;
    private final long orderId;

    public PurchaseOrderCallback(long orderId, ReviewOrderActivity reviewOrderActivity, PurchaseOrderBody purchaseOrderBody) {
        this.activity = reviewOrderActivity;
        this.body = purchaseOrderBody;
        this.orderId = orderId;
    }

    @Override
    public final void onResponse(Call<PurchaseOrderFull> call, Response<PurchaseOrderFull> response) {
        // The update state started in placeOrder ends before any branch.
        activity.onUpdateFinished();
        if (response.isSuccessful()) {
            activity.purchaseOrder2 = response.body();
            AuthActivityHelper.logCheckoutSuccess(activity.cart, activity.googlePayEnabled);
            // Orders awaiting payment authorisation open pay_confirm_url instead of continuing
            // checkout.
            if (Status.Awaiting_Payment_Auth.equals(activity.purchaseOrder2.status)) {
                RemoteConfigManager2 remoteConfig = RemoteConfigManager2.getInstance();
                long showInline = remoteConfig.getLong("android_pay_confirm_url_in_webview");
                Intent intent;
                // The remote value 1 opens the page in the in-app web view; any other value opens
                // it externally in a new task.
                if (showInline == 1L) {
                    intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("web_url", activity.purchaseOrder2.pay_confirm_url);
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.purchaseOrder2.pay_confirm_url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                }
                activity.startActivity(intent);
                // Set after launching the page so that onResume skips refreshCart on return.
                activity.resumedFromPayment.set(true);
            } else {
                ReviewOrderActivity reviewActivity = activity;
                AuthActivityHelper.startCheckout(reviewActivity, reviewActivity.cart, body, reviewActivity.purchaseOrder2, reviewActivity.paymentMethodAdapter
                        .getSelectedItem(), orderId, reviewActivity.addressData, reviewActivity.addressFormat, reviewActivity.purchaseOrder2.id, false, false);
            }
        } else {
            activity.onUpdateFinished();
            final ErrorResponse errorResponse = ErrorParser.parseError(response);
            activity.showErrorDialog((errorResponse != null && errorResponse.getError() != null) ? errorResponse.getError().getMessage() : activity.getString(R.string.oops_error));
        }
    }

    @Override
    public final void onFailure(Call<PurchaseOrderFull> call, Throwable t) {
        // A network failure only ends the update state; no message is shown.
        activity.onUpdateFinished();
    }
}
