/*
 * Turns the answer to a checkout request into the next step for one of two screens, chosen by the
 * constructor that built the callback. For the review screen, both callbacks first end the update
 * state that placeOrder started. A successful PurchaseOrderFull is stored on the activity and
 * logged, then either sent to its payment confirmation URL or passed on to
 * AuthActivityHelper.startCheckout. A failure shows the server's message or the generic one. For
 * the confirmation screen the body is instead read as a PurchaseOrder, whose shipping address may
 * fill the address field.
 */
package app.checkout;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.activities.WebViewActivity;
import com.soltator.checkout.activities.OrderConfirmationActivity;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.views.TextUtils;
import com.soltator.checkout.R;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.jsonModels.Status;

import app.campaign2.RemoteConfigManager2;
import app.checkout3.AuthActivityHelper;
import app.checkout3.DeliveryPaymentSection;
import errors.ErrorParser;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback that continues the checkout (payment confirmation page or checkout start) when the
 * server returns a purchase order. Made with an OrderConfirmationActivity, it instead hides the
 * loading view in both callbacks and fills the address field only from a shipped purchase order.
 */
public final class PurchaseOrderCallback implements Callback {
    private final ReviewOrderActivity activity;
    private final PurchaseOrderBody body;
    /**
     * The id the checkout request was made for, passed on to startCheckout. It is 0 in
     * confirmation mode.
     */
    private final long orderId;
    /**
     * A non-null value selects confirmation mode. The other three fields are then null or 0 and
     * are not read, because both callbacks return before using them.
     */
    public final OrderConfirmationActivity confirmationActivity;

    public PurchaseOrderCallback(long orderId, ReviewOrderActivity reviewOrderActivity, PurchaseOrderBody purchaseOrderBody) {
        this.activity = reviewOrderActivity;
        this.body = purchaseOrderBody;
        this.orderId = orderId;
        this.confirmationActivity = null;
    }

    public PurchaseOrderCallback(OrderConfirmationActivity activity) {
        this.confirmationActivity = activity;
        this.activity = null;
        this.body = null;
        this.orderId = 0L;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Confirmation mode returns here, so the review-screen steps below never run for it.
        if (confirmationActivity != null) {
            onConfirmationResponse(response);
            return;
        }
        activity.onUpdateFinished();
        if (response.isSuccessful()) {
            // Stored on the activity so that onSaveInstanceState keeps it and onNewIntent can hand
            // it to a payment redirect.
            activity.purchaseOrder2 = (PurchaseOrderFull) response.body();
            AuthActivityHelper.logCheckoutSuccess(activity.cart, activity.googlePayEnabled);
            // The comparison is made on the constant, so an order with a null status takes the
            // startCheckout branch.
            if (Status.Awaiting_Payment_Auth.equals(activity.purchaseOrder2.status)) {
                RemoteConfigManager2 remoteConfig = RemoteConfigManager2.getInstance();
                long showInline = remoteConfig.getLong("android_pay_confirm_url_in_webview");
                Intent intent;
                // Only a remote value of exactly 1 opens the URL in the in-app web view. 0 or any
                // other number opens it in an external viewer.
                if (showInline == 1L) {
                    intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("web_url", activity.purchaseOrder2.pay_confirm_url);
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.purchaseOrder2.pay_confirm_url));
                    // The external viewer starts in a new task without a transition animation.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                }
                activity.startActivity(intent);
                // Tells the activity's onResume to skip refreshCart when the user comes back from
                // the payment page.
                activity.resumedFromPayment.set(true);
            } else {
                ReviewOrderActivity reviewActivity = activity;
                // Uses the same helper as the activity's onOrderPlaced, but with the constructor's
                // body and orderId, and with the order's id where onOrderPlaced passes its note.
                AuthActivityHelper.startCheckout(reviewActivity, reviewActivity.cart, body, reviewActivity.purchaseOrder2, reviewActivity.paymentMethodAdapter
                        .getSelectedItem(), orderId, reviewActivity.addressData, reviewActivity.addressFormat, reviewActivity.purchaseOrder2.id, false, false);
            }
        } else {
            activity.onUpdateFinished();
            // The parsed error's message is shown when present; otherwise the generic oops text is
            // shown.
            final ErrorResponse errorResponse = ErrorParser.parseError(response);
            activity.showErrorDialog((errorResponse != null && errorResponse.getError() != null) ? errorResponse.getError().getMessage() : activity.getString(R.string.oops_error));
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        if (confirmationActivity != null) {
            ((ConstraintLayout) this.confirmationActivity.binding.extraView).setVisibility(View.GONE);
            return;
        }
        // A network failure ends the update state and shows the generic error message.
        activity.onUpdateFinished();
        activity.showErrorDialog(activity.getString(R.string.oops_error));
    }

    private void onConfirmationResponse(Response apiResponse) {
        ((ConstraintLayout) this.confirmationActivity.binding.extraView).setVisibility(View.GONE);
        // The address is set only if apiResponse.isSuccessful() holds and the section, order, shipping and
        // address are all non-null. Otherwise the field is left unchanged.
        if (apiResponse.isSuccessful()) {
            // Here the body is cast to PurchaseOrder, not PurchaseOrderFull as in review mode.
            PurchaseOrder purchaseOrder = (PurchaseOrder) apiResponse.body();
            DeliveryPaymentSection deliveryPaymentSection = this.confirmationActivity.deliveryPaymentController;
            if (deliveryPaymentSection != null && purchaseOrder != null && purchaseOrder.shipping != null) {
                Address address = purchaseOrder.shipping.address;
                if (address != null) {
                    String formattedAddress = TextUtils.getFormattedAddress(address);
                    // An address that formats to empty text leaves the field as it was.
                    if (!android.text.TextUtils.isEmpty(formattedAddress)) {
                        deliveryPaymentSection.addressInfoField.setVisibility(View.VISIBLE);
                        deliveryPaymentSection.addressInfoField.getEditText().setText(formattedAddress);
                    }
                }
            }
        }
    }
}
