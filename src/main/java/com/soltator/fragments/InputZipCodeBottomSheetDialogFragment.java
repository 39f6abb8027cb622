package com.soltator.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.soltator.views.databinding.InputZipCodeBottomSheetDialogFragmentBinding;

import java.util.Map;

import app.campaign2.CartRepository;
import app.campaign2.UpdateCartShippingTask;
import app.vintage.model.CardHost;

/**
 * Asks for the postcode of the shipping country ("countryCode"); OK sends it to the carts of that
 * country (UpdateCartShippingTask), and ZipCodeSubmitCallback handles the reply: a waiting pick
 * ("arg_model") then goes on into the cart through the host screen (cardHost). Dismissing the sheet
 * finishes the host activity.
 */
public class InputZipCodeBottomSheetDialogFragment extends BottomSheetDialogFragment {
    public InputZipCodeBottomSheetDialogFragmentBinding binding;
    public View loadingView;
    public String source;
    public String countryCode;
    public Long cartId;
    public boolean fromPill;
    /** Opened for a cart itself: neither for a pick nor from the ship-to pill. */
    public boolean isCartFlow;
    public QuantityPickerBottomSheetFragment.PickerRequest pickerRequest;
    public CardHost cardHost;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = InputZipCodeBottomSheetDialogFragmentBinding.inflate(inflater, container, false);
        loadingView = binding.progressBarContainer.getRoot();
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        source = args.getString("source_string");
        countryCode = args.getString("countryCode");
        cartId = args.containsKey("ARG_SHOPPING_CART_ID") ? Long.valueOf(args.getLong("ARG_SHOPPING_CART_ID")) : null;
        fromPill = args.getBoolean("ARG_FROM_PILL", false);
        pickerRequest = (QuantityPickerBottomSheetFragment.PickerRequest) args.getSerializable("arg_model");
        isCartFlow = pickerRequest == null && !fromPill;
        if (getActivity() instanceof CardHost) {
            cardHost = (CardHost) getActivity();
        }
        binding.ok.setOnClickListener(v -> submit());
        return binding.getRoot();
    }

    /** Sends the entered postcode; an empty field is not sent. */
    public final void submit() {
        final String zipCode = binding.zip.getText() != null ? binding.zip.getText().toString().trim() : "";
        if (TextUtils.isEmpty(zipCode)) {
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        final ZipCodeSubmitCallback callback = new ZipCodeSubmitCallback(this, zipCode);
        new Thread(new UpdateCartShippingTask(requireActivity(), new CartRepository.ResultListener() {
            @Override
            public void onSuccess() {
                callback.onRequestSucceeded();
            }

            @Override
            public void onFailure(String appMessage, String serverMessage, Map<Long, Boolean> cartResults) {
                callback.onRequestFailed(appMessage, serverMessage, cartResults);
            }
        }, countryCode, "zip", zipCode)).start();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
