package com.soltator.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.Flavor;
import com.soltator.jsonModels.FlavorKeyword;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.listeners2.ClickHandler;
import app.listeners2.MultiActionClickListener;
import app.listeners2.MultiActionClickListener2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import soltator.web.app.R;

/**
 * Reviews of a wine ("wine_id") that mention a taste ("selected_flavor"): the taste's keywords on
 * top as toggles, and below them the reviews whose note names a chosen keyword (all keywords
 * while none is chosen). A review opens its comments.
 */
public class ReviewsByTasteActivity extends BaseActivity {
    public static final int FLAVOR_STATE_DEFAULT = 0;
    /** Reviews fetched per request. */
    public static final int PAGE_SIZE = 50;

    public long wineId;
    public Flavor flavor;
    public final List<ReviewBackend> allReviews = new ArrayList<>();
    public final List<ReviewBackend> shownReviews = new ArrayList<>();
    public ReviewBackend selectedReview;
    public FlavorAdapter flavorAdapter;
    public ReviewAdapter reviewAdapter;

    /** The taste's keywords; a tap toggles one in the selection. */
    public static final class FlavorAdapter extends RecyclerView.Adapter<FlavorAdapter.FlavorHolder> {
        public final ReviewsByTasteActivity activity;
        public final List<FlavorKeyword> allKeywords;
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
            return new FlavorHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
        }

        @Override
        public void onBindViewHolder(FlavorHolder holder, int position) {
            FlavorKeyword keyword = allKeywords.get(position);
            holder.name.setText(keyword.name);
            holder.itemView.setSelected(selectedKeywords.contains(keyword));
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

            public ReviewCard(View itemView) {
                author = itemView.findViewById(android.R.id.text1);
                note = itemView.findViewById(android.R.id.text2);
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
            return new ReviewHolder(ReviewsByTasteActivity.this,
                    LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
        }

        @Override
        public void onBindViewHolder(ReviewHolder holder, int position) {
            ReviewBackend review = shownReviews.get(position);
            holder.card.author.setText(review.user != null ? review.user.getAlias() : "");
            holder.card.note.setText(review.getNote());
            holder.card.author.setOnClickListener(new MultiActionClickListener2(0, holder, holder.card, review));
            if (review.activity != null) {
                holder.itemView.setOnClickListener(new ClickHandler(0, new ReviewItem(ReviewsByTasteActivity.this, holder.itemView.getContext()), review, new ArrayList<>()));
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
        wineId = getIntent().getLongExtra("wine_id", 0L);
        flavor = (Flavor) getIntent().getSerializableExtra("selected_flavor");
        List<FlavorKeyword> keywords = flavor != null && flavor.primary_keywords != null ? flavor.primary_keywords : new ArrayList<>();
        if (flavor != null && flavor.group != null && getSupportActionBar() != null) {
            getSupportActionBar().setTitle(flavor.group.getStringResourceId());
        }
        RecyclerView flavors = findViewById(R.id.flavors);
        flavors.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        flavorAdapter = new FlavorAdapter(this, keywords);
        flavors.setAdapter(flavorAdapter);
        RecyclerView reviews = findViewById(R.id.reviews);
        reviews.setLayoutManager(new LinearLayoutManager(this));
        reviewAdapter = new ReviewAdapter();
        reviews.setAdapter(reviewAdapter);

        List<String> names = new ArrayList<>();
        for (FlavorKeyword keyword : keywords) {
            names.add(keyword.name);
        }
        api.getWineReviewsWithFlavors(wineId, TextUtils.join(",", names), 0, PAGE_SIZE).enqueue(new Callback<List<ReviewBackend>>() {
            @Override
            public void onResponse(Call<List<ReviewBackend>> call, Response<List<ReviewBackend>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    allReviews.clear();
                    allReviews.addAll(response.body());
                    filterReviews(flavorAdapter.allKeywords);
                }
            }

            @Override
            public void onFailure(Call<List<ReviewBackend>> call, Throwable t) {
                showErrorMessage(getString(R.string.oops_error));
            }
        });
    }

    /** Shows the reviews whose note names one of the keywords. */
    public void filterReviews(List<FlavorKeyword> keywords) {
        shownReviews.clear();
        for (ReviewBackend review : allReviews) {
            String note = review.getNote() != null ? review.getNote().toLowerCase(Locale.getDefault()) : "";
            for (FlavorKeyword keyword : keywords) {
                if (keyword.name != null && note.contains(keyword.name.toLowerCase(Locale.getDefault()))) {
                    shownReviews.add(review);
                    break;
                }
            }
        }
        reviewAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
