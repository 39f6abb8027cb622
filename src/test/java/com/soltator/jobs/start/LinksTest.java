/*
 * Checks that outside links reach their screens. signedIn starts the app with a signed-in user and
 * a synchronous test WorkManager. handler resolves an intent against the app's own manifest, and
 * start builds whichever activity that picks. Links that enter through the splash hand over only
 * after Steps.runWork has run the queue_1 work, then pass through RedirectActivity, which the test
 * builds from the splash's intent to see the final screen. Page screens are checked against local
 * database rows combined with the server's replies for the same ids.
 */
package com.soltator.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.soltator.activities.MainActivity;
import com.soltator.activities.RedirectActivity;
import com.soltator.activities.SendgridActivity;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.elbevik.activities.GrapeBrowserActivity;
import com.soltator.elbevik.activities.PageDetailBaseActivity;
import com.soltator.elbevik.activities.RegionBrowserActivity;
import com.soltator.elbevik.activities.StyleBrowserActivity;
import com.soltator.jobs.social.Net;
import com.soltator.tools.Host;
import com.sun.net.httpserver.HttpServer;

import app.database.DatabaseHelper;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


/** Links from outside (app links, the grape, style and region links, mail click links, customer service, a shared image) open their screens. */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {

    private Net net;
    private Application app;

    @Before
    public void signedIn() throws Exception {
        net = new Net();
        // The id 501 is the user the wine_styles path below is registered under.
        net.server.put("v/9.0.1/users/me", "{\"id\":501,\"alias\":\"Ann Example\"}");
        app = Host.start();
        // SynchronousExecutor runs enqueued work at once on the calling thread. It is set up
        // before Steps.signedIn, so any work queued from then on uses it.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        Steps.signedIn();
    }

    @After
    public void stop() {
        net.stop();
        Host.endProcess();
    }

    @Test
    public void appLinkGoesFromTheSplashToItsScreen() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("soltator://www.soltator.com/wineries/12"));
        Activity splash = start(link).get();
        // With a link the splash waits for the user settings (LoadUserSettingsWorker).
        Net.await(() -> Steps.runWork(app, "queue_1") && shadowOf(splash).peekNextStartedActivity() != null);
        Intent redirect = next(splash);
        assertEquals(RedirectActivity.class.getName(), redirect.getComponent().getClassName());
        assertEquals("the link opens over the main screen", MainActivity.class.getName(), next(splash).getComponent().getClassName());

        Intent screen = next(Robolectric.buildActivity(RedirectActivity.class, redirect).setup().get());
        assertEquals("com.soltator.activities.WineryDetailsActivity", handler(screen));
        assertEquals("https://www.soltator.com/wineries/12", screen.getDataString());
    }

    @Test
    public void mailServiceAndShareEntriesOpenTheirScreens() throws Exception {
        // Only resolution is checked here: each intent must map to the named activity, and none is
        // started.
        assertEquals("com.soltator.activities.SendgridActivity",
                handler(new Intent(Intent.ACTION_VIEW, Uri.parse("https://links.soltator.com/ls/click?upn=a1"))));
        assertEquals("com.soltator.activities.CustomerServiceRedirectActivity",
                handler(new Intent(Intent.ACTION_VIEW, Uri.parse("vivinocustomerservice://?section=orders"))));
        assertEquals("com.soltator.activities.SentToActivity",
                handler(new Intent(Intent.ACTION_SEND).setType("image/jpeg")));

        // The mail link's tracker answers with the app link it stands for.
        HttpServer tracker = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every path answers 302 with the winery link in Location; -1 tells HttpServer there is no
        // body.
        tracker.createContext("/", x -> {
            x.getResponseHeaders().set("Location", "https://www.soltator.com/wineries/12");
            x.sendResponseHeaders(302, -1);
            x.close();
        });
        tracker.start();
        try {
            // Port 0 in the bind address lets the system pick a free port, which is read back here
            // for the click URL.
            Uri click = Uri.parse("http://127.0.0.1:" + tracker.getAddress().getPort() + "/ls/click?upn=a1");
            Activity mail = Robolectric.buildActivity(SendgridActivity.class, new Intent(Intent.ACTION_VIEW, click)).setup().get();
            assertEquals("com.soltator.activities.WineryDetailsActivity", handler(next(mail)));
        } finally {
            // Stopped in finally with no delay, so a failed assertion still closes the server.
            tracker.stop(0);
        }
    }

    @Test
    public void grapeStyleAndRegionLinksOpenTheirPagesFilledFromTheServer() throws Exception {
        // The grape must be in the local database, since a page for an id the phone lacks closes
        // and opens its browser instead, as page checks with id 999.
        DatabaseHelper.getGrapeDao2().insert(new Grape(12L, "Nebbiolo", "nebbiolo", true, 40));
        net.server.put("v/9.0.0/grapes/12", "{\"description\":\"Tannic and tall\",\"originating_grapes\":[{\"id\":7,\"name\":\"Barbera\"}],"
                + "\"top_countries_of_use\":[{\"code\":\"it\",\"name\":\"Italy\"}]}");
        WineStyle style = new WineStyle(14L);
        style.setName("Tuscan Red");
        DatabaseHelper.getWineStyleDao2().insertOrReplace(style);
        net.server.put("v/9.0.0/users/501/wine_styles/14/top_lists", "[{\"id\":3,\"name\":\"Best of Tuscany\"}]");
        // Region 5 carries country code fr; the page is expected to show it as "France" in its
        // subtitle.
        DatabaseHelper.getRegionDao().insertOrReplace(new Region(5L, "Bordeaux", "bordeaux", "fr", null, 0, 10, null));
        net.server.put("v/9.0.0/regions/5", "{\"id\":5,\"name\":\"Bordeaux\",\"country\":\"fr\",\"statistics\":{\"wineries_count\":40,\"wines_count\":900}}");

        PageDetailBaseActivity grape = page("soltator://?grape_id=12", GrapeBrowserActivity.class);
        Net.await(() -> shows(grape, "Tannic and tall"));
        // The title comes from the local row, while the server's text needs the wait above.
        assertEquals("Nebbiolo", grape.titleView.getText().toString());
        assertTrue("the grape's text from the server", shows(grape, "Tannic and tall"));
        assertTrue("its parent grape and countries by name", shows(grape, "Barbera") && shows(grape, "Italy"));

        PageDetailBaseActivity stylePage = page("soltator://?style_id=14", StyleBrowserActivity.class);
        assertEquals("Tuscan Red", stylePage.titleView.getText().toString());
        // The style's top lists must first be stored locally, then shown.
        Net.await(() -> DatabaseHelper.getTopListDao().load(3L) != null);
        assertNotNull("the style's top lists from the server are kept", DatabaseHelper.getTopListDao().load(3L));
        Net.await(() -> shows(stylePage, "Best of Tuscany"));
        assertTrue("and shown", shows(stylePage, "Best of Tuscany"));
        assertEquals("the collapsed header's title", "Tuscan Red", stylePage.toolbar.getTitle().toString());

        PageDetailBaseActivity region = page("soltator://?region_id=5", RegionBrowserActivity.class);
        Net.await(() -> shows(region, "40 wineries"));
        assertEquals("Bordeaux", region.titleView.getText().toString());
        assertEquals("France", region.subtitleView.getText().toString());
        assertTrue("the region's statistics from the server", shows(region, "40 wineries"));
    }

    /**
     * The page a link opens, from the splash through RedirectActivity. The same page for an id the
     * phone doesn't hold opens the browser of its kind and closes.
     */
    @SuppressWarnings("unchecked")
    private PageDetailBaseActivity page(String link, Class<?> browser) throws Exception {
        ActivityController<? extends Activity> splash = start(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        Net.await(() -> Steps.runWork(app, "queue_1") && shadowOf(splash.get()).peekNextStartedActivity() != null);
        Intent redirect = Steps.awaitStarted(splash.get(), RedirectActivity.class);
        splash.destroy(); // it finished on handing over; gone, it hears no later link's start
        assertEquals(link, redirect.getDataString());
        Intent intent = next(Robolectric.buildActivity(RedirectActivity.class, redirect).setup().get());
        // The page class is whatever RedirectActivity chose, so one helper serves grape, style and
        // region links.
        Class<? extends PageDetailBaseActivity> type = (Class<? extends PageDetailBaseActivity>) Class.forName(intent.getComponent().getClassName());

        // A copy of the intent carrying object_id 999, an id never seeded, so the page finishes
        // and starts the browser class.
        PageDetailBaseActivity unknown = Robolectric.buildActivity(type, new Intent(intent).putExtra("object_id", 999L)).setup().get();
        assertTrue(unknown.isFinishing());
        assertEquals(browser.getName(), next(unknown).getComponent().getClassName());

        PageDetailBaseActivity page = Robolectric.buildActivity(type, intent).setup().get();
        assertFalse(page.isFinishing());
        return page;
    }

    /** Whether a line of the page's sections reads text. */
    private static boolean shows(PageDetailBaseActivity page, String text) {
        // Two levels deep: each child of sectionsLayout is a ViewGroup, and each of its children
        // is read as a TextView. contentEquals needs the whole text to match, not just a part of
        // it.
        for (int i = 0; i < page.sectionsLayout.getChildCount(); i++) {
            ViewGroup block = (ViewGroup) page.sectionsLayout.getChildAt(i);
            for (int j = 0; j < block.getChildCount(); j++) {
                if (text.contentEquals(((TextView) block.getChildAt(j)).getText())) return true;
            }
        }
        return false;
    }

    private ActivityController<? extends Activity> start(Intent link) throws ClassNotFoundException {
        // With BROWSABLE added, only intent filters that declare that category match, as for a
        // link opened from a browser.
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> entry = (Class<? extends Activity>) Class.forName(handler(link));
        return Robolectric.buildActivity(entry, link).setup();
    }

    /** The one screen of the app the system picks for an intent. */
    private String handler(Intent intent) {
        // setPackage changes the caller's intent as well as limiting the lookup to this app.
        // resolveActivity gives the one activity chosen, or null when nothing matches.
        android.content.pm.ResolveInfo info = app.getPackageManager().resolveActivity(intent.setPackage(app.getPackageName()), 0);
        assertNotNull("nothing handles " + intent, info);
        return info.activityInfo.name;
    }

    /** The last screen the activity started. */
    private static Intent next(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // A one-slot array lets the lambda keep what it popped; the assertion below fails if the
        // wait gave up.
        Net.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull("nothing started", next[0]);
        return next[0];
    }
}
