package com.soltator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.DatabaseHelper;
import app.shopping.QuickCompareSwipeCallback;

import camera.QuickCompareAdapter;

import com.soltator.databasemanager.vivinomodels.QuickCompare;

/**
 * The quick-compare page of the camera pager (page 2): the labels scanned for comparing, side by
 * side; a row swiped up or down is removed (QuickCompareSwipeCallback).
 */
public class QuickCompareFragment extends Fragment {
    public static int MODE = 0;

    /** The host told how many wines are compared, and when none is left. */
    public interface Listener {
        void onCountChanged(int count);

        void onAllRemoved();
    }

    public QuickCompareAdapter adapter;
    public RecyclerView recyclerView;
    public Listener listener;
    public boolean hasItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getParentFragment() instanceof Listener) {
            listener = (Listener) getParentFragment();
        } else if (getActivity() instanceof Listener) {
            listener = (Listener) getActivity();
        }
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new QuickCompareAdapter(requireActivity());
        for (QuickCompare quickCompare : DatabaseHelper.getQuickCompareDao().loadAll()) {
            adapter.addItem(quickCompare);
        }
        hasItems = adapter.getItemCount() > 0;
        recyclerView.setAdapter(adapter);
        new ItemTouchHelper(new QuickCompareSwipeCallback(this)).attachToRecyclerView(recyclerView);
        return recyclerView;
    }
}
