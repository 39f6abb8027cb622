/*
 * Seeds the local database with wineries, wines, vintages and user vintages for user 12, then
 * opens list screens and compares the order of vintage ids they show. One test goes through the
 * wishlist's sort-and-filter screen and plays its result back. The other opens a grape page,
 * follows its see-all-ratings link and checks that only that grape's rated wines are listed.
 * wine() builds each set of rows from one vintage id, and listed() maps the adapter back to
 * vintage ids, so expected lists are written as vintage ids.
 */
package com.soltator.jobs.social2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseWineListActivity;
import com.soltator.activities.MyWishlistActivity;
import com.soltator.activities.RatingListActivity;
import com.soltator.activities.SortAndFilterActivity;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.GrapeToWine;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserRatedGrape;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.elbevik.activities.GrapeDetailActivity;
import com.soltator.jobs.social.Net;
import com.soltator.tools.Host;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.database.DatabaseHelper;
import soltator.web.app.R;
import winelist.SectionType2;

/** My wines' Sort & filter, and a grape page's "See all N ratings": the wine lists narrowed and ordered as chosen. */
@RunWith(RobolectricTestRunner.class)
public class SortAndFilterTest {
    private Net net;

    @Before
    public void setUp() throws Exception {
        // userId 12 must match the user id that wine() gives each user vintage.
        Net.startWithTestWork();
        CoreApplication.instance.getWineListPreferences().edit().putLong("userId", 12L).commit();
        net = new Net();
        // The two regions carry the country codes fr and it; the filter screen offers countries
        // from the listed wines' regions, which is how a France box appears.
        DatabaseHelper.getRegionDao().insertOrReplace(new Region(1L, "Burgundy", "burgundy", "fr", null, 0, 10, null));
        DatabaseHelper.getRegionDao().insertOrReplace(new Region(2L, "Piedmont", "piedmont", "it", null, 0, 10, null));
    }

    @After
    public void tearDown() {
        net.stop();
        Host.endProcess();
    }

    /** One of the user's wines: its winery is "Estate <wine>"; wishlisted at the given time, or rated at it. */
    private static UserVintage wine(long vintageId, String name, long regionId, long wishlistedAt, Long reviewAt) {
        // Ids are derived from the vintage id so the rows link up. For 41 the winery is 141, the
        // wine is 31 and, below, the user vintage is 541; the wine points at winery 141 and at
        // regionId, and the vintage points at wine 31.
        DatabaseHelper.getWineryDao2().insertOrReplace(new Winery(vintageId + 100, "Estate " + name, null, null, null, null, null, null, null, null, null, null, null, null));
        DatabaseHelper.getWineDao2().insertOrReplace(new Wine(vintageId - 10, name, name, null, null, false, vintageId + 100, regionId, null, null));
        DatabaseHelper.getVintageDao2().insertOrReplace(new Vintage(vintageId, name + " 2016", "2016", vintageId - 10, null, null, null, null));
        UserVintage uv = new UserVintage();
        uv.setId(vintageId + 500);
        uv.setUser_id(12L);
        uv.setVintage_id(vintageId);
        uv.setCreated_at(new Date(wishlistedAt));
        // Without a review time the wine is on the wishlist; with one it is rated instead and has
        // no wishlist time.
        if (reviewAt == null) {
            uv.setWishlisted_at(new Date(wishlistedAt));
        }
        DatabaseHelper.getUserVintageDao2().insert(uv);
        // The user vintage is inserted first so that its local id exists for the 4-star review by
        // user 12 at reviewAt. It is then updated to point back at the review's local id.
        if (reviewAt != null) {
            Review review = new Review(null, null, 4f, null, null, new Date(reviewAt), 12L, vintageId, uv.getLocal_id(), null);
            DatabaseHelper.getReviewDao2().insert(review);
            uv.setReview_id(review.getLocal_id());
            DatabaseHelper.getUserVintageDao2().update(uv);
        }
        return uv;
    }

