/*
 * Handles clicks on the wishlist toggle. The toggle has already flipped when the click arrives, so
 * a checked state means add and an unchecked one means remove; either way the button is set to
 * match and an analytics event records the action.
 */
package app.campaign2;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import android.view.View;
import android.widget.ToggleButton;

import com.soltator.CoreApplication;
import com.soltator.SingleClickListener;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;

import app.analytics.EventTracker;
import ui.binding.RatingButtonsBinding;
import app.database.DatabaseHelper;

/**
 * Toggles the wishlist state of this vintage for the current user.
 */
public final class WishlistToggleListener extends SingleClickListener {
    private final RatingButtonsBinding binding;
    private final UserVintage userVintage;
    private final Vintage vintage;
    private final Long wishlistedAt;

    public WishlistToggleListener(RatingButtonsBinding binding, UserVintage userVintage, Vintage vintage,
                           Long wishlistedAt) {
        super(500L);
        this.binding = binding;
        this.userVintage = userVintage;
        this.vintage = vintage;
        this.wishlistedAt = wishlistedAt;
    }

    @Override
    public final void onSingleClick(View v) {
        boolean showWishlistAdd = false;
        if (((ToggleButton) binding.addRatingButton).isChecked()) {
            showWishlistAdd = true;
            new WishlistVintage(vintage, wishlistedAt, true).toggleWishlist();
            ((ToggleButton) binding.addRatingButton).setChecked(true);
        } else {

            // Removing prefers the current user's wishlisted row for this vintage from the
            // database and falls back to the user vintage given at bind time; vintage must be
            // non-null here.
            UserVintage localUserVintage = userVintage;
            // Prefer the current user's wishlisted row for this vintage, if there is one
            Property userIdProperty = UserVintageDao.Properties.User_id;
            Property vintageIdProperty = UserVintageDao.Properties.Vintage_id;
            Property wishlistedAtProperty = UserVintageDao.Properties.Wishlisted_at;
            QueryBuilder countBuilder = DatabaseHelper.getUserVintageDao().queryBuilder();
            countBuilder.where(userIdProperty.eq(CoreApplication.getUserId()),
                    new WhereCondition[]{vintageIdProperty.eq(vintage.getId()), wishlistedAtProperty.isNotNull()});
            // The count guards the second query so unique() runs only when a row exists; with
            // several matches limit(1) keeps unique() to one.
            if (countBuilder.count() > 0L) {
                QueryBuilder uservBuilder = DatabaseHelper.getUserVintageDao().queryBuilder();
                uservBuilder.where(userIdProperty.eq(CoreApplication.getUserId()),
                        new WhereCondition[]{vintageIdProperty.eq(vintage.getId()), wishlistedAtProperty.isNotNull()});
                uservBuilder.limit(1);
                localUserVintage = (UserVintage) uservBuilder.unique();
            }
            // With no row and no bound user vintage nothing is removed, yet the toggle still ends
            // unchecked.
            if (localUserVintage != null) {
                new WishlistVintage(localUserVintage).toggleWishlist();
            }
            ((ToggleButton) binding.addRatingButton).setChecked(false);
        }
        // Add or Remove follows the toggle state, not whether a row was found.
        EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_BUTTON_ADD_TO_WISHLIST,
                "Action", ((showWishlistAdd) ? "Add" : "Remove"));
    }
}
