package com.soltator.checkout.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.soltator.activities.BaseActivity;
import com.soltator.checkout.R;
import com.soltator.views.TextInputLayoutWithEditText;

/**
 * The address speed bump of the review order screen: shows the delivery address the order goes
 * to before it is placed. "Edit" returns RESULT_OK, and the caller then opens the address form;
 * going on with this address finishes without a result. The time it was opened is kept, because
 * the caller shows it again only after a cooldown.
 */
public class FinalDeliveryAddressConfirmationActivity extends BaseActivity implements View.OnClickListener {

    public View editAddress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_delivery_address_confirmation);
        preferences.edit().putLong("LAST_TIME_WHEN_FINAL_DELIVERY_ADDRESS_CONFIRMATION_WAS_OPENED_IN_MILLIS", System.currentTimeMillis()).apply();
        TextInputLayoutWithEditText addressInfo = findViewById(R.id.address_info);
        if (addressInfo.getEditText() != null) {
            addressInfo.getEditText().setText(getIntent().getStringExtra("ARG_DISPLAY_ADDRESS"));
            addressInfo.getEditText().setKeyListener(null);
        }
        editAddress = findViewById(R.id.edit_address);
        editAddress.setOnClickListener(this);
        findViewById(R.id.continue_with_this_address).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == editAddress) {
            setResult(Activity.RESULT_OK);
        }
        supportFinishAfterTransition();
    }
}
