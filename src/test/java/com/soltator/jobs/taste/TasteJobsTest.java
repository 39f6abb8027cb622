/*
 * Drives the taste-profile questionnaire, taste search and taste profile screens under Robolectric
 * against a DevServer whose URL reaches the app through a system property. Each test clicks real
 * views and idles the main looper. It then runs the work the screens queued with Work.runEnqueued
 * and reads what reached the server with Work.body. Setup order matters: the server and the
 * base-URL property must exist before Host.start builds the app, and WorkManager is emptied so
 * runEnqueued sees only this test's requests. Teardown clears the property, stops the server and
 * ends the process.
 */
package com.soltator.jobs.taste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.ListenableWorker;
import com.soltator.elbevik.activities.TasteProfileQuestionnaireActivity;
import com.soltator.elbevik.activities.TasteProfileSearchActivity;
import com.soltator.elbevik.activities.TasteProfileSearchSignalActivity;
import com.soltator.elbevik.activities.UserPreferenceActivity;
import com.soltator.tools.Host;
import com.soltator.workers.SendSignalWorker;
import app.database.DatabaseHelper;
import app.net.interceptors.SessionManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import soltator.devserver.DevServer;
import soltator.web.app.R;

/** The taste-profile questionnaire, the taste profile, the taste search. */
@RunWith(RobolectricTestRunner.class)
public class TasteJobsTest {
    /**
     * Recreated for every test in start and stopped in stop, so no server state carries across
     * tests.
     */
    private DevServer server;
    private Application app;

    @Before
    public void start() throws Exception {
        // Started before the property is set and before Host.start, because the app's base URL
        // comes from server.url().
        server = DevServer.start(0, null);
        System.setProperty(SessionManager.BASE_URL_PROPERTY, server.url());
        app = Host.start();
        // WorkManager lives as long as the JVM: work an earlier test of this class queued is dropped
        androidx.work.WorkManager.getInstance(app).cancelAllWork().getResult().get();
        // pruneWork drops finished work records; without it getWorkInfosByTag could return a
        // finished job left by an earlier test, and runEnqueued, which takes the last entry, might
        // run that one.
        androidx.work.WorkManager.getInstance(app).pruneWork().getResult().get();
    }

    @After
    public void stop() {
        // Cleared so a later test that never sets it is not pointed at a server that has already
        // been stopped.
        System.clearProperty(SessionManager.BASE_URL_PROPERTY);
        server.stop();
        Host.endProcess();
    }

