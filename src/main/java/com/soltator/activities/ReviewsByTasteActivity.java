/*
 * Shows the reviews of one wine that mention a chosen taste, as a horizontal strip of the taste's
 * keywords above a vertical list of reviews. onCreate reads the wine id and the taste from the
 * intent, binds both adapters and calls filterReviews with every keyword of the taste.
 * filterReviews sends the keyword ids to the server and replaces allReviews and shownReviews with
 * the answer, and ReviewAdapter draws shownReviews. Each review row takes its like state from the
 * local UserContext table. Rows are bound again when a review's comments screen returns OK.
 */
package com.soltator.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UserContext;
import com.soltator.jsonModels.Flavor;
import com.soltator.jsonModels.FlavorKeyword;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.util.ArrayList;
import java.util.List;

import app.database.DatabaseHelper;
import app.listeners2.ClickHandler;
import app.listeners2.MultiActionClickListener;
import app.listeners2.MultiActionClickListener2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import soltator.web.app.R;

/**
 * Reviews of a wine ("wine_id") that mention a taste ("selected_flavor"): the taste's keywords on
 * top as toggles, and below them the reviews the server finds for the chosen keywords (all keywords
 * while none is chosen). A review opens its comments and has its like toggle.
 */
public class ReviewsByTasteActivity extends BaseActivity {
    public static final int FLAVOR_STATE_DEFAULT = 0;
    /** Reviews fetched per request. */
    public static final int PAGE_SIZE = 50;

    public long wineId;
    public Flavor flavor;
    /**
     * Both lists are cleared and refilled with the same reviews on each successful response; the
     * review adapter reads shownReviews.
     */
    public final List<ReviewBackend> allReviews = new ArrayList<>();
    public final List<ReviewBackend> shownReviews = new ArrayList<>();
    public ReviewBackend selectedReview;
    public FlavorAdapter flavorAdapter;
    public ReviewAdapter reviewAdapter;

    /** The taste's keywords; a tap toggles one in the selection. */
    public static final class FlavorAdapter extends RecyclerView.Adapter<FlavorAdapter.FlavorHolder> {
        public final ReviewsByTasteActivity activity;
        public final List<FlavorKeyword> allKeywords;
        /**
         * Starts empty; a row is drawn selected exactly when this list contains its keyword.
         */
        public final List<FlavorKeyword> selectedKeywords = new ArrayList<>();

        public FlavorAdapter(ReviewsByTasteActivity activity, List<FlavorKeyword> allKeywords) {
            this.activity = activity;
            this.allKeywords = allKeywords;
        }

        public static final class FlavorHolder extends RecyclerView.ViewHolder {
            public final TextView name;

            public FlavorHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(android.R.id.text1);
            }
        }

