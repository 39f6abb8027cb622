/*
 * Collects a zip code in a bottom sheet and writes it to the shipping carts. onCreate reads the
 * country, an optional cart id and an optional picker request from the arguments, and onCreateView
 * wires the OK button to submit. submit shows the progress overlay and runs an
 * UpdateCartShippingTask on a one-off background executor. The task's success or failure is
 * forwarded to a ZipCodeSubmitCallback built with this sheet and the zip.
 */
package com.soltator.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.soltator.views.databinding.InputZipCodeBottomSheetDialogFragmentBinding;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.campaign2.CartRepository;
import app.campaign2.UpdateCartShippingTask;
import app.vintage.model.CardHost;

/**
 * Bottom sheet asking for the zip code the shipping country needs. The zip is written to the
 * carts shipping to that country; ZipCodeSubmitCallback then hands a waiting add-to-cart request
 * (with the zip) to the host, or closes the sheet.
 */
public class InputZipCodeBottomSheetDialogFragment extends BottomSheetDialogFragment {
    public InputZipCodeBottomSheetDialogFragmentBinding binding;
    public View loadingView;
    public String source;
    public String countryCode;
    public Long cartId;
    public QuantityPickerBottomSheetFragment.PickerRequest pickerRequest;
    /** True when the sheet was opened to add a wine to a cart (a picker request waits). */
    public boolean isCartFlow;
    /**
     * Stays null when the attaching context does not implement CardHost, so any use of it must
     * allow for null.
     */
    public CardHost cardHost;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CardHost) {
            this.cardHost = (CardHost) context;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // With no arguments an empty bundle is used, so every argument field below ends up null
        // and isCartFlow false.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        this.source = args.getString("source_string");
        this.countryCode = args.getString("countryCode");
        this.pickerRequest = (QuantityPickerBottomSheetFragment.PickerRequest) args.getSerializable("arg_model");
        // containsKey is checked because getLong returns 0 for a missing key; a missing id becomes
        // null instead of cart 0.
        this.cartId = args.containsKey("ARG_SHOPPING_CART_ID") ? Long.valueOf(args.getLong("ARG_SHOPPING_CART_ID")) : null;
        this.isCartFlow = this.pickerRequest != null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        this.binding = InputZipCodeBottomSheetDialogFragmentBinding.inflate(inflater, container, false);
        this.loadingView = this.binding.progressBarContainer.getRoot();
        this.binding.ok.setOnClickListener(v -> submit());
        return this.binding.getRoot();
    }

    public final void submit() {
        // Surrounding whitespace is dropped, so "  1011 " is sent as "1011"; a null editor text
        // counts as empty.
        final String zipCode = this.binding.zip.getText() != null ? this.binding.zip.getText().toString().trim() : "";
        // A blank zip does nothing: no loading overlay and no request.
        if (TextUtils.isEmpty(zipCode)) {
            return;
        }
        this.loadingView.setVisibility(View.VISIBLE);
        final ZipCodeSubmitCallback callback = new ZipCodeSubmitCallback(this, zipCode);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new UpdateCartShippingTask(requireActivity(), new CartRepository.ResultListener() {
            @Override
            public void onSuccess() {
                callback.onRequestSucceeded();
            }

            @Override
            public void onFailure(String appMessage, String serverMessage, Map<Long, Boolean> cartResults) {
                callback.onRequestFailed(appMessage, serverMessage, cartResults);
            }
        }, this.countryCode, "zip", zipCode));
        // shutdown right after execute still lets the queued task run to its end, and then the
        // executor's thread is released.
        executor.shutdown();
    }
}
