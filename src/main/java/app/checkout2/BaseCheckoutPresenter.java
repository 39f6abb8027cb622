package app.checkout2;

import com.soltator.checkout.jsonModels.google.GooglePaymentMethod;
import com.soltator.jsonModels.PurchaseOrderBody;

/** Holds the order being checked out and the payment method chosen for it. */
public class BaseCheckoutPresenter {
    public PurchaseOrderBody orderBody = new PurchaseOrderBody();
    public GooglePaymentMethod googlePaymentMethod;

    /** The order is paid with the Google Pay method; its token is set by the caller. */
    public void applyGooglePaymentMethod(GooglePaymentMethod method, PurchaseOrderBody body) {
        this.googlePaymentMethod = method;
        this.orderBody = body;
    }
}
