package app.listeners2;

import android.content.Intent;
import android.net.Uri;

import com.soltator.activities.BaseGooglePayActivity;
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
 * The answer to the Google Pay checkout (GooglePayCallbacks.placeOrder): the placed order is kept
 * on the screen; an order awaiting payment authorisation opens its pay_confirm_url, any other
 * goes on to the checkout with the Google Pay data. An error ends loading and shows its message.
 */
public final class PurchaseOrderCallback implements Callback {
    public final BaseGooglePayActivity host;
    public final PurchaseOrderBody body;

    public PurchaseOrderCallback(BaseGooglePayActivity host, PurchaseOrderBody body) {
        this.host = host;
        this.body = body;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            host.orderFull = (PurchaseOrderFull) response.body();
            AuthActivityHelper.logCheckoutSuccess(host.cartBackend, true);
            if (Status.Awaiting_Payment_Auth.equals(host.orderFull.status)) {
                // The remote value 1 opens the page in the in-app web view; any other value opens
                // it externally. The return is handled on resume (awaitingPaymentReturn).
                Intent intent;
                if (RemoteConfigManager2.getInstance().getLong("android_pay_confirm_url_in_webview") == 1L) {
                    intent = new Intent(host, WebViewActivity.class);
                    intent.putExtra("web_url", host.orderFull.pay_confirm_url);
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(host.orderFull.pay_confirm_url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                }
                host.startActivity(intent);
                host.awaitingPaymentReturn.set(true);
            } else {
                AuthActivityHelper.startCheckout(host, host.cartBackend, body, host.orderFull, host.googlePayHelper,
                        host.cartBackend.id, host.googlePayResult, host.addressFormat, host.orderFull.id, true, true);
            }
        } else {
            host.hideLoading();
            ErrorResponse errorResponse = ErrorParser.parseError(response);
            host.showErrorDialog(errorResponse != null && errorResponse.getError() != null
                    ? errorResponse.getError().getMessage() : host.getString(R.string.oops_error));
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        host.hideLoading();
        host.showErrorDialog(host.getString(R.string.oops_error));
    }
}
