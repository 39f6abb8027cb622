/*
 * Turns the picker's cancel button into a Google Pay button once the auth helper reports success.
 * The button launches Google Pay for the sheet's country and then adds the item to the cart. On
 * failure nothing changes.
 */
package com.soltator.fragments;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.checkout3.AuthActivityHelper;

import com.soltator.SingleClickListener;


public final class GooglePayCallback implements AuthActivityHelper.ResultCallback {
    public final QuantityPickerBottomSheetFragment fragment;
    public final Boolean cartOnly;

    public GooglePayCallback(QuantityPickerBottomSheetFragment quantityPickerBottomSheetFragment, Boolean bool) {
        this.fragment = quantityPickerBottomSheetFragment;
        this.cartOnly = bool;
    }

    @Override // app.checkout3.AuthActivityHelper.ResultCallback
    public final void onSuccess() {
        // The cancel button is made invisible rather than gone, so it keeps its place in the
        // layout while the Google Pay button shows.
        this.fragment.binding.googlePay.setVisibility(0);
        this.fragment.binding.cancel.setVisibility(4);
        this.fragment.binding.googlePay.setOnClickListener(new SingleClickListener() {
            @Override // com.soltator.SingleClickListener
            public final void onSingleClick(View view) {
                FragmentActivity activity = GooglePayCallback.this.fragment.getActivity();
                // The lambda runs after Google Pay and unboxes cartOnly for addToCart, so cartOnly
                // must be non-null by then.
                AuthActivityHelper.launchGooglePay(activity, GooglePayCallback.this.fragment.countryCode, () -> QuantityPickerBottomSheetFragment.addToCart(GooglePayCallback.this.fragment, GooglePayCallback.this.cartOnly));
            }
        });
    }

    @Override // app.checkout3.AuthActivityHelper.ResultCallback
    public final void onFailure() {
    }
}
