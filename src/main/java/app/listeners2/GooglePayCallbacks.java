/*
 * Adapts a Google Pay checkout activity to the cart repository's checkout host by forwarding each
 * callback to that activity. Update start and finish show and hide the activity's loading state.
 * An error first hides loading and then shows a dialog, and a cart update replaces the activity's
 * stored cart. placeOrder shows loading, fills in a missing shipping e-mail, and sends the order
 * as an asynchronous checkout call.
 */
package app.listeners2;

import app.campaign2.FeatureFlag;
import app.campaign2.PrefsHelper;
import app.campaign2.CartRepository;

import com.soltator.activities.BaseGooglePayActivity;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.requestbodies.CartContext;
import com.soltator.restmanager.vivinomodels.CartBackend;

public final class GooglePayCallbacks implements CartRepository.CheckoutHost {
    
    public final BaseGooglePayActivity activity;
    
    public GooglePayCallbacks(BaseGooglePayActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean isPriceChangeDialogEnabled() {
        PrefsHelper prefsHelper = this.activity.prefsHelper;
        FeatureFlag worth_tasting_again = FeatureFlag.worth_tasting_again;
        // The stored preference must be exactly 1 to enable the dialog; when it is missing, the
        // default 0 disables it.
        return prefsHelper
                       .getIntOr(0, "price_change_gpay_dialog_quantity_picker") == 1;
    }
    
    @Override
    public final void showError(String message) {
        // Loading is hidden before the dialog so the error does not appear under a spinner.
        this.onUpdateFinished();
        this.activity.showErrorDialog(message);
    }
    
    @Override
    public final void onCartUpdated(CartBackend cartBackend) {
        this.activity.cartBackend = cartBackend;
    }
    
    @Override
    public final void placeOrder(long cartId, PurchaseOrderBody purchaseOrderBody) {
        BaseGooglePayActivity host = this.activity;
        int dummy = BaseGooglePayActivity.DEFAULT_FLAG;
        
        // Loading is shown before the request is queued, and this method never hides it.
        host.showLoading();
        
        // Fall back to the payment address e-mail when shipping has none
        if (purchaseOrderBody.shipping.email == null
            && purchaseOrderBody.payment.fullAddress != null) {
            purchaseOrderBody.shipping.email = purchaseOrderBody
                .payment
                .fullAddress
                .get("email");
        }
        
        // The request is enqueued asynchronously. PurchaseOrderCallback receives the host and the
        // same body object, including any e-mail copied above.
        android.support.v4.media.c_2
            .e()
            .checkoutCart(cartId, purchaseOrderBody, CartContext.CHECKOUT)
            .enqueue(new PurchaseOrderCallback(host, purchaseOrderBody));
    }
    
    @Override
    public final void onUpdateStarted() {
        this.activity.showLoading();
    }
    
    @Override
    public final void onUpdateFinished() {
        this.activity.hideLoading();
    }
}
