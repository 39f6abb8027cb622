package com.soltator.activities;

import android.os.Bundle;

/**
 * Rates a vintage ("VINTAGE_ID", optionally the user's "USER_VINTAGE_ID") starting from the
 * preset rating "rate".
 */
public class LatestActivity extends BaseActivity {
    public long vintageId;
    public long userVintageId;
    public float rating;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vintageId = getIntent().getLongExtra("VINTAGE_ID", 0L);
        userVintageId = getIntent().getLongExtra("USER_VINTAGE_ID", 0L);
        rating = getIntent().getFloatExtra("rate", 0f);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
}
