package app.labelscan;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.soltator.databasemanager.othermodels.RatingsDistribution;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.views.databinding.RatingBreakdownLayoutBinding;

/**
 * Fills the rating breakdown of a vintage: one bar per star count (1 to 5, keyed "1" to "5" in the
 * distribution), each as long as its share of all ratings, with the count beside it.
 */
public final class RatingBreakdownBinder {

    public static void bindRatingBreakdown(RatingBreakdownLayoutBinding binding, UserVintage userVintage, Vintage vintage, RatingsDistribution distribution) {
        ProgressBar[] bars = {binding.progressBarForOneStar, binding.progressBarForTwoStar, binding.progressBarForThreeStar, binding.progressBarForFourStar, binding.progressBarForFiveStar};
        TextView[] texts = {binding.txtRatingOne, binding.txtRatingTwo, binding.txtRatingThree, binding.txtRatingFour, binding.txtRatingFive};
        int total = 0;
        for (Integer count : distribution.values()) {
            total += count != null ? count : 0;
        }
        for (int star = 1; star <= 5; star++) {
            Integer count = distribution.get(String.valueOf(star));
            int value = count != null ? count : 0;
            bars[star - 1].setMax(total);
            bars[star - 1].setProgress(value);
            texts[star - 1].setText(String.valueOf(value));
        }
    }
}
