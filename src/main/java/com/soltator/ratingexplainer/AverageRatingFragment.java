package com.soltator.ratingexplainer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.soltator.databasemanager.othermodels.Statistics;

import soltator.web.app.R;

/**
 * First page of the rating explainer: the vintage's average rating and count ("statistics") and
 * its rank percentile ("percent", rank / total * 100, so the share of wines it is rated above is
 * 100 minus it; 0 or below when the vintage has no usable ranking).
 */
public class AverageRatingFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView averageView = new TextView(inflater.getContext());
        TextView countView = new TextView(inflater.getContext());
        TextView percentView = new TextView(inflater.getContext());
        root.addView(averageView);
        root.addView(countView);
        root.addView(percentView);

        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        Statistics statistics = (Statistics) args.getSerializable("statistics");
        if (statistics != null && statistics.ratingsAverage != null && statistics.ratingsAverage > 0.0f) {
            averageView.setText(String.valueOf(statistics.ratingsAverage));
        } else {
            averageView.setText(R.string.without_average_rating);
        }
        int count = statistics != null && statistics.ratingsCount != null ? statistics.ratingsCount : 0;
        countView.setText(getResources().getQuantityString(R.plurals.x_ratings, count, count));
        int percent = args.getInt("percent");
        if (percent > 0) {
            percentView.setText(getString(R.string.average_rating_better_than, 100 - percent));
        } else {
            percentView.setVisibility(View.GONE);
        }
        return root;
    }
}
