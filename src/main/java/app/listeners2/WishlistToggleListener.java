/*
 * Adds a vintage to the user's wishlist or removes it when a toggle changes. Checking builds a new
 * WishlistVintage from the vintage and the host's userId and toggles it. Unchecking toggles a
 * wishlisted UserVintage row from the local database for this vintage, or the one given at
 * construction when no such row exists. When neither is present, nothing happens.
 */
package app.listeners2;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import android.widget.CompoundButton;

import app.campaign2.WishlistVintage;
import app.database.DatabaseHelper;
import queries.QueryHelper;

import com.soltator.activities.ShowImageActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;

public final class WishlistToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final Vintage vintage;
    public final ShowImageActivity.ShareableVintage host;
    public final UserVintage userVintage;

    public WishlistToggleListener(Vintage vintage, ShowImageActivity.ShareableVintage host, UserVintage userVintage) {
        this.vintage = vintage;
        this.host = host;
        this.userVintage = userVintage;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Vintage vintage = this.vintage;
        ShowImageActivity.ShareableVintage host = this.host;
        UserVintage userVintage = this.userVintage;

        if (isChecked) {
            // Save wishlist item
            WishlistVintage wishlistVintage = new WishlistVintage(vintage, host.userId, true);
            wishlistVintage.toggleWishlist();
        } else {
            // Remove wishlist item
            QueryBuilder queryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
            // The user condition comes from QueryHelper, and the array below adds a vintage-id
            // condition and requires a non-null Wishlisted_at.
            WhereCondition.PropertyCondition userCondition = QueryHelper.conditionFor(UserVintageDao.Properties.User_id);
            WhereCondition[] conditions = new WhereCondition[]{android.support.v4.media.a_2.f(vintage, UserVintageDao.Properties.Vintage_id), UserVintageDao.Properties.Wishlisted_at.isNotNull()};
            queryBuilder.where(userCondition, conditions);
            // The count only decides whether to fetch. A fresh builder with the same conditions is
            // then limited to one row, so greenDAO's unique() returns a single entity instead of
            // throwing on several matches.
            if (queryBuilder.count() > 0L) {
                queryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
                userCondition = QueryHelper.conditionFor(UserVintageDao.Properties.User_id);
                conditions = new WhereCondition[]{android.support.v4.media.a_2.f(vintage, UserVintageDao.Properties.Vintage_id), UserVintageDao.Properties.Wishlisted_at.isNotNull()};
                queryBuilder.where(userCondition, conditions);
                queryBuilder.limit(1);
                // A stored row replaces the constructor's userVintage; without one, the
                // constructor's value is kept.
                userVintage = (UserVintage) queryBuilder.unique();
            }

            // With no stored row and a null constructor value, unchecking removes nothing.
            if (userVintage != null) {
                WishlistVintage wishlistVintage = new WishlistVintage(userVintage);
                wishlistVintage.toggleWishlist();
            }
        }

    }

}
