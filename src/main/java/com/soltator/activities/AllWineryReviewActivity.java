/*
 * Lists the stored reviews for one vintage, given by the "VINTAGE_ID" extra, with no header or
 * extra rows. Each review is refreshed from the database when the list is built. Every time the
 * screen resumes and the vintage's wine has a winery id, a WineryReviewsJob is queued in the
 * background. While the activity is started, a WineryReviewChangedEvent rebuilds the list on the
 * main thread. The subtitle combines the wine name and year, preferring non-empty local
 * corrections from the optional user vintage given by "USER_VINTAGE_ID".
 */
package com.soltator.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign2.LanguageUtils;
import app.database.DatabaseHelper;
import app.jobs.WineryReviewsJob;
import app.labelscan.ReviewViewHolder;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import reviews.ReviewRepository;

import soltator.web.app.R;

import app.winery.WineryReviewChangedEvent;

public class AllWineryReviewActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public Vintage vintage;
    public UserVintage userVintage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.all_winery_review_activity);

        // A missing extra yields 0.
        long vintageId = getIntent().getLongExtra("VINTAGE_ID", 0);

        if (getIntent().hasExtra("USER_VINTAGE_ID")) {
            long userVintageId = getIntent().getLongExtra("USER_VINTAGE_ID", 0);
            // unique() returns the single matching row, or null when none matches.
            userVintage = DatabaseHelper.getUserVintageDao2().queryBuilder().where(UserVintageDao.Properties.Id.eq(userVintageId)).unique();
        }

        this.vintage = DatabaseHelper.getVintageDao2().load(vintageId);

        // The subtitle and the adapter both read the vintage, so without it the screen closes
        // before they are built.
        if (vintage == null) {
            // log error
            Log.w("AllWineryReviewActivity", "wine is required to load the reviews");
            supportFinishAfterTransition();
            return;
        }

        // For example, a corrected name N and a vintage year Y give the subtitle "N Y". An empty
        // year leaves just the name, and a missing name leaves just Y.
        String vintageYear = userVintage != null && userVintage.getLocal_corrections() != null &&
                !TextUtils.isEmpty(userVintage.getLocal_corrections().getVintage_year()) ? userVintage.getLocal_corrections().getVintage_year() : vintage.getYear();

        String wineName = userVintage != null && userVintage.getLocal_corrections() != null &&
                !TextUtils.isEmpty(userVintage.getLocal_corrections().getWine_name()) ? userVintage.getLocal_corrections().getWine_name() : vintage.getLocal_wine() != null ? vintage.getLocal_wine().getName() : null;

        if (!TextUtils.isEmpty(vintageYear)) {
            wineName = wineName != null ? wineName + " " + vintageYear : vintageYear;
        }

        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setSubtitle(wineName);
            ViewUtils.setActionBarTypeface(this);
        }

        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        this.recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(layoutManager);


        // The constructor loads the reviews immediately, so the vintage must already be set.
        WineryReviewAdapter reviewAdapter = new WineryReviewAdapter();
        reviewAdapter.ratingIds = LanguageUtils.getSupportedLanguages();
        reviewAdapter.notifyDataSetChanged();
        this.recyclerView.setAdapter(reviewAdapter);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // This runs on every resume, so the job is queued again each time the user returns. It is
        // skipped when the wine or its winery id is unknown.
        if(vintage.getLocal_wine()!=null && vintage.getLocal_wine().getWinery_id()!=null) {
            jobManager.addJobInBackground(new WineryReviewsJob(vintage.getLocal_wine().getId(), vintage.getId(), vintage.getLocal_wine().getWinery_id()));
        }

    }

    /**
     * Row i shows reviews.get(i) directly, because there is no header offset here.
     */
    public final class WineryReviewAdapter extends RecyclerView.Adapter {

        public List<Review> reviews = Collections.emptyList();
        public Set<String> ratingIds;

        public WineryReviewAdapter() {
            refreshReviews();
        }

        @Override
        public final int getItemCount() {
            return reviews.size();
        }

        /**
         * A new list replaces the field, because the initial empty list cannot be added to. A null
         * result from the repository leaves the list empty.
         */
        public final void refreshReviews() {
            reviews = new ArrayList();
            List<Review> fetchedReviews = ReviewRepository.getReviewsForVintage(vintage.getId());
            if (fetchedReviews != null) {
                for(Review review : fetchedReviews) {
                    // The review, its activity and the activity statistics are refreshed in that
                    // order. An exception at any step is swallowed, so the later steps are skipped
                    // and the review is still added with its current state.
                    try {
                        review.refresh();
                        review.getReview_activity().refresh();
                        review.getReview_activity().getActivityStatistics().refresh();

                    } catch(Exception e) {}
                    if(review.getUserId() == CoreApplication.getUserId()) {
                        if (userVintage != null && userVintage.getId() != null && review.getUser_vintage_id() != null) {
                            // The comparison result is not used; every review is added below.
                            userVintage.getId().equals(review.getUser_vintage_id());
                        }
                    }
                    reviews.add(review);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

            ReviewViewHolder reviewHolder = (ReviewViewHolder) viewHolder;

            // The second argument is true only for the last row, at position reviews.size() - 1.
            reviewHolder.bindReview(reviews.get(position), position == reviews.size() - 1, vintage);

        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ReviewViewHolder(AllWineryReviewActivity.this, parent);
        }
    }


    /**
     * The event subscriber receives events only between onStart and onStop.
     */
    @Override
    public final void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Rebuilds the whole list from storage rather than updating a single row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final WineryReviewChangedEvent event) {
        ((WineryReviewAdapter) this.recyclerView.getAdapter()).refreshReviews();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
