package com.soltator.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.soltator.fragments.BaseWineListFragment;

/**
 * The signed-in user's own ratings, newest first. WineActionClickListener checks for this screen
 * to offer rating actions on its rows.
 */
public class RatingListActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putString("order_by", "rated_at");
            Fragment fragment = new BaseWineListFragment();
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
