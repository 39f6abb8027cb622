/*
 * Shows place categories as a sectioned list with a private section and a public section, each
 * built from a string-array resource. The screen slides in from the bottom and leaves the same
 * way, and taps are handled by a separate listener.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.transition.Slide;
import android.view.Gravity;
import android.widget.ListView;

import app.ui.CategoryAdapter;
import app.ui.SectionedListAdapter;
import app.listeners2.CategorySelectListener;

import com.soltator.views.ViewUtils;

import org.json.JSONObject;

import soltator.web.app.R;

public class SelectCategoryActivity extends BaseFragmentActivity {

    public SectionedListAdapter adapter;
    public ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both slides exclude the status and navigation bar backgrounds, so only the content
        // moves; a separate Slide is built for the return transition.
        Slide slideTransition = new Slide(Gravity.BOTTOM);
        slideTransition.excludeTarget(android.R.id.statusBarBackground, true);
        slideTransition.excludeTarget(android.R.id.navigationBarBackground, true);
        getWindow().setEnterTransition(slideTransition);

        slideTransition = new Slide(Gravity.BOTTOM);
        slideTransition.excludeTarget(android.R.id.statusBarBackground, true);
        slideTransition.excludeTarget(android.R.id.navigationBarBackground, true);
        getWindow().setReturnTransition(slideTransition);

        setContentView(R.layout.select_category);

        // Get the ListView from the Layout
        listView = (ListView) findViewById(R.id.listViewCategory);

        adapter = new SectionedListAdapter(this);

        // Row taps go to a separate listener, which receives this activity.
        listView.setOnItemClickListener(new CategorySelectListener(this));

        // Sections appear in the order they are added, so the private categories come before the
        // public ones.
        CategoryAdapter privateCategoryAdapter = new CategoryAdapter(this, getResources().getStringArray(R.array.category_private_list));
        adapter.addSection(getString(R.string.private_places_caps), privateCategoryAdapter);

        CategoryAdapter publicCategoryAdapter = new CategoryAdapter(this, getResources().getStringArray(R.array.category_public_list));
        adapter.addSection(getString(R.string.wine_sellings_places_caps), publicCategoryAdapter);

        // Assign adapter to ListView
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The up button is shown as a close icon, which fits a screen that slides up from the
        // bottom.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);

        ViewUtils.setActionBarTypeface(this);
    }

    @Override
    public void showFriendsResults(JSONObject friendsResults, boolean isFirstQuery) {
    }
}
