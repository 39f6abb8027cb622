/*
 * Shows the signed-in user's own rated vintages of one wine style from the server. The style id
 * comes from the extras and the locally stored style, if present, supplies the title and subtitle.
 * When the network is available the rated vintages are fetched asynchronously, each one is turned
 * into a unified row carrying a review and a vintage, and the rows are shown with a
 * UserReviewsAdapter marked as rated.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintageUnified;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.jsonModels.UserWineStyleVintages;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;
import com.soltator.views.ViewUtils;

import app.campaign2.BandSource;
import app.database.DatabaseHelper;
import app.ui.UserReviewsAdapter;
import network.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import soltator.web.app.R;

/**
 * The signed-in user's own rated vintages of one wine style ("style_id"), as the other users'
 * list shows them (AllUserWineStyleVintagesActivity sends the own profile here).
 */
public class MyWineStyleActivity extends BaseFragmentActivity {
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public long styleId;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.all_user_wine_styles_activity);
        progressBar = findViewById(R.id.loading);
        recyclerView = findViewById(R.id.listViewSelectCountry);
        styleId = getExtrasBundle().getLong("style_id");
        // The style may not be stored locally; the result is null-checked before the title is set.
        WineStyle wineStyle = DatabaseHelper.getWineStyleDao2().load(styleId);

        final long userId = CoreApplication.getUserId();
        // Offline, no request is made and no adapter is ever set, so the list stays empty.
        if (NetworkUtils.isNetworkAvailable()) {
            apiService.getUserWineStyleVintages(userId, styleId).enqueue(new Callback<UserWineStyleVintages[]>() {
                @Override
                public void onResponse(Call<UserWineStyleVintages[]> call, Response<UserWineStyleVintages[]> response) {
                    // The progress bar is hidden on every answer, successful or not, before the
                    // body is looked at.
                    progressBar.setVisibility(View.GONE);
                    // An error status or an empty body leaves the list without an adapter.
                    if (!response.isSuccessful() || response.body() == null) {
                        return;
                    }
                    UserReviewsAdapter adapter = new UserReviewsAdapter(MyWineStyleActivity.this, BandSource.ALL_USER_WINE_STYLE_VINTAGES, userId);
                    // Marking the adapter as WAS_RATED makes it treat every row as a rating.
                    adapter.actionType = UserVintageUnified.ActionType.WAS_RATED;
                    for (UserWineStyleVintages rated : response.body()) {
                        // Each rated vintage becomes a unified row whose review holds its id,
                        // note, time and rating and whose vintage is the one returned.
                        UserVintageUnifiedBackend row = new UserVintageUnifiedBackend();
                        row.review = new ReviewBackend();
                        row.review.setId(rated.getId());
                        // A missing rating is skipped rather than copied, so the review keeps its
                        // default rating.
                        if (rated.getRating() != null) {
                            row.review.setRating(rated.getRating());
                        }
                        row.review.setNote(rated.getNote());
                        row.review.setCreated_at(rated.getCreatedAt());
                        row.vintage = rated.getVintage();
                        adapter.items.add(row);
                    }
                    // The adapter is set only once all rows are added.
                    recyclerView.setAdapter(adapter);
                }

                @Override
                public void onFailure(Call<UserWineStyleVintages[]> call, Throwable t) {
                    // A failed request only hides the progress bar; nothing is shown to the user.
                    progressBar.setVisibility(View.GONE);
                }
            });
        }

        // This runs right after enqueue returns, so the action bar is set up before the answer
        // arrives.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (wineStyle != null) {
                actionBar.setTitle(wineStyle.getRegional_name());
                actionBar.setSubtitle(wineStyle.getVarietal_name());
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            ViewUtils.setActionBarTypeface(this);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow just closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
