/*
 * Shows another user's wishlist in a list. The adapter gets the wishlist band source, the user id
 * and the WAS_WISHLISTED action type before the request goes out. One call to getWishlistForUser
 * is made, with the arguments 0 and 50, and nothing more is fetched after it. Its callback appends
 * the rows to the adapter's items and hides the loading view.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UserVintageUnified;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;

import java.util.List;

import app.campaign2.BandSource;
import app.ui.UserReviewsAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * Another user's wishlist (extra "arg_user_id"), read from the server and listed like the user's
 * reviews.
 */
public class WishListedWinesActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public View progressBar;
    public UserReviewsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_user_wine_styles_activity);
        progressBar = findViewById(R.id.loading);
        recyclerView = findViewById(R.id.listViewSelectCountry);
        // A missing extra gives 0, and that 0 is still used: it goes to the adapter and is sent to
        // the server as the string "0".
        long userId = getIntent().getLongExtra("arg_user_id", 0L);
        adapter = new UserReviewsAdapter(this, BandSource.MARKET_FROM_YOUR_WISHLIST, userId);
        adapter.actionType = UserVintageUnified.ActionType.WAS_WISHLISTED;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        api.getWishlistForUser(String.valueOf(userId), 0, 50).enqueue(new Callback<List<UserVintageUnifiedBackend>>() {
            @Override
            public void onResponse(Call<List<UserVintageUnifiedBackend>> call, Response<List<UserVintageUnifiedBackend>> response) {
                // The loading view is hidden on any response. A failed response, or one without a
                // body, just leaves the list empty.
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    adapter.items.addAll(response.body());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<UserVintageUnifiedBackend>> call, Throwable t) {
                // A failure only removes the loading view, with no retry and no message.
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
