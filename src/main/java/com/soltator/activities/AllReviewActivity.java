/*
 * Lists every review for one vintage's wine under a rating-breakdown header, with an add-review
 * row at the end when the user has no review yet. The vintage comes from the "VINTAGE_ID" extra,
 * and an optional user vintage supplies local name and year corrections and the user's review id.
 * Reviews come from ReviewRepository plus locally stored community reviews, merged and sorted. A
 * background LoadReviewsRequest is queued on creation. While the activity is started, EventBus
 * events reload the list or redraw one changed review row. Results from other screens either
 * redraw or reload the list.
 */
package com.soltator.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.databinding.RatingBreakdownBinding;
import app.campaign2.DialogHelper;
import app.campaign2.LanguageUtils;
import app.database.DatabaseHelper;
import app.jobs.LoadReviewsRequest;
import app.labelscan.AddReviewViewHolder;
import app.labelscan.RatingBreakdownViewHolder;
import app.labelscan.ReviewViewHolder;
import comparators.ActivityOrderComparator;
import app.ui.ActionClickListener;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.RatingsDistribution;
import com.soltator.databasemanager.vivinomodels.CommunityReview;
import com.soltator.databasemanager.vivinomodels.CommunityReviewDao;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.Error;
import com.soltator.views.ViewUtils;
import com.soltator.views.databinding.RatingBreakdownLayoutBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.ReviewRequestEvent;
import events.ReviewsChangedEvent;

import soltator.web.app.R;

import androidx.viewbinding.ViewBindings;
import app.labelscan.RatingBreakdownBinder;

import jp.wasabeef.blurry.Blurry;

import reviews.ReviewRepository;

public class AllReviewActivity extends BaseActivity {
	public RecyclerView recyclerView;
    public ViewGroup rootView;
    public Vintage vintage;
	public UserVintage userVintage;
	public static final int defaultValue = 0;
	
