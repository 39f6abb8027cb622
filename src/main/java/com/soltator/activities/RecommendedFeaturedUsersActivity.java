package com.soltator.activities;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.o_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.observers.LiveDataDispatcher;
import app.ui.UserPagedAdapter;
import app.viewmodel.jobs.SearchResultsViewModel;

import soltator.web.app.R;

/**
 * The featured users, paged from the server. New pages go to the adapter; the loading state adds
 * or removes the loading row and closes the screen when the first page fails.
 */
public class RecommendedFeaturedUsersActivity extends BaseActivity {
    public UserPagedAdapter featuredUsersAdapter;
    public SearchResultsViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_view);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.find_friends_featured_users);
        }

        RecyclerView recyclerView = findViewById(android.R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        featuredUsersAdapter = new UserPagedAdapter(this);
        recyclerView.setAdapter(featuredUsersAdapter);

        viewModel = new ViewModelProvider(this).get(SearchResultsViewModel.class);
        viewModel.pagedResults.observe(this, new o_2(this, 14));
        viewModel.results.observe(this, new LiveDataDispatcher(this, 16));
    }
}
