/*
 * Two tests of GrapeDetailActivity, each with its own DevServer and base-URL property, released in
 * @After. The first stores grape 12 and two rated-grape rows locally, then checks the title, the
 * rank text and the description that arrives from the server. The second syncs five rated wines
 * with DownloadUserWineDataWorker. It then checks that the grape page lists three of its wines and
 * that See all opens a rating list of four.
 */
package com.soltator.jobs.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.soltator.CoreApplication;
import com.soltator.R;
import com.soltator.activities.RatingListActivity;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.UserRatedGrape;
import com.soltator.elbevik.activities.GrapeDetailActivity;
import com.soltator.jobs.social.Net;
import com.soltator.tools.Host;
import com.soltator.workers.DownloadUserWineDataWorker;

import app.database.DatabaseHelper;
import app.net.interceptors.SessionManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import soltator.devserver.DevServer;

/** A grape page shows the grape, where it ranks among the user's rated grapes, and the server's description. */
@RunWith(RobolectricTestRunner.class)
public class GrapePageTest {
    private DevServer server;

    @After
    public void stop() {
        System.clearProperty(SessionManager.BASE_URL_PROPERTY);
        if (server != null) server.stop();
        // Host.endProcess() follows because each test calls Host.start().
        Host.endProcess();
    }

    @Test
    public void grapePageShowsRankAndDescription() throws Exception {
        server = DevServer.start(0, null);
        server.put("v/9.0.0/grapes/12", "{\"description\":\"Tannic and tall\"}");
        System.setProperty(SessionManager.BASE_URL_PROPERTY, server.url());
        Host.start();
        CoreApplication.instance.getWineListPreferences().edit().putLong("userId", 5L).commit();
        // Grape 12 matches the object_id the page is opened with and the server's grapes/12 entry.
        DatabaseHelper.getGrapeDao2().insert(new Grape(12L, "Nebbiolo", "nebbiolo", true, 40));
        // The two rows differ in their float values, 4.5 for grape 13 and 4.2 for grape 12, and
        // the test expects grape 12 to rank second.
        DatabaseHelper.getUserRatedGrapeDao2().insert(new UserRatedGrape(5L, 13L, null, 4.5F, 2));
        DatabaseHelper.getUserRatedGrapeDao2().insert(new UserRatedGrape(5L, 12L, null, 4.2F, 5));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GrapeDetailActivity.class)
                .putExtra("object_id", 12L);
        GrapeDetailActivity activity = Robolectric.buildActivity(GrapeDetailActivity.class, intent).setup().get();
        assertFalse(activity.isFinishing());
        assertEquals("Nebbiolo", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("This is your 2 top rated grape", ((TextView) activity.findViewById(R.id.x_rated)).getText().toString());

        TextView description = activity.findViewById(R.id.explore_description);
        // Polls for up to 60 seconds until the description turns visible, idling the main looper
        // every 50 ms so posted work runs.
        for (long end = System.currentTimeMillis() + 60_000; description.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Tannic and tall", description.getText().toString());
    }

    /** A rated wine of the user's library as the server sends it: its vintage with its picture, its wine's one grape and the review. */
    private static String rated(int id, int grapeId) {
        // Every id derives from id. For example, rated(901, 12) gives vintage 101, wine 51 named
        // Wine 901, review 1001 and hour digit 1 in created_at. Ids 901 to 905 are thus created an
        // hour apart, with a higher id being newer.
        return "{\"id\":" + id + ",\"vintage\":{\"id\":" + (id - 800) + ",\"year\":\"2016\",\"image\":{\"location\":\"//img/" + id + "\"},\"wine\":{\"id\":" + (id - 850)
                + ",\"name\":\"Wine " + id + "\",\"grapes\":[" + grapeId + "]}},\"review\":{\"id\":" + (id + 100)
                + ",\"rating\":4.0,\"created_at\":\"2026-12-01T0" + (id - 900) + ":00:00.000Z\"}}";
    }

    /** After the user's rated wines sync, a grape page lists those of that grape and "See all N ratings" lists their ratings. */
    @Test
    public void syncedWinesShowOnTheirGrapePage() throws Exception {
        server = DevServer.start(0, null);
        // The server's stats give grape 12 a ratings_count of 4, the number the See all link must
        // show.
        server.put("v/9.0.0/users/5/grapes", "[{\"grape_id\":12,\"ratings_average\":4.0,\"ratings_count\":4}]");
        // Four of the five wines use grape 12; only 903 uses grape 13.
        server.put("v/9.0.0/user_vintages", "[" + rated(901, 12) + "," + rated(902, 12) + "," + rated(903, 13) + ","
                + rated(904, 12) + "," + rated(905, 12) + "]");
        System.setProperty(SessionManager.BASE_URL_PROPERTY, server.url());
        Application app = Host.start();
        CoreApplication.instance.getWineListPreferences().edit().putLong("userId", 5L).commit();
        DatabaseHelper.getGrapeDao2().insert(new Grape(12L, "Nebbiolo", "nebbiolo", true, 40));

        // enqueue queues the sync, and runWork then runs the work named queue_user_vintage.
        DownloadUserWineDataWorker.enqueue();
        MyWinesSyncTest.runWork(app, "queue_user_vintage");
        // Five reviews mean every synced wine was saved, including the one of grape 13.
        Net.await(() -> DatabaseHelper.getReviewDao2().count() == 5);
        GrapeDetailActivity grape = Robolectric.buildActivity(GrapeDetailActivity.class, new Intent().putExtra("object_id", 12L)).setup().get();
        assertEquals("the newest three of its wines", 3, grape.ratingsRecyclerView.getAdapter().getItemCount());
        // Four matches both the server's ratings_count and the four wines of grape 12, while the
        // page itself lists only three.
        assertEquals("See all 4 ratings", grape.seeAllRatingsView.getText().toString());
        grape.seeAllRatingsView.performClick();
        // The rating list is built from the intent that clicking See all started.
        RatingListActivity ratings = Robolectric.buildActivity(RatingListActivity.class, shadowOf(grape).getNextStartedActivity()).setup().get();
        // Waits for the list to load all four before the final check.
        Net.await(() -> ratings.listFragment.adapter.getItemCount() == 4);
        assertEquals("the grape's four ratings", 4, ratings.listFragment.adapter.getItemCount());
    }
}
