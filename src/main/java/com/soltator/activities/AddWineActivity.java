package com.soltator.activities;

import android.os.Bundle;

/**
 * Adds a wine the user could not find, for the user's entry "local_wine_id";
 * "ARG_IS_FROM_ACTION_SHEET" tells it was opened from a scan's action sheet.
 */
public class AddWineActivity extends BaseActivity {
    public long localWineId;
    public boolean fromActionSheet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localWineId = getIntent().getLongExtra("local_wine_id", 0L);
        fromActionSheet = getIntent().getBooleanExtra("ARG_IS_FROM_ACTION_SHEET", false);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
}
