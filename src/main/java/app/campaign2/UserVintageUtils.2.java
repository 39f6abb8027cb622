package app.campaign2;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import android.text.TextUtils;

import app.database.DatabaseHelper;
import app.listeners2.MultiClickListener;
import queries.QueryHelper;
import reviews.ReviewRepository;
import app.solbenor.LogAdapter;
import app.solbenor.VintageMenu;
import app.solbenor.VintageMenuItem;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import soltator.web.app.R;

/**
 * Static helpers that fill a wine page's log menu from the current user's stored user vintages.
 */
public final class UserVintageUtils {

    /**
     * Counts the current user's user-vintage rows for this exact vintage, narrowed to int. A null
     * vintage returns 0 without touching the database.
     */
    public static int countOwnedVintages(Vintage vintage) {
        if (vintage == null) {
            return 0;
        }

        QueryBuilder builder = DatabaseHelper.getUserVintageDao().queryBuilder();
        builder.where(QueryHelper.eqCurrentUser(UserVintageDao.Properties.User_id),
                new WhereCondition[]{android.support.v4.media.a_2.f(vintage, UserVintageDao.Properties.Vintage_id)});
        return (int) builder.count();
    }

    /**
     * A null userVintage skips the price, place, note and drinking-window entries, but the
     * wishlist, cellar and previously-had entries are still added with the null passed on. A null
     * vintage skips the winery, wishlist, same-wine and review sections. Items inserted at index 0
     * stack in reverse, so the my-wines item ends up above the winery item.
     */
    public static void populateVintageMenu(UserVintage userVintage, Vintage vintage, LogAdapter adapter, boolean showDrinkingWindow) {

        if (userVintage != null) {
            if (userVintage.getPrice_id() != null) {
                adapter.addPriceEntry(userVintage);
            }

            if (userVintage.getPlace() != null) {
                adapter.addPlaceEntry(userVintage);
            }

            if (!TextUtils.isEmpty(userVintage.getPersonal_note())) {
                adapter.addPersonalNoteEntry(userVintage);
            }

            // The drinking window is added only when the caller asks for it and one is stored.
            if (showDrinkingWindow && userVintage.getDrinkingWindow() != null) {
                adapter.addDrinkingWindow(userVintage);
            }

        }
        adapter.addWishlistEntry(userVintage, vintage);
        adapter.addCellarInfo(userVintage, vintage);
        adapter.addPreviouslyHadEntry(userVintage);

        int vintagesFromWineryCount = 0;

        // The whole chain from vintage to local wine to local winery must be present, because the
        // query reads the wine id and winery id from it.
        if (vintage != null && vintage.getLocal_wine() != null && vintage.getLocal_wine().getLocal_winery() != null) {
            // The user's vintages of other wines made by the same winery
            QueryBuilder builder = DatabaseHelper.getUserVintageDao().queryBuilder();
            builder.where(QueryHelper.eqCurrentUser(UserVintageDao.Properties.User_id));
            Join vintageJoin = builder.join(UserVintageDao.Properties.Vintage_id, Vintage.class);
            Property wineIdProperty = VintageDao.Properties.Wine_id;
            vintageJoin.f.a(wineIdProperty.notEq(vintage.getLocal_wine().getId()), new WhereCondition[0]);
            builder.join(vintageJoin, wineIdProperty, Wine.class, WineDao.Properties.Id)
                    .where(WineDao.Properties.Winery_id.eq(vintage.getLocal_wine().getWinery_id()));
            List<UserVintage> vintagesFromWinery = builder.list();

            // One vintage can have several rows, so only the first row per vintage id is kept. For
            // example, rows with vintage ids 5, 5 and 7 give a count of 2.
            if (!vintagesFromWinery.isEmpty()) {
                HashSet<Object> hashSet = new HashSet<>();
                List<UserVintage> vintages = new ArrayList<>();
                for (UserVintage currentVintage : vintagesFromWinery) {
                    if (!hashSet.contains(currentVintage.getVintage_id())) {
                        hashSet.add(currentVintage.getVintage_id());
                        vintages.add(currentVintage);
                    }
                }
                vintagesFromWineryCount = vintages.size();
            }
        }

        if (vintagesFromWineryCount > 0) {
            VintageMenu menu = adapter.menu;
            String quantityString = menu.context.getResources()
                    .getQuantityString(R.plurals.x_other_wines_from_this_winery, vintagesFromWineryCount,
                            Integer.valueOf(vintagesFromWineryCount));
            com.stripe.android.view.g_2 listener = new com.stripe.android.view.g_2(8, menu, vintage);
            // Inserted at index 0. The my-wines item inserted later also goes to index 0 and
            // pushes this one to second place.
            menu.items.add(0, new VintageMenuItem(8, R.drawable.ic_bottles_16dp, quantityString, listener, null, null, null));
        }

        // Counts the user's rows for this same vintage. The entry is added only when the count is
        // positive.
        int userVintagesCount = countOwnedVintages(vintage);
        if (userVintagesCount > 0) {
            adapter.addOtherUsersEntry(vintage, userVintagesCount);
        }

        List<UserVintage> wishlistedVintages;

        // The empty list makes the size check below skip the wishlist item.
        if (vintage == null) {
            wishlistedVintages = Collections.emptyList();
        } else {
            List<UserVintage> vintages = new ArrayList<>();
            wishlistedVintages = vintages;
            // Wishlisted vintages of the same wine, other than this one
            QueryBuilder builder = DatabaseHelper.getUserVintageDao().queryBuilder();
            Property vintageIdProperty = UserVintageDao.Properties.Vintage_id;
            builder.where(
                    UserVintageDao.Properties.Wishlisted_at.isNotNull(),
                    new WhereCondition[]{
                            vintageIdProperty.notEq(vintage.getId()),
                            QueryHelper.eqCurrentUser(UserVintageDao.Properties.User_id)
                    }
            );
            builder.join(vintageIdProperty, Vintage.class)
                    .where(
                            VintageDao.Properties.Wine_id.eq(vintage.getWine_id())
                    );
            List<UserVintage> wishlistentries = builder.list();

            if (!wishlistentries.isEmpty()) {
                // Keeps the first row per vintage id, so each wishlisted vintage appears once in
                // the list handed to the listener.
                final HashSet<Object> hashSet = new HashSet<>();
                for (final UserVintage current : wishlistentries) {
                    if (!hashSet.contains(current.getVintage_id())) {
                        hashSet.add(current.getVintage_id());
                        vintages.add(current);
                    }
                }
            }
        }

        // With exactly one entry, the text shows that entry's year, which needs its local vintage
        // to be non-null. With more, it shows the count; 3 distinct vintages give the count form
        // with 3.
        if (wishlistedVintages.size() > 0) {
            VintageMenu menu = adapter.menu;
            String text = wishlistedVintages.size() > 1
                    ? menu.context.getString(R.string.wishlisted_x_other_vintages, Integer.valueOf(wishlistedVintages.size()))
                    : menu.context.getString(R.string.wishlisted_the_x_vintage,
                    wishlistedVintages.get(0).getLocal_vintage().getYear());
            com.stripe.android.view.a_2 listener = new com.stripe.android.view.a_2(17, menu, wishlistedVintages);
            // Appended at the end, unlike the winery and my-wines items, which go to the top.
            menu.items.add(new VintageMenuItem(10, R.drawable.ic_wishlist_16dp, text, listener, null, null, null));
        }


        int userCurrentWineVintages;
        if (vintage == null) {
            userCurrentWineVintages = 0;
        } else {
            // Distinct other vintages of the same wine in the user's wines
            QueryBuilder builder = DatabaseHelper.getUserVintageDao().queryBuilder();
            Property vintageIdProperty = UserVintageDao.Properties.Vintage_id;
            builder.where(vintageIdProperty.notEq(vintage.getId()),
                    new WhereCondition[]{QueryHelper.eqCurrentUser(UserVintageDao.Properties.User_id)});
            builder.join(vintageIdProperty,
                    Vintage.class)
                    .where(
                            VintageDao.Properties.Wine_id.eq(vintage.getWine_id())
                    );
            List<UserVintage> vintages = builder.list();
            // Only the set size is used, so this counts distinct vintage ids without keeping rows.
            // Ids 5, 5 and 7 give 2.
            final HashSet<Object> hashSet = new HashSet<>();
            for (final UserVintage current : vintages) {
                if (!hashSet.contains(current.getVintage_id())) {
                    hashSet.add(current.getVintage_id());
                }
            }
            userCurrentWineVintages = hashSet.size();
        }

        if (userCurrentWineVintages > 0) {
            VintageMenu menu = adapter.menu;
            String quantityString = menu.context.getResources()
                    .getQuantityString(R.plurals.x_other_vintage_in_my_wines, userCurrentWineVintages,
                            Integer.valueOf(userCurrentWineVintages));
            MultiClickListener listener = new MultiClickListener(8, menu, vintage);
            // Index 0 puts this above the winery item added earlier.
            menu.items.add(0, new VintageMenuItem(9, R.drawable.ic_bottles_16dp, quantityString, listener, null, null, null));
        }

        if (vintage != null) {
            // Reviews of this wine by the current user. The adapter is updated only when the list
            // is non-empty.
            final List<Review> reviews = ReviewRepository.getReviews(vintage.getWine_id(), CoreApplication.getUserId(), null);

            if (!reviews.isEmpty()) {
                adapter.setReviews(reviews);
            }
        }
    }

}
