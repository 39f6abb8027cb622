package com.soltator.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.soltator.activities.MainActivity;
import com.soltator.activities.RedirectActivity;
import com.soltator.activities.SendgridActivity;
import com.soltator.jobs.social.Net;
import com.soltator.tools.Host;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** J3: links from outside (app links, mail click links, customer service, a shared image) open their screens. */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {

    private Net net;
    private Application app;

    @Before
    public void signedIn() throws Exception {
        net = new Net();
        net.server.put("v/9.0.1/users/me", "{\"id\":501,\"alias\":\"Ann Example\"}");
        app = Host.start();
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
        Activity splash = start(link);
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
        assertEquals("com.soltator.activities.SendgridActivity",
                handler(new Intent(Intent.ACTION_VIEW, Uri.parse("https://links.soltator.com/ls/click?upn=a1"))));
        assertEquals("com.soltator.activities.CustomerServiceRedirectActivity",
                handler(new Intent(Intent.ACTION_VIEW, Uri.parse("vivinocustomerservice://?section=orders"))));
        assertEquals("com.soltator.activities.SentToActivity",
                handler(new Intent(Intent.ACTION_SEND).setType("image/jpeg")));

        // The mail link's tracker answers with the app link it stands for.
        HttpServer tracker = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        tracker.createContext("/", x -> {
            x.getResponseHeaders().set("Location", "https://www.soltator.com/wineries/12");
            x.sendResponseHeaders(302, -1);
            x.close();
        });
        tracker.start();
        try {
            Uri click = Uri.parse("http://127.0.0.1:" + tracker.getAddress().getPort() + "/ls/click?upn=a1");
            Activity mail = Robolectric.buildActivity(SendgridActivity.class, new Intent(Intent.ACTION_VIEW, click)).setup().get();
            assertEquals("com.soltator.activities.WineryDetailsActivity", handler(next(mail)));
        } finally {
            tracker.stop(0);
        }
    }

    private Activity start(Intent link) throws ClassNotFoundException {
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> entry = (Class<? extends Activity>) Class.forName(handler(link));
        return Robolectric.buildActivity(entry, link).setup().get();
    }

    /** The one screen of the app the system picks for an intent. */
    private String handler(Intent intent) {
        android.content.pm.ResolveInfo info = app.getPackageManager().resolveActivity(intent.setPackage(app.getPackageName()), 0);
        assertNotNull("nothing handles " + intent, info);
        return info.activityInfo.name;
    }

    /** The last screen the activity started. */
    private static Intent next(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        Net.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull("nothing started", next[0]);
        return next[0];
    }
}
