package checkout;

import com.soltator.checkout.activities.BillingAddressActivity;
import com.soltator.retrofit.SoltatorGoRestInterface;

import app.checkout.BillingAddressFormActivity;
import app.checkout.PaymentActivityInjector;

/**
 * Injecting base of the billing screen (BillingAddressActivity) over its body,
 * BillingAddressFormActivity: the component fills it once the context is available.
 */
public abstract class CheckoutBaseActivity extends BillingAddressFormActivity {
    public boolean injectedBilling = false;
    /** The REST client of the checkout. */
    public SoltatorGoRestInterface checkoutApi;

    public CheckoutBaseActivity() {
        addOnContextAvailableListener(context -> injectActivity());
    }

    @Override
    public final void injectActivity() {
        if (!injectedBilling) {
            injectedBilling = true;
            ((PaymentActivityInjector) generatedComponent()).onBound((BillingAddressActivity) this);
        }
    }
}
