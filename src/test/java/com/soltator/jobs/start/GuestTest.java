package com.soltator.jobs.start;

import static com.soltator.jobs.start.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.soltator.CoreApplication;
import com.soltator.activities.MainActivity;
import com.soltator.activities.OOTB;
import com.soltator.tools.Host;
import com.soltator.views.designcomponents.CustomTextInputFieldWithError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.net.interceptors.SessionManager;
import soltator.devserver.DevServer;
import soltator.web.app.R;

/** J4/J27: try the app as a guest: an unregistered account is created, signed in and hidden, then main opens. */
@RunWith(RobolectricTestRunner.class)
public class GuestTest {

    private DevServer server;

    @Before
    public void startServer() throws Exception {
        server = DevServer.start(0, null);
        String guest = "{\"id\":503,\"alias\":\"Guest\",\"email\":\"guest-503@example.com\",\"address\":{\"country\":\"us\"}}";
        server.reply("v/9.0.0/users", guest);
        server.reply("v/9.0.0/oauth/token",
                "{\"access_token\":\"tok-g\",\"refresh_token\":\"ref-g\",\"expires_in\":3600}");
        server.reply("v/9.0.0/users/503", guest);
        server.put("v/9.0.0/users/503/roles", "[]");
        System.setProperty(SessionManager.BASE_URL_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty(SessionManager.BASE_URL_PROPERTY);
        server.stop();
    }

    @Test
    public void guestGetsAHiddenAccountAndMain() throws Exception {
        Host.start();
        idle();
        OOTB activity = Robolectric.buildActivity(OOTB.class, new Intent()).setup().get();
        idle();
        activity.findViewById(R.id.tv_continue_as_guest).performClick();
        idle();
        clickVisible(activity, R.id.tv_continue_as_guest);

        Intent next = awaitStarted(activity, MainActivity.class);
        assertNotNull("main screen not opened", next);
        assertEquals("{\"visibility\":\"none\"}", server.get("v/9.0.0/users/503"));
        assertTrue(server.get("v/9.0.0/oauth/token").contains("username=guest-503%40example.com"));
        assertEquals("tok-g", SessionManager.oauth.getAccessToken());
        assertEquals(503L, CoreApplication.getUserId());
    }

}
