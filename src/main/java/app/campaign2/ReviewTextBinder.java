/*
 * Fills a review header. It writes the author line, either "You" or the alias in a name template,
 * then a sentence saying who rated what. The rating bar shows only for a positive rating. Finally,
 * the text inside the <big-name> tags becomes a link to the author's profile. Which sentence is
 * used depends on whether the reviewer is the current user and how the review's vintage year
 * compares with the vintage argument.
 */
package app.campaign2;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;


import com.soltator.activities.WineListResultActivity;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.views.ClickSpan;
import com.soltator.views.SpannableTextView;

import soltator.web.app.R;

/**
 * Binds a review's author and rating text.
 */
@SuppressLint("UseSparseArrays")
public final class ReviewTextBinder {
    public static final int DEFAULT_INDEX = 0;
    public static void bindReviewText(WineListResultActivity activity, SpannableTextView spannable, ReviewBackend review, RatingBar bar, long userId, String vintage) {
        // The bar is made visible first. Later steps hide it again when the rating is not
        // positive.
        bar.setVisibility(View.VISIBLE);
        User user = review.user;
        // res is both the empty fallback for a missing alias and the sentence being built.
        String res = "";
        double rating = review.getRating();

        // No user: show the name template with an empty name
        if (user == null) {
            // Returns early, so the rating bar is handled here.
            spannable.setText(activity.getString(R.string.user_name, res));
            if (rating > 0) {
                bar.setRating((float) rating);
            } else {
                bar.setVisibility(View.GONE);
            }
            return;
        }

        // Show "You" in case the rating was from the user
        if (userId == user.getId()) {
            spannable.setText(R.string.you_big_name);
        } else {
            String alias = user.getAlias();

            if (TextUtils.isEmpty(alias)) {
                alias = res;
            }
            spannable.setText(activity.getString(R.string.user_name, alias));
        }
        Vintage vintageOfRating = review.vintage;
        // A missing vintage or year gives null, which TextUtils.isEmpty treats as empty.
        String vintageYear = (vintageOfRating != null ? vintageOfRating.getYear() : null);

        // TODO: these vars are not actually being updated anywhere...
        String winery = "";
        String wine = "";

        // With wine set to "", the choice rests on vintageYear. A year leads to the vintage
        // branch, and no year leads to the "this wine" branch.
        if (!TextUtils.isEmpty(wine) && !TextUtils.isEmpty(vintageYear)) {
            if (userId == user.getId()) {
                res = String.format(activity.getString(R.string.you_rated_wine_from_this_winery), wine);
            } else {
                String alias = user.getAlias();

                if (TextUtils.isEmpty(alias)) {
                    alias = res;
                }
                res = String.format(activity.getString(R.string.user_name_rated_wine_from_this_winery), alias, wine);
            }
        } else if (TextUtils.isEmpty(wine) && !TextUtils.isEmpty(vintageYear)) {
            // Rated a specific vintage
            if (vintageYear.equals(vintage)) {
                if (userId == user.getId()) {
                    res = activity.getString(R.string.you_rated_it);
                } else {
                    String alias = user.getAlias();

                    if (TextUtils.isEmpty(alias)) {
                        alias = res;
                    }
                    res = String.format(activity.getString(R.string.user_name_rated_it), alias);
                }
            } else {
                if (userId == user.getId()) {
                    res = String.format(activity.getString(R.string.you_rated_the_year_edition), vintageYear);
                } else {
                    String alias = user.getAlias();

                    if (TextUtils.isEmpty(alias)) {
                        alias = res;
                    }
                    res = String.format(activity.getString(R.string.user_name_rated_the_year_edition), alias, vintageYear);
                }
            }
        } else {
            // Rated this wine
            if (userId == user.getId()) {
                res = activity.getString(R.string.you_rated_this_wine);
            } else {
                String alias = user.getAlias();

                if (TextUtils.isEmpty(alias)) {
                    alias = res;
                }
                res = String.format(activity.getString(R.string.user_name_rated_this_wine), alias);
            }
        }

        // A non-empty winery replaces whatever sentence was built above.
        if (!TextUtils.isEmpty(winery)) {
            if (userId == user.getId()) {
                res = String.format(activity.getString(R.string.you_rated_wine_from_this_winery), winery);
            } else {
                String alias = user.getAlias();

                if (TextUtils.isEmpty(alias)) {
                    alias = "";
                }
                res = String.format(activity.getString(R.string.user_name_rated_wine_from_this_winery), alias, winery);
            }
        }

        if (rating > 0) {
            // A positive rating adds a trailing space to the sentence.
            res = res + " ";
            bar.setVisibility(View.VISIBLE);
            bar.setRating((float) rating);
        } else {
            bar.setVisibility(View.GONE);
        }

        if (!res.isEmpty()) {
            spannable.setText(res);
            // The +10 skips the 10 characters of "<big-name>". For "<big-name>Ann</big-name> rated
            // it", fromIndex is 10, toIndex is 13 and the name is "Ann". The chosen string must
            // contain both tags, or substring throws.
            int fromIndex = res.indexOf("<big-name>") + 10;
            int toIndex = res.indexOf("</big-name>");
            String ratingText = res.substring(fromIndex, toIndex);

            // review.user is non-null here because the null case returned earlier. Clicking opens
            // the profile for that user's id.
            ClickSpan.clickify(spannable, ratingText, v -> navigation.FriendProfileNavigator.openProfile(activity, review.user.getId()), null);
        }
    }

}
