/*
 * Lists grapes in a ListView, taking them from the host activity as a GrapeSelectionListener,
 * filtered by the GrapeType passed in the arguments. Tapping a row asks the listener to toggle
 * that grape and then redraws the list. While started, the fragment is registered on the default
 * EventBus. A GrapeListReloadEvent builds a new adapter from a fresh query, and a
 * GrapeListRefreshEvent only redraws the current adapter.
 */
package com.soltator.fragments;

import com.soltator.fragments.BaseFragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.soltator.databasemanager.vivinomodels.Grape;

import org.greenrobot.eventbus.ThreadMode;

import app.ui.GrapeIndexAdapter;

import soltator.web.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GrapeFragment extends BaseFragment {
    public GrapeIndexAdapter.GrapeSelectionListener grapeListener;
    public GrapeType grapeType;
    public ListView listView;

    public enum GrapeType {
        POPULAR,
        ALL
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the host does not implement the listener, the cast throws; the error is logged,
        // grapeListener stays null and onCreateView sets no adapter.
        try {
            grapeListener = (GrapeIndexAdapter.GrapeSelectionListener) getActivity();
        } catch (Exception e) {
            Log.e(GrapeFragment.class.getSimpleName(), "Exception", e);
        }
        // The grape list to request is chosen by the BUNDLE_KEY_TYPE argument.
        grapeType = (GrapeType) getArguments().getSerializable("BUNDLE_KEY_TYPE");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.grapes_list, container, false);

        listView = (ListView) view.findViewById(R.id.listView);
        // Enables nested scrolling so the list can scroll together with a scrolling parent.
        listView.setNestedScrollingEnabled(true);

        if (grapeListener != null) {
            listView.setAdapter(new GrapeIndexAdapter(getActivity(), grapeListener.getGrapesByFilter(grapeType), grapeListener));
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Grape grape = (Grape) parent.getItemAtPosition(position);
                // The adapter is redrawn after the toggle so the row shows its new state.
                grapeListener.toggleGrape(grape);
                ((GrapeIndexAdapter)listView.getAdapter()).notifyDataSetChanged();
            }
        });

        return view;
    }

    /**
     * Event bus subscriber to reload the fragment's list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GrapeListReloadEvent reloadEvent) {
        if(listView != null) {
            // A new adapter is built because the listener's filtered list itself may have changed,
            // not only the state of its rows.
            listView.setAdapter(new GrapeIndexAdapter(getActivity(), grapeListener.getGrapesByFilter(grapeType), grapeListener));
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Events reach this fragment only between onStart and onStop, so a stopped fragment skips
        // reloads and refreshes.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Event bus subscriber to refresh the list adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GrapeListRefreshEvent refreshEvent) {
        // Redraws rows from the current adapter data without asking the listener again.
        if(listView != null) {
            ((GrapeIndexAdapter) listView.getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * Empty objects to use with EventBus.
     */
    public final static class GrapeListReloadEvent {
    }

    /**
     * Marker event with no fields; only its type is used, to route it to the refresh subscriber.
     */
    public final static class GrapeListRefreshEvent {
    }
}
