package com.soltator.activities;

import android.os.Bundle;
import android.text.TextUtils;

import com.soltator.views.databinding.TermsAndConditionsBottomSheetBinding;

/**
 * The terms and conditions of an offer, opened from the coupon banner: the offer's disclaimer
 * ("ARG_SUB_HEADING") shown under the heading.
 */
public class TermsAndConditionsActivityWithBottomSheetBehaviour extends BaseActivity {

    public TermsAndConditionsBottomSheetBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TermsAndConditionsBottomSheetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String subHeading = getIntent().getStringExtra("ARG_SUB_HEADING");
        if (!TextUtils.isEmpty(subHeading)) {
            binding.subHeading.setText(subHeading);
        }
    }
}
