/*
 * Shows the intermediate layout and, for a nonzero ARG_SHOPPING_CART_ID extra, runs
 * OldEventDeleter for that cart through CartRepository's background runner. With no extras or a
 * zero id it finishes at once.
 */
package com.soltator.checkout.activities;

import android.os.Bundle;

import app.events.db.OldEventDeleter;

import com.soltator.activities.BaseActivity;

import app.campaign2.CartRepository;

import app.views.binding.DeliveryIntermediateBinding;

public class OrderSummaryIntermediateActivity extends BaseActivity {

    public static final int LAST_VISIBLE_TAB = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(DeliveryIntermediateBinding.inflate(getLayoutInflater()).container);
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            supportFinishAfterTransition();
            return;
        }
        long cartId = extras.getLong("ARG_SHOPPING_CART_ID");
        // getLong returns 0 for a missing key, so an absent id and an explicit zero are treated
        // the same.
        if (cartId == 0) {
            supportFinishAfterTransition();
        } else {
            CartRepository.runInBackground(new OldEventDeleter(cartId, this));
        }
    }
}
