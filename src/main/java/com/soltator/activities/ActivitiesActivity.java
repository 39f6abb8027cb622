/*
 * Hosts the fragment in a FrameLayout built in code. Its generated view id is saved and reused
 * after recreation, so the fragment manager can put the restored fragment back into a container
 * with the same id.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.soltator.fragments.ActivitiesFragment;
import com.soltator.views.PicassoHelper;

/**
 * The activities of a grouped feed row (opened by name with "activity_item_ids"): it hosts
 * ActivitiesFragment, which reads the ids from its arguments.
 */
public class ActivitiesActivity extends BaseActivity implements PicassoHelper.BlurCallback {

    private static final String KEY_CONTAINER_ID = "activities_container_id";

    private int containerId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // generateViewId gives a new id on each call, so a recreated activity must reuse the saved
        // id instead.
        container.setId(savedInstanceState != null && savedInstanceState.containsKey(KEY_CONTAINER_ID)
                ? savedInstanceState.getInt(KEY_CONTAINER_ID) : View.generateViewId());
        containerId = container.getId();
        setContentView(container);
        // The fragment is added only on first creation, because after recreation the manager
        // restores the old fragment and adding another would make two.
        if (savedInstanceState == null) {
            ActivitiesFragment fragment = new ActivitiesFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment, "activities").commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the container id for onCreate to read back on recreation.
        outState.putInt(KEY_CONTAINER_ID, containerId);
    }
}
