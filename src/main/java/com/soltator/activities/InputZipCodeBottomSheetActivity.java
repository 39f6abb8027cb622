package com.soltator.activities;

import android.os.Bundle;
import android.view.View;

import com.soltator.fragments.InputZipCodeBottomSheetDialogFragment;

/**
 * Host of the postcode sheet: the intent's extras ("countryCode", "source_string",
 * "ARG_FROM_PILL", "ARG_SHOPPING_CART_ID", "arg_model") become the sheet's arguments; a waiting pick
 * goes into the cart through this screen (BaseGooglePayActivity). It has no card view.
 */
public class InputZipCodeBottomSheetActivity extends BaseGooglePayActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            InputZipCodeBottomSheetDialogFragment fragment = new InputZipCodeBottomSheetDialogFragment();
            fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            fragment.show(getSupportFragmentManager(), "InputZipCodeBottomSheetDialogFragment");
        }
    }

    @Override
    public View getCardView() {
        return null;
    }
}
