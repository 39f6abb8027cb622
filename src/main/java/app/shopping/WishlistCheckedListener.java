/*
 * Reacts to a wishlist toggle on a vintage. Turning it on adds the vintage to the wishlist through
 * WishlistVintage and logs an analytics event; turning it off looks up the current user's stored
 * wishlisted entry for the vintage and toggles that entry, falling back to the user vintage given
 * at construction.
 */
package app.shopping;

import android.widget.CompoundButton;

import app.analytics.EventTracker;
import app.campaign2.WishlistVintage;
import org.greenrobot.greendao.Property;
import app.database.DatabaseHelper;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import queries.QueryHelper;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.fragments.VintageBaseFragment;

public final class WishlistCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final VintageBaseFragment fragment;
    public final Vintage vintage;
    public final UserVintage userVintage;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VintageBaseFragment fragment = this.fragment;
        Vintage vintage = this.vintage;
        UserVintage userVintage = this.userVintage;

        if (isChecked) {
            // Adding uses the label the user's wine was scanned from and records an analytics event.
            new WishlistVintage(vintage, userVintage != null ? userVintage.getLocal_label_id() : null, true).toggleWishlist();
            EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_BUTTON_ADD_TO_WISHLIST);
        } else {
            int defaultValue = VintageBaseFragment.DEFAULT_VALUE;

            // Prefer the current user's wishlisted entry for this vintage, if one is stored.
            QueryBuilder query = DatabaseHelper.getUserVintageDao2().queryBuilder();
            Property userIdProperty = UserVintageDao.Properties.User_id;
            WhereCondition.PropertyCondition userCondition = QueryHelper.currentUserCondition(userIdProperty);
            WhereCondition[] conditions = new WhereCondition[2];
            Property vintageIdProperty = UserVintageDao.Properties.Vintage_id;
            conditions[0] = android.support.v4.media.a_2.f(vintage, vintageIdProperty);
            Property wishlistedAtProperty = UserVintageDao.Properties.Wishlisted_at;
            conditions[1] = wishlistedAtProperty.isNotNull();
            // Matches the current user's rows for this vintage whose Wishlisted_at is set;
            // conditions[0] is built from the vintage and the Vintage_id property.
            query.where(userCondition, conditions);

            // The same query is rebuilt with limit 1 because greenDAO's unique throws when more
            // than one row matches; the result replaces only the local userVintage, not the field.
            if (query.count() > 0L) {
                QueryBuilder wishlistQuery = DatabaseHelper.getUserVintageDao2().queryBuilder();
                WhereCondition.PropertyCondition wishlistUserCondition = QueryHelper.currentUserCondition(userIdProperty);
                WhereCondition[] wishlistConditions = {android.support.v4.media.a_2.f(vintage, vintageIdProperty), wishlistedAtProperty.isNotNull()};
                wishlistQuery.where(wishlistUserCondition, wishlistConditions);
                wishlistQuery.limit(1);
                userVintage = (UserVintage) wishlistQuery.unique();
            }
            // E.g. with no stored wishlisted row, a non-null constructor userVintage is toggled,
            // and with neither nothing changes; unchecking never logs an event.
            if (userVintage != null) {
                new WishlistVintage(userVintage).toggleWishlist();
            }
        }
    }

    public WishlistCheckedListener(VintageBaseFragment vintageBaseFragment, Vintage vintage, UserVintage userVintage) {
        super();
        this.fragment = vintageBaseFragment;
        this.vintage = vintage;
        this.userVintage = userVintage;
    }
}
