/*
 * Decides what happens after an add-to-cart tap, once the shipping address format for the picker's
 * country has loaded. The constructor captures the picker fragment, the saved state code, the
 * PickerRequest and the zip code, and onAddressFormat checks the format's ship-to rules against
 * them. If a required state is missing, the user goes to the add-to-cart flow through
 * ImpressionTracker. If a required zip is missing, InputZipCodeBottomSheetActivity opens. In both
 * of those cases the sheet is dismissed; otherwise the request goes straight to the host's
 * CardHost. A load error only shows a toast.
 */
package com.soltator.fragments;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.campaign2.CartRepository;
import app.campaign2.ImpressionTracker;

import com.soltator.CoreApplication;
import com.soltator.activities.InputZipCodeBottomSheetActivity;
import com.soltator.jsonModels.ShipTo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.views.R;

public final class AddressFormatCallback implements CartRepository.CartListener {
    public final QuantityPickerBottomSheetFragment fragment;
    public final String stateCode;
    public final QuantityPickerBottomSheetFragment.PickerRequest pickerRequest;
    public final String zipCode;

    public AddressFormatCallback(QuantityPickerBottomSheetFragment quantityPickerBottomSheetFragment, String str, QuantityPickerBottomSheetFragment.PickerRequest pickerRequest, String str2) {
        this.fragment = quantityPickerBottomSheetFragment;
        this.stateCode = str;
        this.pickerRequest = pickerRequest;
        this.zipCode = str2;
    }

    @Override // app.campaign2.CartRepository.CartListener
    public final void onAddressFormat(AddressFormat addressFormat) {
        // The fragment may have been detached while the request was in flight, and then nothing is
        // launched or dismissed.
        if (!this.fragment.isDetached()) {
            // A null format gives a null ship-to, which is passed unchanged to the
            // requiresStateCode and requiresZipCode checks.
            ShipTo shipTo = addressFormat != null ? addressFormat.ship_to : null;
            // State is checked before zip, so when both are required and both are missing, only
            // the state flow runs.
            if (ImpressionTracker.requiresStateCode(shipTo) && TextUtils.isEmpty(this.stateCode)) {
                ImpressionTracker.launchAddToCart(this.fragment.getActivity(), this.fragment.fromScreen, "Add to cart", this.fragment.countryCode, false, this.pickerRequest, this.fragment.cart != null ? Long.valueOf(this.fragment.cart.id) : null, null);
                this.fragment.dismiss();
            } else if (ImpressionTracker.requiresZipCode(shipTo) && TextUtils.isEmpty(this.zipCode)) {
                Context activity = this.fragment.getActivity();
                String countryCode = this.fragment.countryCode;
                Long cartId = this.fragment.cart != null ? Long.valueOf(this.fragment.cart.id) : null;
                Intent intent = new Intent(activity, InputZipCodeBottomSheetActivity.class);
                // Each optional extra is added only when it has a value, so the zip activity finds
                // the key absent rather than holding null.
                if (this.pickerRequest != null) {
                    intent.putExtra("arg_model", this.pickerRequest);
                }
                if (countryCode != null) {
                    intent.putExtra("countryCode", countryCode);
                }
                intent.putExtra("source_string", "Add to cart");
                intent.putExtra("ARG_FROM_PILL", false);
                if (cartId != null) {
                    intent.putExtra("ARG_SHOPPING_CART_ID", cartId);
                }
                activity.startActivity(intent);
                this.fragment.dismiss();
            } else {
                this.fragment.payHelper.setListener(this.pickerRequest);
            }
        }
    }

    @Override // app.campaign2.CartRepository.CartListener
    public final void onError(String str) {
        CoreApplication.showToast(R.string.error);
    }
}
