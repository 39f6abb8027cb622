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
import com.soltator.elbevik.activities.UserPreferenceActivity;
import com.soltator.tools.Host;
import com.soltator.workers.SendSignalWorker;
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

/** J16-J18: the taste-profile questionnaire, the taste profile, the taste search. */
@RunWith(RobolectricTestRunner.class)
public class TasteJobsTest {
    private DevServer server;
    private Application app;

    @Before
    public void start() throws Exception {
        server = DevServer.start(0, null);
        System.setProperty(SessionManager.BASE_URL_PROPERTY, server.url());
        app = Host.start();
    }

    @After
    public void stop() {
        System.clearProperty(SessionManager.BASE_URL_PROPERTY);
        server.stop();
        Host.endProcess();
    }

    /** J16: red preferred, five styles "often", the price range confirmed: the price signal is sent, the end page opens the search. */
    @Test
    public void questionnaireSendsThePriceSignalAndOpensTheSearch() throws Exception {
        TasteProfileQuestionnaireActivity activity =
                Robolectric.buildActivity(TasteProfileQuestionnaireActivity.class, new Intent()).setup().get();
        activity.findViewById(R.id.red).performClick();
        ShadowLooper.idleMainLooper();
        for (int page = 1; page <= 5; page++) {
            assertEquals(page, activity.currentPage);
            activity.findViewById(R.id.often).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertEquals(6, activity.currentPage);
        activity.findViewById(R.id.confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(7, activity.currentPage);

        ListenableWorker.Result result = Work.runUnique(app, SendSignalWorker.class.getName());
        assertTrue(result instanceof ListenableWorker.Result.Success);
        String signal = Work.body(server.url(), "v/9.0.0/signals");
        assertTrue(signal, signal.contains("UWP_WINE_PRICE") || signal.contains("uwp_wine_price"));

        activity.findViewById(R.id.search_soltator).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(TasteProfileSearchActivity.class.getName(), next.getComponent().getClassName());
    }

    /** J18: the search screen lists and filters styles, regions and grapes. */
    @Test
    public void tasteSearchOpensWithItsList() throws Exception {
        TasteProfileSearchActivity activity =
                Robolectric.buildActivity(TasteProfileSearchActivity.class, new Intent()).setup().get();
        SearchView search = activity.findViewById(R.id.taste_profile_search);
        search.setQuery("pinot", true);
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertNotNull(list.getAdapter());
    }

    /** J17: the taste profile opens on its tabs. */
    @Test
    public void tasteProfileShowsItsTabs() throws Exception {
        UserPreferenceActivity activity =
                Robolectric.buildActivity(UserPreferenceActivity.class, new Intent()).setup().get();
        ShadowLooper.idleMainLooper();
        androidx.viewpager2.widget.ViewPager2 pager = activity.findViewById(R.id.pager);
        assertTrue(pager.getAdapter().getItemCount() > 0);
    }
}
