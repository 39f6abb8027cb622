package com.soltator.activities;

import android.os.Bundle;

/**
 * The stories a user ("arg_user_id") has posted, opened from the profile's stories row.
 */
public class StoriesActivity extends BaseActivity {
    public long userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getLongExtra("arg_user_id", 0L);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
}