    /**
     * Adapter item ids are user-vintage keys; each one is loaded and turned into its vintage id,
     * keeping the adapter's order.
     */
    private static List<Long> listed(BaseWineListActivity screen) {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < screen.listFragment.adapter.getItemCount(); i++) {
            ids.add(DatabaseHelper.getUserVintageDao2().load(screen.listFragment.adapter.getItemId(i)).getVintage_id());
        }
        return ids;
    }

    @Test
    public void chosenSortAndFilterReorderAndNarrowTheWishlist() throws Exception {
        // Wishlisted at 1000, 2000 and 3000 ms. Chablis and Pomerol are in region 1 (fr), Barolo
        // in region 2 (it).
        wine(41L, "Chablis", 1L, 1000L, null);
        wine(42L, "Barolo", 2L, 2000L, null);
        wine(43L, "Pomerol", 1L, 3000L, null);
        MyWishlistActivity wishlist = Robolectric.buildActivity(MyWishlistActivity.class, new Intent()).setup().get();
        // Waits for all three rows and for the view model's filters, which the country boxes are
        // built from.
        Net.await(() -> wishlist.listFragment.adapter.getItemCount() == 3 && !wishlist.viewModel.getFilters().isEmpty());
        assertEquals("newest wish first", List.of(43L, 42L, 41L), listed(wishlist));

        wishlist.sortAndFilterText.performClick();
        // The sort-and-filter screen is started for a result, and its intent is then used to build
        // that screen directly.
        Intent asked = shadowOf(wishlist).getNextStartedActivityForResult().intent;
        assertEquals(SortAndFilterActivity.class.getName(), asked.getComponent().getClassName());
        SortAndFilterActivity choices = Robolectric.buildActivity(SortAndFilterActivity.class, asked).setup().get();
        RadioButton checkedSort = choices.findViewById(choices.sortOptions.getCheckedRadioButtonId());
        assertEquals("starts from the list's sort", SectionType2.LATEST_WINES, checkedSort.getTag());
        // The tags are enum constants, so == is enough to pick the winery-name option.
        for (int i = 0; i < choices.sortOptions.getChildCount(); i++) {
            RadioButton sort = (RadioButton) choices.sortOptions.getChildAt(i);
            if (sort.getTag() == SectionType2.WINERY_NAME) sort.performClick();
        }
        CheckBox france = null;
        for (CheckBox box : choices.filterBoxes) {
            assertFalse("nothing chosen yet", box.isChecked());
            // Every box must start unchecked; the France box is kept by its label.
            if ("France".contentEquals(box.getText())) france = box;
        }
        assertNotNull("the list's countries offered", france);
        france.performClick();
        // Done must set RESULT_OK; its result intent is then handed back to the wishlist as that
        // screen's answer.
        choices.findViewById(R.id.done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(choices).getResultCode());

        shadowOf(wishlist).receiveResult(asked, Activity.RESULT_OK, shadowOf(choices).getResultIntent());
        Net.await(() -> wishlist.listFragment.adapter.getItemCount() == 2);
        // France keeps 41 and 43. Sorted by winery, Estate Chablis comes before Estate Pomerol, so
        // 41 comes before 43.
        assertEquals("French wines by winery name", List.of(41L, 43L), listed(wishlist));
    }

    @Test
    public void seeAllRatingsOfAGrapeListsThatGrapesRatings() throws Exception {
        // Both grapes exist so that the link rows below can tie wines to either one.
        DatabaseHelper.getGrapeDao2().insert(new Grape(12L, "Nebbiolo", "nebbiolo", true, 40));
        DatabaseHelper.getGrapeDao2().insert(new Grape(13L, "Chardonnay", "chardonnay", true, 40));
        DatabaseHelper.getUserRatedGrapeDao2().insert(new UserRatedGrape(12L, 12L, null, 4.2F, 5));
        // All three wines are rated, at 1000, 2000 and 3000 ms, and none is wishlisted.
        wine(42L, "Barolo", 2L, 1000L, 1000L);
        wine(44L, "Barbaresco", 2L, 2000L, 2000L);
        wine(41L, "Chablis", 1L, 3000L, 3000L);
        // Wines 32 and 34 (vintages 42 and 44) link to grape 12, and wine 31 (vintage 41) links to
        // grape 13.
        DatabaseHelper.getDaoSession().getGrapeToWineDao().insert(new GrapeToWine(null, 12L, 32L));
        DatabaseHelper.getDaoSession().getGrapeToWineDao().insert(new GrapeToWine(null, 12L, 34L));
        DatabaseHelper.getDaoSession().getGrapeToWineDao().insert(new GrapeToWine(null, 13L, 31L));

        GrapeDetailActivity grape = Robolectric.buildActivity(GrapeDetailActivity.class, new Intent().putExtra("object_id", 12L)).setup().get();
        grape.seeAllRatingsView.performClick();
        Intent seeAll = shadowOf(grape).getNextStartedActivity();
        assertEquals(RatingListActivity.class.getName(), seeAll.getComponent().getClassName());
        RatingListActivity ratings = Robolectric.buildActivity(RatingListActivity.class, seeAll).setup().get();
        Net.await(() -> ratings.listFragment.adapter.getItemCount() > 0);
        // Chablis belongs to grape 13 and drops out. Of the rest, 44, rated at 2000, comes before
        // 42, rated at 1000.
        assertEquals("the grape's ratings, newest first", List.of(44L, 42L), listed(ratings));
    }
}
