/*
 * Declares a callback that receives a BillingAddressActivity once it is bound.
 */
package app.checkout;

import com.soltator.checkout.activities.BillingAddressActivity;

public interface BillingAddressListener {
    void onBound(BillingAddressActivity activity);
}
