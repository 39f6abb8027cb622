package com.soltator.activities;

import android.os.Bundle;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.TrackingAdapter;
import app.listeners2.CheckedChangeListener;
import app.listeners2.TrackingSearchListener;

import soltator.web.app.R;

/**
 * The tracked-events overview (debug menu): the events recorded while "pref_is_tracking_enabled"
 * is on, a switch for that preference (CheckedChangeListener kind 0) and a search that filters the
 * list (TrackingSearchListener).
 */
public class TrackingOverviewActivity extends BaseActivity {
    public TrackingAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracking_overview);
        adapter = new TrackingAdapter();
        // The filter works on allEvents, the events recorded so far.
        synchronized (TrackingAdapter.class) {
            adapter.allEvents.addAll(TrackingAdapter.events);
        }
        RecyclerView list = (RecyclerView) findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        SwitchCompat trackingSwitch = (SwitchCompat) findViewById(R.id.tracking_switch);
        trackingSwitch.setChecked(preferences.getBoolean("pref_is_tracking_enabled", false));
        trackingSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));
        ((SearchView) findViewById(R.id.search_view)).setOnQueryTextListener(new TrackingSearchListener(this));
    }
}
