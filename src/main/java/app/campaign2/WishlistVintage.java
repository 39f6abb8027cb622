/*
 * Sets or flips the wishlist state on the current user's rows for one vintage and queues the
 * matching server work. Each constructor updates wishlisted_at on every matching stored row right
 * away. toggleWishlist, called afterwards, picks the add or remove worker from userVintage's
 * wishlisted_at as it then stands and returns its local id.
 */
package app.campaign2;

import com.facebook.FacebookSdk;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.workers.AddToWishlistWorker;
import com.soltator.workers.RemoveFromWishlistWorker;

import app.database.DatabaseHelper;

import org.greenrobot.eventbus.EventBus;
import queries.QueryHelper;
import events.LocalVintageChangedEvent;
import network.NetworkUtils;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import reporting.ErrorReporter;

import java.util.Date;
import java.util.List;

public final class WishlistVintage {
    public UserVintage userVintage;

    public final long toggleWishlist() {
        // A non-null wishlisted_at queues the add worker; null queues the remove worker.
        if (userVintage.getWishlisted_at() != null) {
            AddToWishlistWorker.enqueue(FacebookSdk.getApplicationContext(), userVintage);
        } else {
            RemoveFromWishlistWorker.enqueueRemoveFromWishlist(FacebookSdk.getApplicationContext(), userVintage);
        }
        return userVintage.getLocal_id();
    }

    public WishlistVintage(UserVintage userVintage) {
        this.userVintage = userVintage;

        // The state is read from the passed item before any row changes. Each stored row of the
        // current user with the same vintage_id gets the opposite: now if the item was not
        // wishlisted, null if it was.
        Date wishlistedAt = userVintage.getWishlisted_at();
        QueryBuilder queryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
        queryBuilder.where(QueryHelper.matchesCurrentUser(UserVintageDao.Properties.User_id), UserVintageDao.Properties.Vintage_id.eq(this.userVintage.getVintage_id()));
        List<UserVintage> vintages = queryBuilder.list();
        if (!vintages.isEmpty()) {
            for (UserVintage storedVintage : vintages) {
                storedVintage.setWishlisted_at(wishlistedAt == null ? new Date() : null);
                storedVintage.update();
            }
        }

    }

    /**
     * Sets every matching row to the requested state and keeps the first as userVintage.
     */
    public WishlistVintage(Vintage vintage, Long localLabelId, boolean wishlist) {
        QueryBuilder queryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
        queryBuilder.where(QueryHelper.matchesCurrentUser(UserVintageDao.Properties.User_id), android.support.v4.media.a_2.f(vintage, UserVintageDao.Properties.Vintage_id));
        List<UserVintage> vintages = queryBuilder.list();

        if (!vintages.isEmpty()) {
            for (UserVintage userVintage1 : vintages) {
                userVintage1.setWishlisted_at(wishlist ? new Date() : null);
                userVintage1.update();
            }
            userVintage = vintages.get(0);
        }

        // With wishlist false and no stored row, userVintage stays null. With wishlist true and no
        // row, a new one is built for the current user, with created_at and wishlisted_at both set
        // to now.
        if (wishlist && userVintage == null) {
            userVintage = new UserVintage();
            userVintage.setUser_id(CoreApplication.getUserId());
            userVintage.setVintage_id(vintage.getId());
            userVintage.setCreated_at(new Date());
            userVintage.setWishlisted_at(new Date());

            try {
                LabelScan labelScan;
                // A given local label id takes precedence; otherwise labelScanForVintage supplies
                // the scan. Any exception in this block is logged, and the steps after the failing
                // one are skipped.
                if (localLabelId != null) {
                    ErrorReporter.getInstance().logValue(localLabelId, "localLabelId");
                    labelScan = NetworkUtils.loadLabelScan(localLabelId);
                } else {
                    labelScan = NetworkUtils.labelScanForVintage(vintage);
                }
                userVintage.setLocal_label_id(labelScan.getLocal_id());
                ErrorReporter.getInstance().logValue(labelScan.getLocal_id(), "local label id");
                DatabaseHelper.getUserVintageDao2().insert(userVintage);
                // The event carries the local id, which insert has assigned by this point.
                EventBus.getDefault().post(new LocalVintageChangedEvent(userVintage.getLocal_id()));
            } catch (Exception exception) {
                ErrorReporter.getInstance().logException(exception);
            }
        }

    }
}
