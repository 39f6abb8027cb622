package com.soltator.ralvatix.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UserVintage;

import app.ralvatix.VintageResultsAdapter;

/**
 * The result list of a vintage search. request is the user's wine the search is for (with its
 * label scan when it came from a scan); results come in through the holder screen.
 */
public class SearchVintageResultsFragment extends Fragment {
    public final VintageResultsAdapter adapter = new VintageResultsAdapter();
    public RecyclerView recyclerView;
    public UserVintage request;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }
}
