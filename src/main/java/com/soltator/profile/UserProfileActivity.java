package com.soltator.profile;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.soltator.activities.BaseActivity;
import com.soltator.fragments.ProfileFragment;

/**
 * Another user's profile: ProfileFragment for the user in the "arg_user_id" extra. The fragment
 * puts the user's alias in the action bar.
 */
public class UserProfileActivity extends BaseActivity {

    public ActionBar actionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        if (savedInstanceState == null) {
            ProfileFragment fragment = new ProfileFragment();
            // The extras ("arg_user_id", "arg_user_seo", "ARG_USER_PRIVATE", "blocked") are the
            // fragment's arguments.
            Bundle arguments = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        supportFinishAfterTransition();
        return true;
    }
}
