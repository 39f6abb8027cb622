package app.checkout;

import com.soltator.checkout.ShippingOptionsActivity;

/**
 * Injection entry point for ShippingOptionsActivity; implemented by the activity component.
 */
public interface CheckoutActivityInjector {
    void injectShippingOptionsActivity(ShippingOptionsActivity shippingOptionsActivity);
}
