package com.soltator.activities;

import android.os.Bundle;

/**
 * Lets the user report wrong information about a vintage ("VINTAGE_ID") or about their own scan
 * ("LOCAL_USER_VINTAGE_ID").
 */
public class ReportInfoActivity extends BaseActivity {
    public long vintageId;
    public long localUserVintageId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vintageId = getIntent().getLongExtra("VINTAGE_ID", 0L);
        localUserVintageId = getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0L);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
}
