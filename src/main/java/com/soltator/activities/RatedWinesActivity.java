/*
 * Opens a rated-wines list for the user in "arg_user_id" by handing that id and the "rated_at"
 * order to a BaseWineListFragment placed in the content view.
 */
package com.soltator.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.soltator.fragments.BaseWineListFragment;

/**
 * The wines another user ("arg_user_id") has rated, shown in a BaseWineListFragment ordered by
 * rating date.
 */
public class RatedWinesActivity extends BaseActivity {
    public long userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields user id 0, which is passed on to the fragment unchanged.
        userId = getIntent().getLongExtra("arg_user_id", 0L);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Only on first creation: after recreation the fragment manager restores the fragment, and
        // replacing it here would swap it for a fresh one.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putLong("arg_user_id", userId);
            bundle.putString("order_by", "rated_at");
            Fragment fragment = new BaseWineListFragment();
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