	@Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.friends_reviews_activity);

        rootView = (ViewGroup) findViewById(android.R.id.content).getRootView();

	    // A missing extra yields 0, since getLongExtra falls back to defaultValue.
	    long vintageId = getIntent().getLongExtra("VINTAGE_ID", defaultValue);

        // The user vintage is optional; when it stays null, the title uses the vintage's own data
        // and the add-review row is shown.
        if(getIntent().hasExtra("LOCAL_USER_VINTAGE_ID")) {
            userVintage = DatabaseHelper.getUserVintageDao2().load(getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", defaultValue));
        }

        this.vintage = DatabaseHelper.getVintageDao2().load(vintageId);

        // The adapter, title and job all need the vintage. Returning here keeps the rest of
        // onCreate from touching a null vintage.
        if(this.vintage == null){
            // log error
			String         tag = "AllReviewActivity";
            String message = "wine is required to load the reviews";
            Log.w(tag, message);
            supportFinishAfterTransition();
            return;
        }

		// Non-empty local corrections take precedence over the vintage's own year and wine name.
		// For example, a name N and a year Y give the subtitle "N Y". With no name the subtitle is
		// just Y, and with an empty year it is just the name.
		String vintageYear = userVintage != null && userVintage.getLocal_corrections() != null &&
                !TextUtils.isEmpty(userVintage.getLocal_corrections().getVintage_year()) ? userVintage.getLocal_corrections().getVintage_year(): vintage.getYear();

        String wineName    = userVintage != null && userVintage.getLocal_corrections() != null &&
                !TextUtils.isEmpty(userVintage.getLocal_corrections().getWine_name()) ? userVintage.getLocal_corrections().getWine_name(): vintage.getLocal_wine() != null ? vintage.getLocal_wine().getName() : null;

        if(!TextUtils.isEmpty(vintageYear)) {
            wineName = wineName != null ? wineName + " " + vintageYear : vintageYear;
        }

        if(this.getSupportActionBar() != null){
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			this.getSupportActionBar().setSubtitle(wineName);
            ViewUtils.setActionBarTypeface(this);
        }

        this.recyclerView = findViewById(R.id.recyclerView);
        this.recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(layoutManager);

        

        // The adapter's constructor already loads reviews from the vintage, so it must be created
        // only after the null check above.
        ReviewAdapter reviewAdapter = new ReviewAdapter();
        reviewAdapter.ratingIds = LanguageUtils.getSupportedLanguages();
        reviewAdapter.notifyDataSetChanged();
        this.recyclerView.setAdapter(reviewAdapter);

        // The load runs on the job manager in the background, so onCreate does not wait for it.
        // The list shows whatever is stored locally until a reload.
        LoadReviewsRequest request     = new LoadReviewsRequest(vintageId, 100);
		jobManager.addJobInBackground(request);

    }

    @Override
	public final void onResume() {
		super.onResume();

        // Every row is re-bound on return to the screen, so changes made elsewhere show up without
        // reloading the data.
        ReviewAdapter reviewAdapter = (ReviewAdapter) this.recyclerView.getAdapter();
        reviewAdapter.notifyItemRangeChanged(0, reviewAdapter.getItemCount());
        if(this.rootView!= null) {
            // Removes any Blurry overlay left on the root view, for example one added before
            // another screen was opened.
            Blurry.delete(rootView);
        }

	}

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK, request code 2004 only re-binds the existing rows. Codes 2000 and 20011
        // reload the reviews from storage through refreshReviews.
        if (requestCode == 2004) {
            if (resultCode == Activity.RESULT_OK) {
                if (recyclerView.getAdapter() != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        } else if (requestCode == 2000
                || requestCode == 20011) {
            ReviewAdapter reviewAdapter = (ReviewAdapter) this.recyclerView.getAdapter();
            if (resultCode == Activity.RESULT_OK) {
                if (reviewAdapter != null) {
                    reviewAdapter.refreshReviews();
                }
            }
        }
    }

    
    
	/**
	 * Row layout: position 0 is the rating-breakdown header, positions 1 to reviews.size() are
	 * reviews, and an optional add-review row follows them.
	 */
	public final class ReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Review> reviews = Collections.emptyList();
        public Set<String> ratingIds;

        public ReviewAdapter() {
            refreshReviews();
        }

        /**
         * The add-review row is left out when the user vintage already has a review id. For
         * example, with 3 reviews and no own review there are 5 rows: the header, 3 reviews, then
         * add-review at position 4. With an own review there are 4 rows. With no reviews and no
         * own review there are 2 rows: the header and add-review.
         */
        @Override
        public final int getItemCount() {
            return (userVintage!= null && userVintage.getReview_id()!= null) ? reviews.size() + 1 : reviews.size() + 2;
        }

        /**
         * The add-review position is tested first. When the row is not counted, position
         * reviews.size() + 1 is never requested, so the check cannot misfire.
         */
        @Override
        public final int getItemViewType(int position) {
            if(position == reviews.size() + 1) {
                return 1;
            } else if(position == 0) {
                return 2;
            }
            return 0;
        }

        /**
         * Builds a new list instead of clearing the old one, because the field starts as an
         * immutable empty list. It needs a non-null vintage, since it reads the wine id.
         */
        public final void refreshReviews(){
            reviews = new ArrayList<>();
            reviews.addAll(ReviewRepository.getReviewsForWine(vintage.getWine_id(), CoreApplication.getUserId(), null));
            // At most 200 community reviews for the same wine are read, in ascending id order.
            // Entries without a Review are dropped before merging.
            List<CommunityReview> communityReviews = DatabaseHelper.getDaoSession().getCommunityReviewDao().queryBuilder().where(CommunityReviewDao.Properties.WineId.eq(vintage.getWine_id())).orderAsc(CommunityReviewDao.Properties.Id).limit(200).list();
            reviews.addAll(communityReviews.isEmpty() ? Collections.emptyList() : communityReviews.stream()
                    .map(CommunityReview::getReview)
                    .filter(Objects::nonNull)
                    .collect(Collectors.toList()));
            // The merged list is sorted as a whole, so repository and community reviews end up
            // interleaved by the comparator's order rather than grouped by source.
            final Comparator<Review> activityOrderComparator = new ActivityOrderComparator(3);
            reviews.sort(activityOrderComparator);
            notifyDataSetChanged();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

            if (viewHolder instanceof ReviewViewHolder) {
                // Subtracting one skips the header at position 0, so position 1 binds
                // reviews.get(0).
                Review             review = reviews.get(position - 1);
                ReviewViewHolder reviewHolder = (ReviewViewHolder) viewHolder;
                // The flag is true only for the last review, at position reviews.size().
                reviewHolder.bindReview(review, position == reviews.size(), vintage);
            } else if (viewHolder instanceof RatingBreakdownViewHolder) {
				final RatingBreakdownViewHolder ratingBreakdownViewHolder = (RatingBreakdownViewHolder) viewHolder;
                RatingsDistribution ratingsDistribution = vintage.getRatings_distribution();
                // Without a distribution the header is left unbound and only an error is logged.
                if (ratingsDistribution == null) {
                    Log.e(RatingBreakdownViewHolder.class.getSimpleName(), "no rating distribution");
                } else {
                    RatingBreakdownLayoutBinding breakdownBinding = (RatingBreakdownLayoutBinding) ratingBreakdownViewHolder.binding.layoutRatingBreakdown;
                    RatingBreakdownBinder.bindRatingBreakdown(breakdownBinding, userVintage, vintage, ratingsDistribution);
                }
            } else if (viewHolder instanceof AddReviewViewHolder){
                AddReviewViewHolder addReviewViewHolder = (AddReviewViewHolder) viewHolder;
                // The listener is set on each bind, so a recycled holder always points at the
                // current user vintage and vintage.
                addReviewViewHolder.itemView.setOnClickListener(new ActionClickListener(5, addReviewViewHolder, userVintage, vintage));
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if(viewType == 1) {
                return new AddReviewViewHolder(parent);
            } else if(viewType == 2) {
				// The header layout is bound by hand: both child views must be found before the
				// holder is built.
				View view = getLayoutInflater().inflate(R.layout.rating_graph_layout, null, false);
                int missingViewId = R.id.layout_rating_breakdown;
                View breakdownView = ViewBindings.findChildViewById(view, R.id.layout_rating_breakdown);
                if (breakdownView != null) {
                    RatingBreakdownLayoutBinding breakdownBinding = RatingBreakdownLayoutBinding.bind(breakdownView);
                    TextView ratingText = (TextView) ViewBindings.findChildViewById(view, R.id.ratingtext);
                    if (ratingText != null) {
                        return new RatingBreakdownViewHolder(new RatingBreakdownBinding((FrameLayout) view, breakdownBinding, ratingText));
                    }
                    missingViewId = R.id.ratingtext;
                }
                // missingViewId starts as the breakdown id and becomes the rating-text id only
                // when the breakdown was found. The exception therefore names the first view that
                // is missing.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingViewId)));
            }
            // Every other view type, including 0, gets a review row.
            return new ReviewViewHolder(AllReviewActivity.this, parent);
        }
    }

	/**
	 * A ReviewsChangedEvent reloads all reviews from storage on the main thread.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(final ReviewsChangedEvent event) {
		((ReviewAdapter) this.recyclerView.getAdapter()).refreshReviews();
	}

    /**
     * An error message, if present, is shown as a snackbar before the changed row is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReviewRequestEvent event) {
        Error error = event.error;
        if(error!= null && !TextUtils.isEmpty(error.getMessage())) {
            DialogHelper.showSnackbar(this, event.error.message);
        }
        ReviewAdapter reviewAdapter = (ReviewAdapter) recyclerView.getAdapter();
        if(reviewAdapter != null) {
            List<Long> ids = reviewAdapter.reviews.stream().map(Review::getId).collect(Collectors.toList());
            // Position 0 holds the rating header, so review positions are shifted by one.
            reviewAdapter.notifyItemChanged(IntStream.range(0, ids.size()).filter(i -> ids.get(i).equals(event.reviewId)).findFirst().orElse(-1) + 1);
        }
    }
    
    /**
     * The subscribers receive events only between onStart and onStop, so the list is not refreshed
     * while the screen is hidden.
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
