package com.soltator.checkout;

import android.os.Bundle;

import com.soltator.activities.BaseActivity;
import com.soltator.views.databinding.ActivityVcLandingBinding;

import app.checkout.OfferActivityInjector;

/**
 * The landing screen a VC link opens (activity_vc_landing: toolbar over a list); its fields are
 * injected through OfferActivityInjector.
 */
public class VCLinkActivity extends BaseActivity {
    public ActivityVcLandingBinding binding;

    @Override
    public void injectActivity() {
        if (!this.injected) {
            this.injected = true;
            ((OfferActivityInjector) generatedComponent()).injectVCLinkActivity(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVcLandingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
    }
}
