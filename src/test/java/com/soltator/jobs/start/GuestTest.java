package com.soltator.jobs.start;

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

    /** The started screen of that class, skipping others (the hint picker the email step opens). */
    private static Intent awaitStarted(OOTB activity, Class<?> screen) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) return next;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }

    private static CustomTextInputFieldWithError field(OOTB activity, int id) {
        CustomTextInputFieldWithError field = activity.findViewById(id);
        assertNotNull(field);
        return field;
    }

    /** Clicks the shown view of that id (each step keeps its own call-to-action button). */
    private static void clickVisible(OOTB activity, int id) {
        View root = activity.getWindow().getDecorView();
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        collect(root, id, found);
        for (View v : found) {
            if (v.isShown()) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no shown view " + id);
    }

    private static void collect(View v, int id, java.util.List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), id, out);
        }
    }

    /** Runs the main looper; the clock moves on past the buttons' double-click guard. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Lets the main looper run while the view model's background work talks to the server. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
