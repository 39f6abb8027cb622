package app.checkout;

import com.soltator.checkout.activities.BillingAddressActivity;

/**
 * Injection entry point for BillingAddressActivity; implemented by the activity component.
 */
public interface PaymentActivityInjector {
    void onBound(BillingAddressActivity billingAddressActivity);
}
