package app.checkout;

import com.soltator.checkout.activities.DeliveryAddressActivity;

/**
 * Injection entry point for DeliveryAddressActivity; implemented by the activity component.
 */
public interface DeliveryActivityInjector {
    void injectDeliveryAddressActivity(DeliveryAddressActivity deliveryAddressActivity);
}
