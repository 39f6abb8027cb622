package com.soltator.activities;

import android.os.Bundle;
import android.view.View;

import com.soltator.fragments.QuantityPickerBottomSheetFragment;

/**
 * Host of the quantity picker sheet (QuantityPickerLauncher): the intent's extras become the
 * sheet's arguments; the picked bottles go into the cart through this screen (BaseGooglePayActivity,
 * the sheet's CardHost); dismissing the sheet finishes this activity. It has no card view.
 */
public class QuantityPickerBottomSheetActivity extends BaseGooglePayActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            QuantityPickerBottomSheetFragment fragment = new com.soltator.fragments.QuantityPickerBottomSheetDialogFragment();
            fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            fragment.show(getSupportFragmentManager(), "QuantityPickerBottomSheetFragment");
        }
    }

    @Override
    public View getCardView() {
        return null;
    }
}
