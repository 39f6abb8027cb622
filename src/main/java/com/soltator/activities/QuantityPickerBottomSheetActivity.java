package com.soltator.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.fragments.QuantityPickerBottomSheetFragment;

/**
 * Host of the quantity picker sheet (QuantityPickerLauncher): the intent's extras become the
 * sheet's arguments; dismissing the sheet finishes this activity.
 */
public class QuantityPickerBottomSheetActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            QuantityPickerBottomSheetFragment fragment = new QuantityPickerBottomSheetFragment();
            fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            fragment.show(getSupportFragmentManager(), "QuantityPickerBottomSheetFragment");
        }
    }
}
