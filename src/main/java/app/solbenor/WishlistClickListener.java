/*
 * Toggles the wine page's vintage on the user's wishlist from the wish button, then sets the
 * button's checked state and label and logs Add or Remove. It branches on the button's checked
 * state. Clicks pass through SingleClickListener, which is constructed with 500L.
 */
package app.solbenor;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import android.view.View;

import app.analytics.EventTracker;
import app.campaign2.WishlistVintage;
import app.database.DatabaseHelper;

import com.soltator.SingleClickListener;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import queries.QueryHelper;

import soltator.web.app.R;

/** Adds the vintage to the user's wishlist or removes it from there, and tracks the action. */
public final class WishlistClickListener extends SingleClickListener {

    public final VintageDetailsAdapter owner;
    public final VintageDetailsAdapter.ViewHolder holder;

    public WishlistClickListener(VintageDetailsAdapter owner, VintageDetailsAdapter.ViewHolder viewHolder) {
        super(500L);
        this.owner = owner;
        this.holder = viewHolder;
    }

    @Override
    public void onSingleClick(View view) {
        boolean isAddToWishlist = false;
        // In the checked branch, a count query runs first. Only when it finds a match does a
        // second query with the same conditions, limited to one row, replace the owner's
        // userVintage through unique().
        if (holder.wishButton.isChecked()) {
            UserVintage userVintage = owner.userVintage;
            QueryBuilder countQuery = DatabaseHelper.getUserVintageDao2().queryBuilder();
            countQuery.where(QueryHelper.property(UserVintageDao.Properties.User_id), new WhereCondition[]{android.support.v4.media.a_2.f(owner.vintage, UserVintageDao.Properties.Vintage_id), UserVintageDao.Properties.Wishlisted_at.isNotNull()});
            if (countQuery.count() > 0L) {
                QueryBuilder qb = DatabaseHelper.getUserVintageDao2().queryBuilder();
                qb.where(QueryHelper.property(UserVintageDao.Properties.User_id), new WhereCondition[]{android.support.v4.media.a_2.f(owner.vintage, UserVintageDao.Properties.Vintage_id), UserVintageDao.Properties.Wishlisted_at.isNotNull()});
                qb.limit(1);
                userVintage = (UserVintage) qb.unique();
            }
            // With no match and a null owner userVintage, nothing is toggled.
            if (userVintage != null) {
                new WishlistVintage(userVintage).toggleWishlist();
            }
            // The button is unchecked and relabeled even when no record was toggled.
            holder.wishButton.setChecked(false);
            holder.wishButton.setText(R.string.wishlist);
        } else {
            isAddToWishlist = true;
            // The add path builds a new wishlist entry from the owner's vintage and id, with true
            // as the third argument.
            new WishlistVintage(owner.vintage, owner.vintageId, true).toggleWishlist();
            holder.wishButton.setChecked(true);
            holder.wishButton.setText(R.string.wish_listed);
        }
        // isAddToWishlist stays false in the checked branch, so the event reports Remove there.
        EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_BUTTON_ADD_TO_WISHLIST, "Action", isAddToWishlist ? "Add" : "Remove");
    }
}
