/*
 * Binds a vintage's wishlist toggle and rating button from local data. bindRating works out which
 * rating to show: first the current user's own local review on the user vintage, then, failing
 * that, the user's newest stored review of any vintage of the same wine, favouring this vintage.
 * It labels and tints the button, reports the outcome to an optional callback, and keeps
 * lastRating for the rating click that bindButtons wires up. The toggle is hidden without a
 * vintage and checked from the wishlist state.
 */
package app.campaign2;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ToggleButton;

import com.google.android.material.button.MaterialButton;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.views.ReviewViewHelper;

import java.util.List;

import ui.binding.RatingButtonsBinding;
import app.database.DatabaseHelper;
import app.solbenor.VintageDetailsAdapter;
import soltator.web.app.R;

/**
 * Binds the wishlist toggle and the rating button.
 */
public final class RatingButtonBinder {
    /**
     * Rating passed to the rating screen on click; null when nothing is known.
     */
    public Float lastRating;
    public boolean hasRating;
    /**
     * True unless the user vintage carries a local review with a user id.
     */
    public boolean localReviewAbsent;

    /**
     * The rating button's handler captures this binder, not the values, so later bindRating calls
     * change what a click passes to the rating screen.
     */
    public final void bindButtons(final RatingButtonsBinding binding, final UserVintage userVintage,
            final Vintage vintage, final Long wishlistedAt,
            final VintageDetailsAdapter.Host host) {
        ((ToggleButton) binding.addRatingButton).setOnClickListener(new WishlistToggleListener(
                binding, userVintage, vintage, wishlistedAt));
        ((MaterialButton) binding.contentView).setMaxWidth(Integer.MAX_VALUE);
        ((MaterialButton) binding.contentView).setOnClickListener(v -> navigation.FriendProfileNavigator
                .rateVintage((android.app.Activity) v.getContext(), userVintage, vintage, lastRating));
    }

    public final void bindRating(RatingButtonsBinding binding, UserVintage userVintage, Vintage vintage,
            app.compat.TaggedCallback callback) {
        // Each call resets state first, so values from an earlier bind never leak into this one; a
        // local review counts only when it has a user id.
        localReviewAbsent = true;
        lastRating = null;
        if (userVintage != null) {
            Review review = userVintage.getLocal_review();
            if (review != null && review.getUserId() == null) {
                review = null;
            }
            if (review != null) {
                lastRating = review.getRating();
                localReviewAbsent = false;
            }
        }
        Float localRating = null;
        String date = null;
        // The stored-review lookup runs only when the local review gave no rating, so a local
        // rating of 0 still skips it and leads to the add-rating label.
        if (vintage != null && lastRating == null) {
            long wineId = vintage.getWine_id();
            long vintageId = vintage.getId();
            QueryBuilder queryBuilder = DatabaseHelper.getReviewDao().queryBuilder();
            queryBuilder.where(ReviewDao.Properties.UserId.eq(CoreApplication.getUserId()), new WhereCondition[0]);
            Property joinedIdProperty = VintageDao.Properties.Id;
            queryBuilder.join(ReviewDao.Properties.VintageId, Vintage.class, joinedIdProperty)
                    .where(VintageDao.Properties.Wine_id.eq(wineId));
            queryBuilder.limit(1);
            // Reviews of this exact vintage first, then the newest ones
            String order = "CASE WHEN J1." + joinedIdProperty.columnName + " = " + vintageId
                    + " THEN 1 ELSE 2 END, T." + ReviewDao.Properties.Created_at.columnName + " DESC";
            queryBuilder.orderRaw(order);
            List list = queryBuilder.list();
            Review review;
            if (!list.isEmpty()) {
                review = (Review) list.get(0);
            } else {
                review = null;
            }
            if (review != null) {
                String reviewedVintage = review.getReview_vintage().getYear();
                // date keeps the reviewed year only when it differs from this vintage's year; e.g.
                // this vintage 2018 and a stored 2015 review rated 4.0 give date "2015" and
                // localRating 4.0, while a stored 2018 review gives a null date.
                if (reviewedVintage.equals(vintage.getYear())
                        || "".equals(reviewedVintage)) {
                    reviewedVintage = null;
                }
                date = reviewedVintage;
                localRating = review.getRating();
            }
        }
        ((MaterialButton) binding.contentView).setIconTint(null);
        if ((lastRating == null || lastRating == 0f)
                && (localRating == null || localRating == 0f)) {
            ((MaterialButton) binding.contentView).setText(R.string.add_your_rating);
            ((MaterialButton) binding.contentView).setIcon(ReviewViewHelper
                    .getGradientDecimalIcon(((MaterialButton) binding.contentView).getContext()));
            ((MaterialButton) binding.contentView).setStrokeColorResource(R.color.smoke);
            hasRating = false;
            if (callback != null) {
                callback.showRating(null, null, false);
            }
        } else {
            hasRating = true;
            ((MaterialButton) binding.contentView).setIcon(ReviewViewHelper
                    .getGradientDecimalIcon(((MaterialButton) binding.contentView).getContext()));
            // Reached with no other-year review: the shown rating is lastRating when non-zero,
            // else localRating. With a local review the button reads you-rated in the rating's
            // colour; without one it offers rate again and lastRating takes the stored rating so
            // the click carries it.
            if (TextUtils.isEmpty(date) || localRating == null || localRating == 0f) {
                Float statsRating = localRating;
                if (lastRating != null && lastRating != 0f) {
                    statsRating = lastRating;
                }
                if (!localReviewAbsent) {
                    String buttonText = ((MaterialButton) binding.contentView).getContext()
                            .getString(R.string.you_rated_current_vintage, statsRating);
                    ColorStateList rating = ReviewViewHelper.getIconTintForRating(statsRating);
                    ((MaterialButton) binding.contentView).setIconTint(rating);
                    ((MaterialButton) binding.contentView).setStrokeColor(rating);
                    ((MaterialButton) binding.contentView).setText(buttonText);
                    if (callback != null) {
                        callback.showRating(null, null, true);
                    }
                } else {
                    ((MaterialButton) binding.contentView).setText(R.string.rate_again);
                    lastRating = statsRating;
                    if (callback != null) {
                        callback.showRating(lastRating, null, false);
                    }
                }
            } else {
                // A rating from another year: e.g. with 2015 rated 4.0 on a 2018 vintage, the
                // button asks to rate 2018 and the callback gets 4.0 and "2015".
                if (!TextUtils.isEmpty(vintage.getYear())) {
                    ((MaterialButton) binding.contentView).setText(((MaterialButton) binding.contentView)
                            .getContext().getString(R.string.rate_vintage, vintage.getYear()));
                } else {
                    ((MaterialButton) binding.contentView).setText(R.string.rate_again);
                }
                if (callback != null) {
                    callback.showRating(localRating, date, false);
                }
            }
        }

        ((HorizontalScrollView) binding.rootView).setVisibility(View.VISIBLE);

        // Without a vintage the wishlist toggle is hidden, since its click handler needs the
        // vintage's id.
        if (vintage == null) {

            ((ToggleButton) binding.addRatingButton).setVisibility(View.GONE);
        } else {
            ((ToggleButton) binding.addRatingButton).setVisibility(View.VISIBLE);
        }

        boolean isWishlisted = UserVintageUtils.isWishlisted(userVintage, vintage);
        ((ToggleButton) binding.addRatingButton).setChecked(isWishlisted);
    }
}
