/*
 * Checks the region browser: a country row for France, when clicked, unfolds its region, and
 * clicking that region starts the region's detail screen. The inserted region's country code "fr"
 * ties Bordeaux to France, and the country's 5L matches the region id. Rows are read by position,
 * with the country at 0 and its first region at 1.
 */
package com.soltator.jobs.wine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.elbevik.activities.RegionBrowserActivity;
import com.soltator.elbevik.activities.RegionDetailActivity;
import com.soltator.jobs.shop.ShopJob;

import app.database.DatabaseHelper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import soltator.web.app.R;

/** The region browser lists the countries with regions; a country unfolds its regions, a region opens its page. */
@RunWith(RobolectricTestRunner.class)
public class RegionBrowserTest extends ShopJob {
    @Test
    public void countryUnfoldsItsRegionsAndARegionOpens() throws Exception {
        DatabaseHelper.getCountryDao().insertOrReplace(new Country("fr", 1L, "France", "france", 1, 10, 5L));
        DatabaseHelper.getRegionDao().insertOrReplace(new Region(5L, "Bordeaux", "bordeaux", "fr", null, 0, 10, null));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegionBrowserActivity.class);
        RegionBrowserActivity browser = Robolectric.buildActivity(RegionBrowserActivity.class, intent).setup().visible().get();
        await(() -> browser.recyclerView.getChildCount() > 0);
        // The header row's text is built from the country's name.
        assertEquals("Regions in France", ((TextView) browser.recyclerView.getChildAt(0).findViewById(R.id.regions_in)).getText().toString());

        browser.recyclerView.getChildAt(0).performClick();
        // Unfolding adds the region as a second child, so the wait is for more than one row.
        await(() -> browser.recyclerView.getChildCount() > 1);
        assertEquals("Bordeaux", ((TextView) browser.recyclerView.getChildAt(1).findViewById(R.id.name)).getText().toString());

        // Two seconds of looper time pass before the second click, so it does not fall within one
        // click interval of the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        browser.recyclerView.getChildAt(1).performClick();
        Intent next = shadowOf(browser).getNextStartedActivity();
        assertEquals(RegionDetailActivity.class.getName(), next.getComponent().getClassName());
        // 5 is the inserted region's id; the default 0 would mean the extra was not put.
        assertEquals(5L, next.getLongExtra("object_id", 0L));
    }
}
