package com.soltator.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.soltator.fragments.BaseWineListFragment;

/**
 * All of the user's wines in one list (a BaseWineListFragment), newest first. The search pager
 * reuses orderBy for its own "my wines" tab.
 */
public class MyWinesActivity extends BaseActivity {
    /** The "order_by" argument handed to the wine list. */
    public static String orderBy = "created_at";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putString("order_by", orderBy);
            Fragment fragment = new BaseWineListFragment();
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
