/*
 * Handles the result of submitting a zip code from the input sheet. On success it logs the event.
 * It then resumes the pending PickerRequest with the new zip through the host's CardHost, or
 * closes the sheet if there is no request. On failure it either closes the sheet quietly or logs
 * the failure with both messages and shows the server's message in a snackbar.
 */
package com.soltator.fragments;

import java.util.Map;

import app.analytics.EventTracker;
import app.campaign2.CartRepository;
import app.campaign2.DialogHelper;
import app.util2.Helpers;

public final class ZipCodeSubmitCallback implements CartRepository.SubmitListener {
    public final InputZipCodeBottomSheetDialogFragment fragment;
    public final String zipCode;

    public ZipCodeSubmitCallback(InputZipCodeBottomSheetDialogFragment fragment, String zipCode) {
        this.fragment = fragment;
        this.zipCode = zipCode;
    }

    @Override // app.campaign2.CartRepository.SubmitListener
    public final void onRequestSucceeded() {
        EventTracker.getInstance().trackEvent(EventTracker.EventName.ZIP_CODE_REQUEST_ACTION, "Source", fragment.source, "Action", "Success");
        InputZipCodeBottomSheetDialogFragment inputZipCodeBottomSheetDialogFragment = this.fragment;
        inputZipCodeBottomSheetDialogFragment.loadingView.setVisibility(8);
        QuantityPickerBottomSheetFragment.PickerRequest pickerRequest = inputZipCodeBottomSheetDialogFragment.pickerRequest;
        if (pickerRequest != null) {
            // The zip is written into the shared request object before it is handed on, so the
            // checkout flow uses the value just accepted.
            pickerRequest.zipCode = this.zipCode;
            inputZipCodeBottomSheetDialogFragment.cardHost.setListener(pickerRequest);
        } else if (inputZipCodeBottomSheetDialogFragment.getActivity() != null && !inputZipCodeBottomSheetDialogFragment.getActivity().isFinishing()) {
            inputZipCodeBottomSheetDialogFragment.dismiss();
        }
    }

    @Override // app.campaign2.CartRepository.SubmitListener
    public final void onRequestFailed(String str, String str2, Map map) {
        this.fragment.loadingView.setVisibility(8);
        // The quiet dismiss happens only outside the cart flow, when the per-cart map holds this
        // cart's id mapped to false. For cart 42, a map of {42=false} closes the sheet. A map of
        // {42=true}, a missing key or a null cart id falls through to the error path.
        if ((this.fragment.isCartFlow || this.fragment.cartId == null || !map.containsKey(this.fragment.cartId) || ((Boolean) map.get(this.fragment.cartId)).booleanValue()) ? false : true) {
            if (this.fragment.getActivity() == null || this.fragment.getActivity().isFinishing()) {
                return;
            }
            this.fragment.dismiss();
            return;
        }
        EventTracker.getInstance().trackEvent(EventTracker.EventName.ZIP_CODE_REQUEST_ACTION, "Source", this.fragment.source, "Action", "Fail-cart", Helpers.concat4("App Message: ", str, " <--> Server message: ", str2));
        if (this.fragment.getActivity() == null || this.fragment.getActivity().isFinishing()) {
            return;
        }
        // The snackbar shows only the server message str2; the app message str goes only into the
        // tracked event.
        DialogHelper.showSnackbar(this.fragment.getActivity(), str2);
    }
}
