/*
 * Routes into a delivery flow by handing the cart id, a CartState, the country code, the wine club
 * id and the launch source to a DeliveryIntermediateObserver that watches a view model's response.
 * It finishes at once when the countryCode extra is missing or empty. Results for request codes
 * 1003 or 1004 are passed back: on RESULT_OK the returned extras are forwarded, and the activity
 * finishes whatever the result.
 */
package com.soltator.checkout.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.soltator.activities.BaseActivity;
import com.soltator.checkout.viewmodels.DeliveryIntermediateViewModel;

import app.views.binding.DeliveryIntermediateBinding;
import app.checkout.DeliveryIntermediateObserver;
import app.campaign2.ViewModelHelper;
import checkout.CartState;

public class DeliveryIntermediateActivity extends BaseActivity {

    public static final int NO_VALUE = 0;

    @Override
    public final void onActivityResult(final int resultCode, final int result, final Intent data) {
        if (resultCode == 1003 || resultCode == 1004) {
            if (result == Activity.RESULT_OK) {
                Intent intent = new Intent();
                // Extras are copied into a fresh intent; null data still yields RESULT_OK, with an
                // empty intent.
                if (data != null) {
                    intent.putExtras(data);
                }
                setResult(Activity.RESULT_OK, intent);
            }
            // Runs for every result under these request codes, so a cancel closes this screen too
            // and the caller gets the default cancelled result.
            supportFinishAfterTransition();
        }
        super.onActivityResult(resultCode, result, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeliveryIntermediateBinding deliveryIntermediateBinding = DeliveryIntermediateBinding.inflate(getLayoutInflater());
        setContentView((ConstraintLayout) deliveryIntermediateBinding.getRoot());
        // Uses the CartState passed in the intent, or a new default CartState when none was
        // supplied.
        CartState cartState = (getIntent() != null && getIntent().hasExtra("ARG_ADDRESS_INTENT_DATA"))
                ? (CartState) getIntent().getSerializableExtra("ARG_ADDRESS_INTENT_DATA") : new CartState();
        if (getIntent() != null && getIntent().hasExtra("countryCode")) {
            final String from = getIntent().getStringExtra("ARG_LAUNCHED_FROM");
            String deliveryCountry = getIntent().getStringExtra("countryCode");
            if (!TextUtils.isEmpty(deliveryCountry)) {
                // Both ids fall back to 0 when their extras are absent.
                long cartID = getIntent().getLongExtra("ARG_SHOPPING_CART_ID", NO_VALUE);
                long winClubId = getIntent().getLongExtra("wine_club_id", NO_VALUE);
                ViewModelHelper.getInstance();
                DeliveryIntermediateViewModel viewModel = new ViewModelProvider(this).get(DeliveryIntermediateViewModel.class);
                viewModel.deliveryIntermediateResponse.observe(this,
                        new DeliveryIntermediateObserver(this, cartID, cartState, deliveryCountry, winClubId, from));
            } else {
                supportFinishAfterTransition();
            }
        } else {
            supportFinishAfterTransition();
        }
    }
}
