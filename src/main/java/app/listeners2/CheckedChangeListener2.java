/*
 * Checked-change listener whose kind selects the target type and the action taken. Kind 0 logs the
 * new-profile wine-offers switch. Kind 1 records the state on a toggle controller and then
 * notifies its toggle listener. Any other kind treats the switch as same-as-shipping on the
 * billing form: it hides or shows the billing fields and logs a cart event.
 */
package app.listeners2;

import android.widget.CompoundButton;

import app.analytics.EventTracker;
import app.checkout.BillingAddressFormActivity;
import app.checkout3.CartTracking;

import com.soltator.activities.NewProfileActivity;

import toggles.ToggleController;
import toggles.ToggleListener;

public final class CheckedChangeListener2 implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final Object target;

    public CheckedChangeListener2(Object instance, int kind) {
        this.kind = kind;
        this.target = instance;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                NewProfileActivity activity = (NewProfileActivity) target;
                activity.tracker.trackEvent(EventTracker.EventName.NEW_PROFILE_SWITCH_RECEIVE_WINE_OFFERS, "selected", isChecked);
                return;
            case 1:
                ToggleController controller = (ToggleController) target;
                // The state is stored before the listener runs, so a listener that reads the
                // controller sees the new value.
                controller.checked = isChecked;
                ((ToggleListener) ((com.facebook.e_2) controller.callbackHolder).b).onToggled(isChecked);
                return;
            default:
                BillingAddressFormActivity billingAddressForm = (BillingAddressFormActivity) target;
                if (isChecked) {
                    // 8 is View.GONE and 0 is View.VISIBLE, so a checked switch hides the billing
                    // container.
                    billingAddressForm.binding.containerBilling.setVisibility(8);
                } else {
                    billingAddressForm.binding.containerBilling.setVisibility(0);
                }
                CartTracking.logCartEvent(billingAddressForm.cart, EventTracker.EventName.CHECKOUT_FLOW_SWITCH_SAME_AS_SHIPPING_ADDRESS, "Same as shipping address", isChecked);
                return;
        }
    }

}
