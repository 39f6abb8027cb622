/*
 * Renders a mixed list of critic reviews and competition awards, one row per entry, after sorting
 * the given list in place at construction. Each bind first hides every optional view, then the
 * entry's isCritic flag picks one branch. Critic rows show the critic line plus a points text,
 * star bar or glasses bar. Award rows fill three text lines from medal, score and competition
 * data. CriticViewHolder only caches the row's views.
 */
package app.reviews;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Award;
import com.soltator.databasemanager.vivinomodels.WineCriticReview;
import com.soltator.views.IndicatorRatingBar;
import com.soltator.views.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.support.v4.media.d_2;

import app.campaign2.ColorUtils;

import comparators.ActivityOrderComparator;

import locale.LocaleProvider;

import binders.BaseController;

import soltator.web.app.R;

public final class CriticsAdapter extends ItemsAdapter {
    public final FragmentActivity activity;
    /**
     * Same list object the caller passed, so the sort below also reorders the caller's list.
     */
    public List<CriticItem> items;

    /**
     * As implemented in this package, an entry returns a review only when isCritic is true and an
     * award only when it is false; the other getter yields null.
     */
    public interface CriticItem {
        WineCriticReview getReview();

        Award getAward();

        int getRank2();

        boolean isCritic();
    }

    public CriticsAdapter(
            BaseController manager,
            FragmentActivity activity,
            ArrayList<CriticItem> items) {
        super(manager);

        this.activity = activity;
        this.items = items;

        // Sorted once here; later changes to the list are not re-sorted.
        Collections.sort(items, new ActivityOrderComparator(7));
    }

    @Override
    public final int itemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new CriticViewHolder(d_2.h(parent, R.layout.critics_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
        final CriticViewHolder holder = (CriticViewHolder)holder2;

        // Holders are recycled, so every optional view is hidden first and only the chosen branch
        // turns its views back on.
        holder.pointsView.setVisibility(View.GONE);
        holder.starsView.setVisibility(View.GONE);
        holder.glassesView.setVisibility(View.GONE);
        holder.reviewerView.setVisibility(View.GONE);
        holder.competitionView.setVisibility(View.GONE);
        // The divider separates rows, so the first row has none.
        holder.dividerView.setVisibility(position != 0 ? View.VISIBLE : View.GONE);

        final CriticItem item = items.get(position);

        if (item.isCritic()) {
            WineCriticReview review = item.getReview();

            // Without a critic the row stays empty apart from the divider.
            if (review.getWineCritic() != null) {
                String reviewerText = activity.getString(R.string.wine_facts_critic, review.getWineCritic().getName());

                // With a review date, the critic line and the date formatted for the current
                // locale are combined through joinWithoutNulls.
                if (review.getReviewed_at() != null) {
                    final ArrayList<String> parts = new ArrayList<>();

                    parts.add(reviewerText);
                    parts.add(TextUtils.getTime(review.getReviewed_at(), LocaleProvider.getInstance().getLocale(), CoreApplication.instance));

                    reviewerText = ColorUtils.joinWithoutNulls(parts);
                }

                holder.reviewerView.setText(reviewerText);
                holder.reviewerView.setVisibility(View.VISIBLE);

                // Score type: 0 = points, 1 = stars, 2 = glasses
                switch (review.getWineCritic().getScore_type()) {
                    // Types other than 0, 1 and 2 match no case and leave every score view hidden;
                    // for example, type 0 with score "92" and maximum 100 passes both into the
                    // critic_score_max_score string.
                    case 0:
                        holder.pointsView.setText(activity.getString(R.string.critic_score_max_score, review.getScore(), review.getWineCritic().getScore_max()));
                        holder.pointsView.setVisibility(View.VISIBLE);
                        break;
                    case 1: {
                        // The maximum score sets the number of stars drawn.
                        holder.starsView.setNumStars(review.getWineCritic().getScore_max());
                        float rating = 0.0F;
                        try {
                            // The score arrives as a string, e.g. "4.5" gives a rating of 4.5.
                            rating = Float.parseFloat(review.getScore());
                        } catch (Exception e) {
                            // an unparseable score is shown as zero
                        }
                        holder.starsView.setRating(rating);
                        holder.starsView.setVisibility(View.VISIBLE);
                        break;
                    }
                    case 2: {
                        // Same as the star case but drawn in the glasses bar.
                        holder.glassesView.setNumStars(review.getWineCritic().getScore_max());
                        float rating = 0.0F;
                        try {
                            rating = Float.parseFloat(review.getScore());
                        } catch (Exception e) {
                            // an unparseable score is shown as zero
                        }
                        holder.glassesView.setRating(rating);
                        holder.glassesView.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        } else {
            Award award = item.getAward();
            // First line: medal text and trophy, each added only when present.
            final ArrayList<String> parts1 = new ArrayList<>();

            if (award.getMedal() != null) {
                parts1.add(activity.getString(R.string.wine_facts_medal, award.getMedal()));
            }

            if (award.getTrophy() != null) {
                parts1.add(award.getTrophy());
            }

            holder.pointsView.setText(ColorUtils.joinWithoutNulls(parts1));
            // The three award lines are made visible even when all their parts are absent.
            holder.pointsView.setVisibility(View.VISIBLE);

            final ArrayList<String> parts2 = new ArrayList<>();

            if (award.getScore() != null) {
                parts2.add(activity.getString(R.string.wine_facts_score, award.getScore()));
            }

            // A year of 0 counts as absent.
            if (award.getYear() != 0) {
                parts2.add(activity.getString(R.string.wine_facts_year, String.valueOf(award.getYear())));
            }

            holder.reviewerView.setText(ColorUtils.joinWithoutNulls(parts2));
            holder.reviewerView.setVisibility(View.VISIBLE);

            final ArrayList<String> parts3 = new ArrayList<>();

            // Third line: competition name and edition.
            if (award.getCompetition() != null) {
                parts3.add(award.getCompetition().getName());
            }

            if (award.getEdition() != null) {
                parts3.add(award.getEdition());
            }

            holder.competitionView.setText(ColorUtils.joinWithoutNulls(parts3));
            holder.competitionView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Caches the row's views once per holder so binding avoids repeated lookups.
     */
    public final class CriticViewHolder extends RecyclerView.ViewHolder {
        public final IndicatorRatingBar starsView;
        public final IndicatorRatingBar glassesView;
        public final TextView pointsView;
        public final TextView reviewerView;
        public final TextView competitionView;
        public final View dividerView;

        public CriticViewHolder(View itemView) {
            super(itemView);

            starsView       = (IndicatorRatingBar) itemView.findViewById(R.id.critic_rating_stars);
            glassesView     = (IndicatorRatingBar) itemView.findViewById(R.id.critic_rating_glasses);
            pointsView      = (TextView) itemView.findViewById(R.id.critic_points);
            reviewerView    = (TextView) itemView.findViewById(R.id.critic_reviewer);
            competitionView = (TextView) itemView.findViewById(R.id.critic_competition);
            dividerView     = itemView.findViewById(R.id.divider);
        }
    }
}
