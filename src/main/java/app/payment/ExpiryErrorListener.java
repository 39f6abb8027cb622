/*
 * When the card field reports a non-null error, shows the generic invalid message on the expiry
 * date layout through CheckoutAnalytics.showFieldError and ignores the reported text; a null
 * message is ignored.
 */
package app.payment;

import android.content.Context;

import com.stripe.android.view.StripeEditText;
import com.soltator.checkout.R;
import com.soltator.checkout.views.ExpiryDateTextInputLayout;

import app.checkout3.CheckoutAnalytics;

public final class ExpiryErrorListener implements StripeEditText.ErrorMessageListener {
    public final ExpiryDateTextInputLayout layout;
    public final Context context;

    public ExpiryErrorListener(ExpiryDateTextInputLayout expiryDateTextInputLayout, Context context) {
        this.layout = expiryDateTextInputLayout;
        this.context = context;
    }

    @Override
    public final void displayErrorMessage(String str) {
        ExpiryDateTextInputLayout expiryDateTextInputLayout = this.layout;
        Context context = this.context;
        if (str != null) {
            CheckoutAnalytics.showFieldError(context, expiryDateTextInputLayout, expiryDateTextInputLayout.getResources().getString(R.string.invalid));
        }
    }
}