    /** Red preferred, five styles "often", the price range confirmed: the price signal is sent, the end page opens the search. */
    @Test
    public void questionnaireSendsThePriceSignalAndOpensTheSearch() throws Exception {
        // The user id 12 stored here decides the path users/12/wine_preferences that the test
        // later waits for on the server.
        com.soltator.CoreApplication.instance.getWineListPreferences().edit().putLong("userId", 12L).commit();
        TasteProfileQuestionnaireActivity activity =
                Robolectric.buildActivity(TasteProfileQuestionnaireActivity.class, new Intent()).setup().get();
        // Picking a wine type moves the questionnaire from page 0 to page 1; idling the main
        // looper after each click lets anything the click posted run before currentPage is read.
        activity.findViewById(R.id.red).performClick();
        ShadowLooper.idleMainLooper();
        // Five style pages, 1 through 5, each answered "often" and each advancing by one, so the
        // loop ends on page 6, where the price range is confirmed.
        for (int page = 1; page <= 5; page++) {
            assertEquals(page, activity.currentPage);
            activity.findViewById(R.id.often).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertEquals(6, activity.currentPage);
        // the style answers (red preferred) reach the server as the user's wine preferences
        com.soltator.jobs.social.Net.await(() -> server.get("v/9.0.0/users/12/wine_preferences") != null);
        String preferences = server.get("v/9.0.0/users/12/wine_preferences");
        assertNotNull("wine preferences posted", preferences);
        assertTrue(preferences, preferences.contains("wine_types"));
        activity.findViewById(R.id.confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(7, activity.currentPage);

        // Confirming the price queued a SendSignalWorker; runEnqueued runs the latest such request
        // with its stored input data, and the server's signals path then holds what it posted.
        ListenableWorker.Result result = Work.runEnqueued(app, SendSignalWorker.class.getName());
        assertTrue(result instanceof ListenableWorker.Result.Success);
        String signal = Work.body(server.url(), "v/9.0.0/signals");
        assertTrue(signal, signal.contains("UWP_WINE_PRICE") || signal.contains("uwp_wine_price"));

        // getNextStartedActivity returns the intent the button started without launching it, so
        // only the target class is checked.
        activity.findViewById(R.id.search_soltator).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(TasteProfileSearchActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A grape of the list opens the signal screen; "like" sends the grape's positive signal and marks the row. */
    @Test
    public void tasteSearchLikesAGrape() throws Exception {
        // Grape 5 seeded in the local database is the row the search lists; its id 5 later shows
        // in the sent signal and in the selection key "GRAPE5".
        DatabaseHelper.getGrapeDao().insertOrReplace(
                new com.soltator.databasemanager.vivinomodels.Grape(5L, "Pinot Noir", "pinot-noir", true, 10));
        TasteProfileSearchActivity search =
                Robolectric.buildActivity(TasteProfileSearchActivity.class, new Intent()).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = search.findViewById(R.id.recycler_view);
        // Measuring and laying out at 480 by 2000 px makes the RecyclerView create its child rows
        // so they can be searched; measure(0, 0) passes unspecified specs.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        android.view.View row = null;
        // Every laid-out row is scanned; if several hold the text, the last one is kept.
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView name = findText(list.getChildAt(i), "Pinot Noir");
            if (name != null) row = list.getChildAt(i);
        }
        assertNotNull("Pinot Noir listed", row);
        // a device has been up longer than the listener's one-second double-tap guard
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        row.performClick();
        ShadowLooper.idleMainLooper();
        // The row tap starts the signal screen for a result; its captured intent builds that
        // screen below and is reused when the result is handed back.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(search).getNextStartedActivityForResult();
        assertNotNull(asked);
        assertEquals(TasteProfileSearchSignalActivity.class.getName(), asked.intent.getComponent().getClassName());

        TasteProfileSearchSignalActivity signal =
                Robolectric.buildActivity(TasteProfileSearchSignalActivity.class, asked.intent).setup().get();
        signal.findViewById(R.id.like).performClick();
        ShadowLooper.idleMainLooper();
        // Like finishes the signal screen with RESULT_OK, and its work request is already queued
        // for runEnqueued.
        assertTrue(signal.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(signal).getResultCode());
        ListenableWorker.Result result = Work.runEnqueued(app, SendSignalWorker.class.getName());
        assertTrue(result instanceof ListenableWorker.Result.Success);
        String sent = Work.body(server.url(), "v/9.0.0/signals");
        assertTrue(sent, sent.contains("UWP_GRAPE_TYPE_POS") || sent.contains("uwp_grape_type_pos"));
        // A loose check that the grape id 5 appears somewhere in the posted body.
        assertTrue(sent, sent.contains("5"));

        // Delivers the signal screen's result to the search as the platform would; the search then
        // marks the row under "GRAPE5" and records id 5 in selectedGrapeIds.
        shadowOf(search).receiveResult(asked.intent, android.app.Activity.RESULT_OK, shadowOf(signal).getResultIntent());
        assertEquals(Boolean.TRUE, search.searchResultsAdapter.selectionByName.get("GRAPE5"));
        assertTrue(search.selectedGrapeIds.contains(5L));
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string exactly;
     * contentEquals compares against the CharSequence, so styled text still matches. Returns null
     * when no view matches.
     */
    private static android.widget.TextView findText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return (android.widget.TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.TextView found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The taste profile opens on its tabs. */
    @Test
    public void tasteProfileShowsItsTabs() throws Exception {
        // Checks only that the pager has at least one page once the activity is set up.
        UserPreferenceActivity activity =
                Robolectric.buildActivity(UserPreferenceActivity.class, new Intent()).setup().get();
        ShadowLooper.idleMainLooper();
        androidx.viewpager2.widget.ViewPager2 pager = activity.findViewById(R.id.pager);
        assertTrue(pager.getAdapter().getItemCount() > 0);
    }
}
