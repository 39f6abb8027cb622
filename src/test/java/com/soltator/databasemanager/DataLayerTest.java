/*
 * Exercises the local database in two ways. The first test goes through the app's DatabaseHelper
 * after Host.start(). The second uses fresh DaoMaster dev sessions on a named file. The first test
 * inserts a linked region, winery, wine, vintage, review and user vintage, clears the session, and
 * checks that the queries find the row and that each relation reads back. The second writes one
 * explore price through one session and loads it through another. Host.endProcess() runs after
 * each test.
 */
package com.soltator.databasemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.othermodels.RatingsDistribution;
import com.soltator.databasemanager.vivinomodels.DaoMaster;
import com.soltator.databasemanager.vivinomodels.DaoSession;
import com.soltator.databasemanager.vivinomodels.ExplorePrice;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.CoreApplication;
import com.soltator.UserVintageQueries;
import app.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import com.soltator.tools.Host;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local database as DaoMaster opens it: every table is created, and rows come back whole. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    @After
    public void endProcess() {
        Host.endProcess();
    }


    /**
     * Each call opens a new session on the same file. A row written through one session is
     * therefore read back by a different session.
     */
    private DaoSession open() {
        return DaoMaster.newDevSession(RuntimeEnvironment.getApplication(), "data-layer-test.db");
    }

    /** The database the app opens at its start: a wishlisted vintage comes back with its wine, winery and region. */
    @Test
    public void vintageComesBackWithItsWineWineryAndRegion() throws Exception {
        Host.start();
        // Fixed ids let each foreign key be set directly: region 5, winery 6, wine 7, vintage 70,
        // review 80.
        Region region = new Region(5L);
        region.setName("Valpolicella");
        DatabaseHelper.getRegionDao().insert(region);
        Winery winery = new Winery(6L);
        winery.setName("Cantina Example");
        winery.setRegion_id(5L);
        DatabaseHelper.getWineryDao().insert(winery);
        Wine wine = new Wine(7L);
        wine.setName("Ripasso");
        wine.setWinery_id(6L);
        wine.setRegion_id(5L);
        DatabaseHelper.getWineDao().insert(wine);
        Vintage vintage = new Vintage(70L);
        vintage.setYear("2018");
        vintage.setWine_id(7L);
        RatingsDistribution ratings = new RatingsDistribution();
        // A map-valued column; the entry "4.5" to 12 must survive the round trip through the
        // database.
        ratings.put("4.5", 12);
        vintage.setRatings_distribution(ratings);
        DatabaseHelper.getVintageDao().insert(vintage);
        Review review = new Review(80L);
        review.setRating(4.5F);
        review.setCreated_at(new Date());
        DatabaseHelper.getReviewDao().insert(review);
        UserVintage mine = new UserVintage(90L);
        // The row belongs to CoreApplication.getUserId(), the id the app reports for its current
        // user.
        mine.setUser_id(CoreApplication.getUserId());
        mine.setVintage_id(70L);
        mine.setReview_id(80L);
        // The test expects this row both in the wishlisted count and in the highly rated list, the
        // latter through its linked review of 4.5.
        mine.setWishlisted_at(new Date());
        DatabaseHelper.getUserVintageDao().insert(mine);
        // Clearing drops the session's cached entities. The reads below then come from the
        // database, and each getLocal_* relation is loaded again rather than handing back the
        // inserted objects.
        DatabaseHelper.getDaoSession().clear();

        assertEquals(1, UserVintageQueries.countWishlisted());
        List<UserVintage> rated = UserVintageQueries.getHighlyRatedVintages();
        assertEquals(1, rated.size());
        Vintage read = rated.get(0).getLocal_vintage();
        assertEquals("2018", read.getYear());
        assertEquals(Integer.valueOf(12), read.getRatings_distribution().get("4.5"));
        assertEquals("Ripasso", read.getLocal_wine().getName());
        assertEquals("Cantina Example", read.getLocal_wine().getLocal_winery().getName());
        assertEquals("Valpolicella", read.getLocal_wine().getLocal_winery().getLocal_region().getName());
    }

    @Test
    public void explorePriceKeepsEveryColumn() {
        // The null fourth argument is later read through getXms and the two-item list through
        // getPrice_group_id. This checks that an absent value stays null and a list column keeps
        // its order.
        ExplorePrice price = new ExplorePrice(3L, 12.5F, PriceAvailabilityType.values()[0], null,
                new ArrayList<>(Arrays.asList("a", "b")));
        open().getExplorePriceDao().insert(price);

        ExplorePrice read = open().getExplorePriceDao().load(3L);
        // A delta of 0 demands exactly 12.5 back.
        assertEquals(12.5F, read.getAmount(), 0F);
        assertEquals(PriceAvailabilityType.values()[0], read.getType());
        assertNull(read.getXms());
        assertEquals(Arrays.asList("a", "b"), read.getPrice_group_id());
    }
}
