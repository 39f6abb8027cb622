package com.soltator.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.soltator.activities.MainActivity;
import com.soltator.activities.SplashActivity;
import com.soltator.jobs.social.Net;
import com.soltator.tools.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** J2: the launcher of a signed-in user opens the home screen; the sync at start asks the server. */
@RunWith(RobolectricTestRunner.class)
public class SignedInStartTest {

    private Net net;

    @Before
    public void startServer() throws Exception {
        net = new Net();
        net.server.put("v/9.0.1/users/me", "{\"id\":501,\"alias\":\"Ann Example\"}");
        net.server.put("v/9.0.0/users/501/roles", "[]");
        net.server.put("v/9.0.0/users/501/segments", "{\"segments\":[\"explorer\"]}");
        net.server.put("v/9.0.0/signal_types", "[]");
        net.server.put("v/9.0.0/users/501/adventures", "{}");
        net.server.put("v/9.0.0/countries/us/market_settings", "{\"country_code\":\"us\"}");
    }

    @After
    public void stopServer() {
        net.stop();
    }

    @Test
    public void launcherOpensMainAndSyncs() throws Exception {
        Application app = Host.start();
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        Steps.signedIn();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        Intent[] next = new Intent[1];
        Net.await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertNotNull("splash started nothing", next[0]);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        String[] sync = {"v/9.0.1/users/me", "v/9.0.0/users/501/segments", "v/9.0.0/signal_types",
                "v/9.0.0/users/501/adventures", "v/9.0.0/countries/us/market_settings"};
        Net.await(() -> Steps.runWork(app, "queue_1", "queue_user_segments")
                && java.util.Arrays.stream(sync).allMatch(path -> net.server.lastQuery(path) != null));
        for (String path : sync) assertNotNull(path + " not asked", net.server.lastQuery(path));
    }
}
