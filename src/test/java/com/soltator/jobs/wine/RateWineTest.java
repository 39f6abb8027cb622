/*
 * Checks that a rating picked on the decimal review screen is stored locally and then posted. A
 * dev server is started for each test, and its URL is put in a system property before Host.start
 * runs. Wine, vintage and user-vintage rows are inserted before the screen starts. The shared
 * runWork waits for work enqueued under a tag, loads its worker class by name and runs it with its
 * stored input, so the other tests in the package can check what reaches the server. stop clears
 * the property and stops the server after each test.
 */
package com.soltator.jobs.wine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.testing.TestWorkerBuilder;

import com.soltator.CoreApplication;
import com.soltator.activities.DecimalReviewActivity;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.tools.Host;
import com.soltator.views.DecimalRatingView;

import app.database.DatabaseHelper;
import app.net.interceptors.SessionManager;
import java.util.List;
import java.util.concurrent.Executors;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import soltator.devserver.DevServer;
import com.soltator.R;

/** A rating picked on the review screen is stored, queued and sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class RateWineTest {
    /**
     * Set only once the test starts it, so stop has to cope with null when the test failed
     * earlier.
     */
    private DevServer server;

    @After
    public void stop() {
        // Clearing the property keeps this server's URL from reaching later tests in the same JVM.
        System.clearProperty(SessionManager.BASE_URL_PROPERTY);
        if (server != null) server.stop();
    }

    @Test
    public void ratingReachesTheServer() throws Exception {
        // Port 0 lets the server take a free port; url() then reports the one it took.
        server = DevServer.start(0, null);
        server.reply("v/9.0.1/user_vintages/900/reviews", "{\"id\":555,\"rating\":4.2}");
        System.setProperty(SessionManager.BASE_URL_PROPERTY, server.url());
        Application app = Host.start();
        CoreApplication.instance.getWineListPreferences().edit().putLong("userId", 5L).commit();
        DatabaseHelper.getWineDao2().insert(new Wine(7L, "Barolo", null, null, null, false, 3L, null, null, null));
        DatabaseHelper.getVintageDao2().insert(new Vintage(70L, "Borgogno Barolo 2015", "2015", 7L, "img70", null, null, null));
        UserVintage mine = new UserVintage();
        mine.setUser_id(5L);
        mine.setVintage_id(70L);
        // Server id 900 is the one the review path "user_vintages/900/reviews" is built from.
        mine.setId(900L);
        DatabaseHelper.getUserVintageDao2().insert(mine);

        Intent intent = new Intent(app, DecimalReviewActivity.class)
                .putExtra("VINTAGE_ID", 70L).putExtra("LOCAL_USER_VINTAGE_ID", mine.getLocal_id());
        DecimalReviewActivity activity = Robolectric.buildActivity(DecimalReviewActivity.class, intent).setup().get();
        // Fifty rounds of a 20 ms sleep followed by a looper drain give the screen about a second
        // of real time to finish its loading before the rating is set.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((DecimalRatingView) activity.findViewById(R.id.decimal_rating)).setRating(4.2f);
        shadowOf(Looper.getMainLooper()).idle();
        // clickMenuItem returns whether the done item was found and handled; false fails here.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_done));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Review review = DatabaseHelper.getUserVintageDao2().load(mine.getLocal_id()).getLocal_review();
        assertNotNull("the rating is stored as the wine's review", review);
        assertEquals(4.2f, review.getRating(), 0.001f);

        // The tag joins "queue_review", the user vintage's local id and the review's local id;
        // local ids 1 and 2 give "queue_review12".
        ListenableWorker.Result result = runWork(app, "queue_review" + mine.getLocal_id() + review.getLocal_id());
        assertTrue(result instanceof ListenableWorker.Result.Success);
        String sent = server.get("v/9.0.1/user_vintages/900/reviews");
        assertNotNull("the review reached the server", sent);
        // The body is checked for the key=value pair "rating=4.2", not for JSON.
        assertTrue(sent, sent.contains("rating=4.2"));
    }

    /** Runs the work the app enqueued under that tag, as the job scheduler would once online. */
    static ListenableWorker.Result runWork(Application app, String name) throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosByTag(name).get();
        // Polls every 50 ms for up to 60 s while nothing is queued, because the enqueue may land
        // on a background thread after the UI step.
        for (long end = System.currentTimeMillis() + 60_000; infos.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            infos = WorkManager.getInstance(app).getWorkInfosByTag(name).get();
        }
        // Exactly one item must be queued under the tag; none or duplicates fail with the tag in
        // the message.
        assertEquals("work queued under " + name, 1, infos.size());
        String id = infos.get(0).getId().toString();
        // The spec is read on a separate single-thread executor, and the test thread blocks until
        // the read completes.
        WorkSpec spec = Executors.newSingleThreadExecutor().submit(() ->
                WorkManagerImpl.getInstance(app).getWorkDatabase().workSpecDao().getWorkSpec(id)).get();
        @SuppressWarnings("unchecked")
        Class<? extends Worker> type = (Class<? extends Worker>) Class.forName(spec.workerClassName);
        // doWork runs synchronously with the spec's input data and no scheduling constraints, so
        // its Result can be returned directly.
        return TestWorkerBuilder.from(app, type, Executors.newSingleThreadExecutor()).setInputData(spec.input).build().doWork();
    }
}
