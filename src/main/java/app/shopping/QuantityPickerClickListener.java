/*
 * Shared click handler for the quantity picker sheet, with behaviour chosen by the type passed in.
 * Type 0 posts a CartItemEvent holding the sheet's cart item, checkout price and bottle count on
 * the default EventBus and closes the sheet. Type 1 records a cancel event and closes it, and any
 * other type falls through to reset the bottle type label and hide the size picker.
 */
package app.shopping;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;

import android.view.View;

import com.soltator.fragments.QuantityPickerBottomSheetFragment;
import com.soltator.views.R;

import app.analytics.EventTracker;
import events.CartItemEvent;

public final class QuantityPickerClickListener implements View.OnClickListener {
    public final int type;
    public final QuantityPickerBottomSheetFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                QuantityPickerBottomSheetFragment quantityPickerBottomSheetFragment = (QuantityPickerBottomSheetFragment) fragment;
                // Cart item, price and count are read at click time, so the event carries the
                // sheet's latest selection.
                CartItemEvent cartItemEvent = new CartItemEvent(quantityPickerBottomSheetFragment.cartItem, quantityPickerBottomSheetFragment.checkoutPrice, quantityPickerBottomSheetFragment.bottleCount);
                EventBus defaultBus = EventBus.getDefault();
                defaultBus.post(cartItemEvent);
                quantityPickerBottomSheetFragment.dismiss();
                return;
            }
            case 1: {
                EventTracker.getInstance().trackEvent(EventTracker.EventName.QUANTITY_PICKER_BUTTON_CANCEL);
                fragment.dismiss();
                return;
            }
        }
        // Reached for any type other than 0 or 1; type 2 is attached to bottleTypes. Resets the
        // label colour and hides the picker.
        fragment.binding.bottleType.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.smoke_light));
        fragment.binding.bottleTypes.setVisibility(View.GONE);
    }

    public QuantityPickerClickListener(QuantityPickerBottomSheetFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }
}
