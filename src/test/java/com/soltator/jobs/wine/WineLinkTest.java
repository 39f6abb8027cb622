/*
 * Checks that a link to a vintage the phone does not hold fetches that vintage from the server and
 * shows it. A local vintage 70 page is opened first, so the fetched page for vintage 80 is the
 * second page in the process. open starts a screen for a vintage id and waits until its vintage is
 * set. The fetched page's action bar must show the winery as title and the wine with its year as
 * subtitle.
 */
package com.soltator.jobs.wine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.soltator.activities.ActivityConstants;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.elbevik.activities.FetchVintageInfoActivity;
import com.soltator.jobs.shop.ShopJob;

import app.database.DatabaseHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A link opens the wine page of a vintage the phone doesn't hold; it is fetched from the server (a second page in the process). */
@RunWith(RobolectricTestRunner.class)
public class WineLinkTest extends ShopJob {
    @Test
    public void linkedVintageIsFetchedAndShown() throws Exception {
        server.put("v/9.0.0/vintages/80", "{\"id\":80,\"name\":\"Conterno Barbera 2019\",\"year\":\"2019\",\"wine\":{\"id\":8,\"name\":\"Barbera\",\"winery\":{\"id\":4,\"name\":\"Conterno\"}}}");
        DatabaseHelper.getWineDao2().insert(new Wine(7L, "Barolo", null, null, null, false, null, null, null, null));
        DatabaseHelper.getVintageDao2().insert(new Vintage(70L, "Barolo 2015", "2015", 7L, "img70", null, null, null));
        // Opening the local vintage first puts a page in the process before the link is followed.
        open(VintageDetailsActivity.class, 70L);

        ActivityConstants page = open(FetchVintageInfoActivity.class, 80L);
        assertFalse(page.isFinishing());
        // "Conterno" comes only from the server's winery object, since vintage 80 is not stored
        // locally.
        assertEquals("Conterno", String.valueOf(page.getSupportActionBar().getTitle()));
        // The subtitle joins the wine's name "Barbera" and the year "2019".
        assertEquals("Barbera 2019", String.valueOf(page.getSupportActionBar().getSubtitle()));
    }

    private static ActivityConstants open(Class<? extends ActivityConstants> type, long vintageId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("VINTAGE_ID", vintageId);
        ActivityConstants page = Robolectric.buildActivity(type, intent).setup().visible().get();
        // await returns once the page's vintage is set, whether it came from the database or the
        // server.
        await(() -> page.vintage != null);
        return page;
    }
}
