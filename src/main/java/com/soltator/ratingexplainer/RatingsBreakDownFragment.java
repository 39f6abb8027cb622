/*
 * onCreateView inflates the binding, loads the vintage by id only when none was set beforehand,
 * then draws through refreshViews, which can be called again later to redraw. Every star bar takes
 * the sum of all counts as its maximum, so each bar shows a share of the total.
 */
package com.soltator.ratingexplainer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.soltator.databasemanager.othermodels.RatingsDistribution;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.views.databinding.RatingBreakdownBinding;
import com.soltator.views.databinding.RatingBreakdownLayoutBinding;

import app.database.DatabaseHelper;
import soltator.web.app.R;

/**
 * Second page of the rating explainer: how many ratings the vintage ("VINTAGE_ID") got for each
 * star value, as bars relative to all its ratings.
 */
public class RatingsBreakDownFragment extends Fragment {
    /**
     * May be set before the view is created; then the "VINTAGE_ID" argument is never looked up.
     */
    public Vintage vintage;
    public RatingBreakdownBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RatingBreakdownBinding.inflate(inflater, container, false);
        if (vintage == null && getArguments() != null) {
            vintage = DatabaseHelper.getVintageDao2().load(getArguments().getLong("VINTAGE_ID"));
        }
        refreshViews();
        return binding.getRoot();
    }

    /** Shows the vintage's current distribution; nothing changes before the views exist. */
    public final void refreshViews() {
        if (binding == null || vintage == null) {
            return;
        }
        RatingsDistribution distribution = vintage.getRatings_distribution();
        // Null counts add nothing, and with no distribution the total stays 0; for example, {"1":
        // 2, "4": 6} gives a total of 8.
        int total = 0;
        if (distribution != null) {
            for (Integer count : distribution.values()) {
                total += count != null ? count : 0;
            }
        }
        RatingBreakdownLayoutBinding bars = binding.layoutRatingBreakdown;
        // Keys are the strings "1" to "5"; any other key still counts toward the total but gets no
        // bar. With the counts above, the one-star bar shows 2 of 8, the four-star bar 6 of 8, and
        // the rest 0.
        bindStar(bars.progressBarForOneStar, bars.txtRatingOne, distribution, "1", total);
        bindStar(bars.progressBarForTwoStar, bars.txtRatingTwo, distribution, "2", total);
        bindStar(bars.progressBarForThreeStar, bars.txtRatingThree, distribution, "3", total);
        bindStar(bars.progressBarForFourStar, bars.txtRatingFour, distribution, "4", total);
        bindStar(bars.progressBarForFiveStar, bars.txtRatingFive, distribution, "5", total);
        binding.ratingtext.setText(getResources().getQuantityString(R.plurals.x_ratings, total, total));
    }

    private static void bindStar(ProgressBar bar, TextView text, RatingsDistribution distribution, String star, int total) {
        Integer count = distribution != null ? distribution.get(star) : null;
        int value = count != null ? count : 0;
        // The maximum is at least 1, so with no ratings the bars stay empty instead of having a
        // zero range.
        bar.setMax(Math.max(total, 1));
        bar.setProgress(value);
        text.setText(String.valueOf(value));
    }
}
