package com.soltator.activities;

import android.os.Bundle;

import com.soltator.views.databinding.ActivityWhyCreateAccountBinding;

import app.listeners2.WhyCreateAccountVisibilityJob;

/**
 * Why a guest should create an account ("Tell me more" on the guest-account banner); the scan
 * info shows only when the guest has scans (WhyCreateAccountVisibilityJob).
 */
public class WhyCreateAccountActivity extends BaseActivity {
    public ActivityWhyCreateAccountBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWhyCreateAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        new WhyCreateAccountVisibilityJob(this).updateVisibility();
    }
}