        @Override
        public FlavorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating against the parent without attaching gives the view layout params, which
            // the next line can then change.
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            // Keywords sit side by side, each as wide as its word.
            view.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            return new FlavorHolder(view);
        }

        @Override
        public void onBindViewHolder(FlavorHolder holder, int position) {
            FlavorKeyword keyword = allKeywords.get(position);
            holder.name.setText(keyword.name);
            // Set on every bind because holders are recycled; a reused row would otherwise keep
            // the selection of the keyword it showed before.
            holder.itemView.setSelected(selectedKeywords.contains(keyword));
            // A new listener is made on each bind so it carries this row's keyword and holder.
            holder.itemView.setOnClickListener(new MultiActionClickListener(0, this, keyword, holder));
        }

        @Override
        public int getItemCount() {
            return allKeywords.size();
        }
    }

    /** One review row. */
    public static final class ReviewHolder extends RecyclerView.ViewHolder {
        public final ReviewsByTasteActivity activity;
        public final ReviewCard card;

        /** The views of a review. */
        public static final class ReviewCard {
            public final TextView author;
            public final TextView note;
            public final CheckBox likes;

            public ReviewCard(View itemView) {
                // Views are looked up once per holder and kept, so binding needs no lookups.
                author = itemView.findViewById(android.R.id.text1);
                note = itemView.findViewById(android.R.id.text2);
                likes = itemView.findViewById(R.id.likes);
            }
        }

        public ReviewHolder(ReviewsByTasteActivity activity, View itemView) {
            super(itemView);
            this.activity = activity;
            this.card = new ReviewCard(itemView);
        }
    }

    /** A review's place in the list; tapping it opens its comments in the outer screen. */
    public static final class ReviewItem {
        public final ReviewsByTasteActivity outer;
        public final Context context;

        public ReviewItem(ReviewsByTasteActivity outer, Context context) {
            this.outer = outer;
            this.context = context;
        }
    }

    public final class ReviewAdapter extends RecyclerView.Adapter<ReviewHolder> {
        @Override
        public ReviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row holder keeps the outer activity, passed on here.
            return new ReviewHolder(ReviewsByTasteActivity.this,
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.review_by_taste_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ReviewHolder holder, int position) {
            ReviewBackend review = shownReviews.get(position);
            // A review without a user shows an empty author.
            holder.card.author.setText(review.user != null ? review.user.getAlias() : "");
            holder.card.note.setText(review.getNote());
            // The like listener is set before the visibility check, so it is present even on a
            // hidden box.
            holder.card.likes.setOnClickListener(new MultiActionClickListener2(0, holder, holder.card, review));
            holder.card.likes.setVisibility(review.activity != null ? View.VISIBLE : View.GONE);
            if (review.activity != null) {
                // The like is the review's activity's; the box starts checked while a like is stored.
                review.setActivityId(review.activity.id);
                // The stored like is looked up by the review's activity id: a like_id of 0 or more
                // checks the box, while null, -1 or no row leaves it unchecked.
                UserContext liked = DatabaseHelper.getUserContextDao().load(review.activity.id);
                holder.card.likes.setChecked(liked != null && liked.getLike_id() != null && liked.getLike_id() >= 0L);
                // The count comes from the activity's statistics and shows 0 when there are none.
                holder.card.likes.setText(String.valueOf(review.activity.statistics != null ? review.activity.statistics.getLikes_count() : 0));
                // Only rows whose review has an activity get a click listener.
                holder.itemView.setOnClickListener(new ClickHandler(0, new ReviewItem(ReviewsByTasteActivity.this, holder.itemView.getContext()), review, new ArrayList<>()));
            } else {
                // Cleared on purpose, because a recycled holder could still hold the listener of
                // an earlier row that had an activity.
                holder.itemView.setOnClickListener(null);
            }
        }

        @Override
        public int getItemCount() {
            return shownReviews.size();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reviews_by_taste);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // A missing extra yields wine id 0, which is still sent to the server.
        wineId = getIntent().getLongExtra("wine_id", 0L);
        flavor = (Flavor) getIntent().getSerializableExtra("selected_flavor");
        // Without a taste or its primary keywords the strip is empty and the first request carries
        // no ids.
        List<FlavorKeyword> keywords = flavor != null && flavor.primary_keywords != null ? flavor.primary_keywords : new ArrayList<>();
        if (flavor != null && flavor.group != null && getSupportActionBar() != null) {
            getSupportActionBar().setTitle(flavor.group.getStringResourceId());
        }
        RecyclerView flavors = findViewById(R.id.flavors);
        // Horizontal, so the keywords form one scrolling row.
        flavors.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        flavorAdapter = new FlavorAdapter(this, keywords);
        flavors.setAdapter(flavorAdapter);
        RecyclerView reviews = findViewById(R.id.reviews);
        reviews.setLayoutManager(new LinearLayoutManager(this));
        reviewAdapter = new ReviewAdapter();
        reviews.setAdapter(reviewAdapter);

        // The first request uses every keyword of the taste, not the selection, which is still
        // empty here.
        filterReviews(keywords);
    }

    /** Asks the server for the reviews that mention the keywords (their ids) and shows them. */
    public void filterReviews(List<FlavorKeyword> keywords) {
        // Ids are joined with commas, so keywords 12 and 40 are sent as "12,40".
        List<String> ids = new ArrayList<>();
        for (FlavorKeyword keyword : keywords) {
            ids.add(String.valueOf(keyword.id));
        }
        // Always asks for the first page: offset 0 and up to PAGE_SIZE (50) reviews, so each call
        // replaces the list and never adds to it.
        api.getWineReviewsWithFlavors(wineId, TextUtils.join(",", ids), 0, PAGE_SIZE).enqueue(new Callback<List<ReviewBackend>>() {
            @Override
            public void onResponse(Call<List<ReviewBackend>> call, Response<List<ReviewBackend>> response) {
                // An unsuccessful code or a null body leaves the shown reviews as they were and
                // shows no message.
                if (response.isSuccessful() && response.body() != null) {
                    // Clearing before adding keeps only the latest answer in both lists.
                    allReviews.clear();
                    allReviews.addAll(response.body());
                    shownReviews.clear();
                    shownReviews.addAll(allReviews);
                    reviewAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<ReviewBackend>> call, Throwable t) {
                // A network failure shows an error and keeps the reviews already shown.
                showErrorMessage(getString(R.string.oops_error));
            }
        });
    }

    /** Back from a review's comments (2004): the rows are bound again, as AllReviewActivity does. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2004 && resultCode == Activity.RESULT_OK) {
            // Rebinding reads each review's stored like from the database again, so changes made
            // on the comments screen appear.
            reviewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes with the exit transition instead of moving up to a parent screen.
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
