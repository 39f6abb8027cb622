package com.soltator.checkout.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.soltator.activities.BaseActivity;
import com.soltator.views.databinding.ActivityConfirmAddressBinding;

/**
 * The address speed bump of the review order screen: shows the delivery address the order goes
 * to before it is placed. "Edit" returns RESULT_OK, and the caller then opens the address form;
 * going on with this address finishes without a result. The time it was opened is kept, because
 * the caller shows it again only after a cooldown.
 */
public class FinalDeliveryAddressConfirmationActivity extends BaseActivity implements View.OnClickListener {

    public ActivityConfirmAddressBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConfirmAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        preferences.edit().putLong("LAST_TIME_WHEN_FINAL_DELIVERY_ADDRESS_CONFIRMATION_WAS_OPENED_IN_MILLIS", System.currentTimeMillis()).apply();
        binding.containerErrorFields.removeAllViews();
        if (binding.addressInfo.getEditText() != null) {
            binding.addressInfo.getEditText().setText(getIntent().getStringExtra("ARG_DISPLAY_ADDRESS"));
            binding.addressInfo.getEditText().setKeyListener(null);
        }
        binding.continueWithThisAddress.setOnClickListener(this);
        binding.editAddress.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.editAddress) {
            setResult(Activity.RESULT_OK);
        }
        supportFinishAfterTransition();
    }
}
