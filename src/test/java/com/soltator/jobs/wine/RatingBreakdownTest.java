/*
 * Checks that the rating breakdown of a vintage whose stored statistics are marked BELOW_THRESHOLD
 * is replaced by the server's vintage for the same wine and year. Locally, vintage 70 holds 3
 * ratings averaging 3.9, while the server answers with 12 ratings. The test waits until the
 * breakdown fragment's vintage shows 12, so a screen that kept the local data times out in await.
 */
package com.soltator.jobs.wine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.soltator.activities.AverageRatingActivity;
import com.soltator.databasemanager.vivinomodels.StatisticsStatus;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageStatistics;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.jobs.shop.ShopJob;

import app.campaign2.VintageImageUtils;
import app.database.DatabaseHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rating breakdown of a vintage below the rating threshold fetches the vintage of that year again and shows it. */
@RunWith(RobolectricTestRunner.class)
public class RatingBreakdownTest extends ShopJob {
    @Test
    public void breakdownBelowThresholdShowsTheServersVintage() throws Exception {
        // The path is built from wine id 7 and year "2015", both matching the rows inserted below.
        server.put("v/9.0.0/wines/7/years/2015",
                "{\"id\":70,\"year\":\"2015\",\"statistics\":{\"ratings_count\":12,\"ratings_average\":4.1,\"status\":\"NORMAL\"}}");
        DatabaseHelper.getWineDao2().insert(new Wine(7L, "Barolo", null, null, null, false, null, null, null, null));
        DatabaseHelper.getDaoSession().getVintageStatisticsDao().insert(new VintageStatistics(70L, 3, 3.9f, StatisticsStatus.BELOW_THRESHOLD));
        DatabaseHelper.getVintageDao2().insert(new Vintage(70L, "Barolo 2015", "2015", 7L, null, null, null, null));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AverageRatingActivity.class).putExtra("VINTAGE_ID", 70L);
        AverageRatingActivity activity = Robolectric.buildActivity(AverageRatingActivity.class, intent).setup().get();
        // Both checks are needed because the fragment's vintage can be set from local data first;
        // only the refetched one has a count of 12.
        await(() -> activity.pagerAdapter.ratingsBreakDownFragment.vintage != null
                && VintageImageUtils.getStatistics(activity.pagerAdapter.ratingsBreakDownFragment.vintage).ratingsCount == 12);

        assertEquals(Integer.valueOf(12), VintageImageUtils.getStatistics(activity.pagerAdapter.ratingsBreakDownFragment.vintage).ratingsCount);
    }
}
