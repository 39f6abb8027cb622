/*
 * Shows delivery instruction choices as a bottom sheet. The choices are the cart merchant's
 * predefined options plus one custom entry that holds either the user's earlier free text or the
 * "other" label. The list goes to a CheckoutSectionsAdapter. A pick arrives through
 * onInstructionsSelected, which renames the custom entry and returns it as ARG_SELECTED_OPTION
 * with RESULT_OK. Dragging the sheet to hidden finishes the activity without a result.
 */
package com.soltator.checkout.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soltator.activities.BaseActivity;
import com.soltator.checkout.AddDeliveryInstructionsDialogFragment;
import com.soltator.checkout.R;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.OptionBackend;
import com.soltator.views.databinding.ActivityDeliveryInstructionsWithBottomSheetBehaviourBinding;

import java.util.ArrayList;

import checkout.ui.CheckoutSectionsAdapter;
import androidx.core.content.ContextCompat;
import app.campaign2.CartRepository;

public class DeliveryInstructionsActivityWithBottomSheetBehaviour extends BaseActivity implements AddDeliveryInstructionsDialogFragment.InstructionsSelectionListener {

    /**
     * Custom entry created in onCreate, so onInstructionsSelected relies on onCreate having run
     * first.
     */
    public OptionBackend selectedOption;

    @Override
    public final void onInstructionsSelected(String instruction) {
        // Every pick comes back inside this one object, so the returned id is Integer.MAX_VALUE
        // even when the text equals a predefined option.
        selectedOption.name = instruction;
        Intent resultIntent = new Intent();
        resultIntent.putExtra("ARG_SELECTED_OPTION", selectedOption);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        var binding = ActivityDeliveryInstructionsWithBottomSheetBehaviourBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getWindow().setStatusBarColor(ContextCompat.getColor(getBaseContext(), android.R.color.transparent));

        // Without this callback, hiding the sheet would leave an empty activity on screen.
        BottomSheetBehavior.from(binding.recyclerView).addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public final void onStateChanged(@NonNull View bottomSheet, int newState) {
                if(newState == BottomSheetBehavior.STATE_HIDDEN)
                    supportFinishAfterTransition();
            }

            @Override
            public final void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        // The lookup uses id 0 when the extra is absent, and cart.merchant and cart.id are read
        // below, so a cart must exist for the id.
        CartBackend cart = CartRepository.getCart(getIntent().getLongExtra("ARG_SHOPPING_CART_ID", 0));
        ArrayList<OptionBackend> options = new ArrayList<>();
        // If any link in this chain is null, options stays empty and the list holds only the
        // custom entry.
        if (cart.merchant != null) {
            if (cart.merchant.shipping_options != null) {
                if (cart.merchant.shipping_options.deliveryInstructions != null) {
                    if (cart.merchant.shipping_options.deliveryInstructions.options != null) {
                        options.addAll(cart.merchant.shipping_options.deliveryInstructions.options);
                    }
                }
            }
        }

        selectedOption = new OptionBackend();
        // Marks the custom entry with an id, Integer.MAX_VALUE.
        selectedOption.id = Integer.MAX_VALUE;
        selectedOption.name = getIntent().getStringExtra("delivery_instructions_text");
        // For example, prefilled text "Leave at door" with a server option "leave at door" matches
        // ignoring case, so the custom entry is labelled "other". "Behind the gate" has no match
        // and keeps its own text. Null or empty text also gives "other".
        if (!TextUtils.isEmpty(selectedOption.name)) {
            final String deliveryInstruction = selectedOption.name;
            boolean b = false;
            for (OptionBackend optionBackend : options) {
                // Each predefined option must have a non-null name, because it is dereferenced
                // here.
                if (optionBackend.name.equalsIgnoreCase(deliveryInstruction)) {
                    b = true;
                    break;
                }
            }
            if (b) {
                selectedOption.name = (getString(R.string.other));
            }
        } else {
            selectedOption.name = getString(R.string.other);
        }
        // The custom entry is always last in the list.
        options.add(selectedOption);
        binding.recyclerView.setAdapter(new CheckoutSectionsAdapter(this, cart.id, getString(R.string.delivery_instructions), getString(R.string.not_home_when_we_deliver_tell_us_where_to_place_the_wine), options));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
