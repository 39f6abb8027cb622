/*
 * The same field list shown as a bottom sheet. setupLayout stores the sheet's RecyclerView in the
 * inherited recyclerView field, and onCreate makes the status bar transparent and finishes the
 * activity when the sheet is dragged to hidden.
 */
package com.soltator.checkout.activities;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soltator.views.databinding.ActivityFieldTypeListWithBottomSheetBehaviourBinding;

import androidx.core.content.ContextCompat;

public class FieldTypeListActivityWithBottomSheetBehaviour extends BaseFieldTypeListActivity {

    public ActivityFieldTypeListWithBottomSheetBehaviourBinding binding;

    @Override
    public final void setupLayout() {
        binding = ActivityFieldTypeListWithBottomSheetBehaviourBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        recyclerView = binding.recyclerView;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setStatusBarColor(ContextCompat.getColor(getBaseContext(), android.R.color.transparent));

        // Attaches the hide callback only when setupLayout has provided a RecyclerView.
        if(recyclerView != null) {
            BottomSheetBehavior.from(recyclerView).addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public final void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if(newState == BottomSheetBehavior.STATE_HIDDEN)
                        supportFinishAfterTransition();
                }

                @Override
                public final void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
        }
    }
}
