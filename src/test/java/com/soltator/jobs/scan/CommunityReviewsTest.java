/*
 * Starts a DevServer holding one review for vintage 70 and points SessionManager at it. It stores
 * that vintage and its wine locally, opens AllReviewActivity for it, and polls until the adapter
 * holds the loaded review. The server and the base-URL property are released in @After even when
 * the test fails.
 */
package com.soltator.jobs.scan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.R;
import com.soltator.activities.AllReviewActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.tools.Host;

import app.database.DatabaseHelper;
import app.net.interceptors.SessionManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import soltator.devserver.DevServer;

/** The community reviews of a wine are loaded from the server and listed. */
@RunWith(RobolectricTestRunner.class)
public class CommunityReviewsTest {
    private DevServer server;

    @After
    public void stop() {
        System.clearProperty(SessionManager.BASE_URL_PROPERTY);
        // The null check covers a failure before the server was started.
        if (server != null) server.stop();
    }

    @Test
    public void reviewsOfAWineAreLoadedAndListed() throws Exception {
        // With a null seed there are no files on disk; the one response is registered with put.
        server = DevServer.start(0, null);
        server.put("v/9.0.0/vintages/70/reviews",
                "[{\"id\":501,\"rating\":4.5,\"note\":\"Lovely cherries\",\"user\":{\"id\":9,\"alias\":\"Ann\"}}]");
        // The property is set before Host.start(), so the app is started against this server.
        System.setProperty(SessionManager.BASE_URL_PROPERTY, server.url());
        Host.start();
        // A user id of 5 is written to the wine list preferences before the screen opens.
        CoreApplication.instance.getWineListPreferences().edit().putLong("userId", 5L).commit();
        Wine wine = new Wine(7L);
        wine.setName("Ripasso");
        // Wine 7 and vintage 70 are stored locally so the screen finds the vintage named by
        // VINTAGE_ID.
        DatabaseHelper.getWineDao2().insert(wine);
        Vintage vintage = new Vintage(70L);
        vintage.setYear("2018");
        vintage.setWine_id(7L);
        DatabaseHelper.getVintageDao2().insert(vintage);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllReviewActivity.class).putExtra("VINTAGE_ID", 70L);
        AllReviewActivity activity = Robolectric.buildActivity(AllReviewActivity.class, intent).setup().get();
        AllReviewActivity.ReviewAdapter adapter =
                (AllReviewActivity.ReviewAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        // Polls for up to 60 seconds. Each pass sleeps 50 ms and then idles the main looper so
        // work posted to it, such as an adapter update, runs. The loop stops as soon as reviews is
        // non-empty.
        for (long end = System.currentTimeMillis() + 60_000; adapter.reviews.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one review, the single entry the server holds.
        assertEquals(1, adapter.reviews.size());
        assertEquals("Lovely cherries", adapter.reviews.get(0).getNote());
    }
}
