/*
 * Opens explore results with a price range of 10 to 40 and checks the explore query the server
 * saw. It then opens the filter screen and reads the search object that screen is given.
 */
package com.soltator.jobs.wine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.soltator.activities.ExploreResultsActivity;
import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.jobs.shop.ShopJob;

import filters.FilterCategory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Explore results filtered by price ask the server with both prices and hand both to the filter screen. */
@RunWith(RobolectricTestRunner.class)
public class ExplorePriceFilterTest extends ShopJob {
    @Test
    public void filterScreenGetsBothPrices() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExploreResultsActivity.class)
                .putExtra("price_min", 10f).putExtra("price_max", 40f).putExtra("we_search", new WineExplorerSearch());
        ExploreResultsActivity results = Robolectric.buildActivity(ExploreResultsActivity.class, intent).setup().get();
        // Waits for both the request object and a query on the explore path, so the query read
        // below exists.
        await(() -> results.exploreRequest != null && server.lastQuery("v/9.0.0/vintages/_explore") != null);
        String query = server.lastQuery("v/9.0.0/vintages/_explore");
        assertTrue(query, query.contains("price_range_min=10") && query.contains("price_range_max=40"));

        // Any view from the screen can be passed here; the category is TYPE, yet both prices must
        // still reach the started screen.
        results.onClick(results.findViewById(android.R.id.content), FilterCategory.TYPE);
        WineExplorerSearch handed = (WineExplorerSearch) shadowOf(results).getNextStartedActivity().getSerializableExtra("we_search");
        // The floats are compared with a tolerance of 0.001.
        assertEquals(10f, handed.getPrice_range_minimum(), 0.001f);
        assertEquals(40f, handed.getPrice_range_maximum(), 0.001f);
    }
}
