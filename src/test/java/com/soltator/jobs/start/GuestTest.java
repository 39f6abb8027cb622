/*
 * Runs the app's guest entry points under Robolectric against a DevServer. startServer registers
 * the server's canned replies and then publishes its URL under SessionManager's base-URL property,
 * before any test calls Host.start. Each test drives the real screens by clicks and waits through
 * the Steps helpers. It then checks two things: the bodies the app sent, read back with
 * server.get, and the session state left in SessionManager and CoreApplication. stopServer clears
 * the property, stops the server and ends the app process, in that order.
 */
package com.soltator.jobs.start;

import static com.soltator.jobs.start.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.soltator.CoreApplication;
import com.soltator.activities.GuestUserSiSuActivity;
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

/** Try the app as a guest: an unregistered account is created, signed in and hidden, then main opens. */
@RunWith(RobolectricTestRunner.class)
public class GuestTest {

    private DevServer server;

    @Before
    public void startServer() throws Exception {
        server = DevServer.start(0, null);
        // The same guest body answers both the account creation and the later fetch of user 503.
        // Its email is the username the token request must carry.
        String guest = "{\"id\":503,\"alias\":\"Guest\",\"email\":\"guest-503@example.com\",\"address\":{\"country\":\"us\"}}";
        server.reply("v/9.0.0/users", guest);
        // The guest's token reply. tok-g is the access token the first test expects SessionManager
        // to hold afterwards.
        server.reply("v/9.0.0/oauth/token",
                "{\"access_token\":\"tok-g\",\"refresh_token\":\"ref-g\",\"expires_in\":3600}");
        server.reply("v/9.0.0/users/503", guest);
        server.put("v/9.0.0/users/503/roles", "[]");
        // Published only after every reply is registered.
        System.setProperty(SessionManager.BASE_URL_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        // Cleared first, so the property never outlives the server it points at.
        System.clearProperty(SessionManager.BASE_URL_PROPERTY);
        server.stop();
        Host.endProcess();
    }

    @Test
    public void guestGetsAHiddenAccountAndMain() throws Exception {
        // App start, the activity build and each click are each followed by idle before the next
        // step.
        Host.start();
        idle();
        OOTB activity = Robolectric.buildActivity(OOTB.class, new Intent()).setup().get();
        idle();
        // Two steps on the same id. The first click goes to the view findViewById returns. After
        // idling, clickVisible acts on the view with that id that is shown at that point, which
        // may be one the first click brought up.
        activity.findViewById(R.id.tv_continue_as_guest).performClick();
        idle();
        clickVisible(activity, R.id.tv_continue_as_guest);

        // The intent may come back null, hence the assertNotNull with its message.
        Intent next = awaitStarted(activity, MainActivity.class);
        assertNotNull("main screen not opened", next);
        // The account is hidden by sending exactly {"visibility":"none"} to user 503.
        assertEquals("{\"visibility\":\"none\"}", server.get("v/9.0.0/users/503"));
        assertTrue(server.get("v/9.0.0/oauth/token").contains("username=guest-503%40example.com"));
        assertEquals("tok-g", SessionManager.oauth.getAccessToken());
        // 503 comes from the id in the guest body, not from anything the test stored.
        assertEquals(503L, CoreApplication.getUserId());
    }

    /** The server refuses the hidden visibility: the loading overlay goes, an error banner shows, main stays closed. */
    @Test
    public void guestWhoseVisibilityIsRefusedSeesAnErrorNotMain() throws Exception {
        // Replaces only the user 503 reply, now with a 500 status, so the visibility update fails.
        // The creation and token replies stay as startServer set them.
        server.reply("v/9.0.0/users/503", 500, "{\"message\":\"internal error\"}");
        Host.start();
        idle();
        OOTB activity = Robolectric.buildActivity(OOTB.class, new Intent()).setup().get();
        idle();
        activity.findViewById(R.id.tv_continue_as_guest).performClick();
        idle();
        clickVisible(activity, R.id.tv_continue_as_guest);

        // Waits on the banner dialog rather than on an intent, since this path must stay on OOTB.
        // The extra main-looper idle lets the overlay and banner settle before the checks.
        await(() -> activity.getBannerDialog() != null && activity.getBannerDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        // The hidden visibility was still sent; only the reply failed.
        assertEquals("{\"visibility\":\"none\"}", server.get("v/9.0.0/users/503"));
        assertEquals(activity.getString(R.string.something_went_wrong_please_try_again_later),
                activity.getBannerDialog().getMessage());
        // Every fl_loading view under the decor view is gathered. The non-empty check keeps the
        // loop below from passing with no overlay at all.
        java.util.List<View> overlays = new java.util.ArrayList<>();
        collect(activity.getWindow().getDecorView(), R.id.fl_loading, overlays);
        assertFalse(overlays.isEmpty());
        for (View overlay : overlays) assertFalse("loading overlay still shown", overlay.isShown());
        // Drains every started intent, not just the latest. String.valueOf keeps an intent without
        // a component from throwing.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertFalse("main screen opened", String.valueOf(next.getComponent()).contains(MainActivity.class.getName()));
        }
        assertFalse(activity.isFinishing());
    }

    @Test
    public void guestSigningInToAnAccountMergesThenOpensMain() throws Exception {
        // The account the guest moves into, user 501, answered on the v/9.0.1 users/me path.
        server.put("v/9.0.1/users/me", "{\"id\":501,\"alias\":\"Ann Example\",\"email\":\"ann@example.com\"}");
        server.put("v/9.0.0/users/501/roles", "[]");
        // Overrides the guest token reply, so the password sign-in yields tok-1, the token the
        // merge request must carry.
        server.reply("v/9.0.0/oauth/token", "{\"access_token\":\"tok-1\",\"refresh_token\":\"ref-1\",\"expires_in\":3600}");
        Host.start();
        idle();
        // Seeds a signed-in guest directly, with user id 503 in the preferences and the guest's
        // tokens, instead of running the guest flow.
        CoreApplication.instance.getWineListPreferences().edit().putLong("userId", 503L).commit();
        SessionManager.saveOAuthToken(new com.soltator.restmanager.jsonModels.OAuth("tok-g", "ref-g", 3600L));
        GuestUserSiSuActivity guest = Robolectric.buildActivity(GuestUserSiSuActivity.class, new Intent()).setup().get();
        idle();
        guest.findViewById(R.id.btn_email_continue).performClick();
        idle();
        ((CustomTextInputFieldWithError) guest.findViewById(R.id.custom_view_email)).setText("ann@example.com");
        shown(guest, R.id.btn_cta).performClick();
        // The password field appears only after the email is submitted, hence the wait before
        // typing into it.
        await(() -> guest.findViewById(R.id.custom_view_password) != null);
        ((CustomTextInputFieldWithError) guest.findViewById(R.id.custom_view_password)).setText("s3cret");
        shown(guest, R.id.btn_cta).performClick();

        // Once the merge fragment shows, sign-in is done: the token request used the password
        // grant and the user id had already switched to 501 before the merge is confirmed.
        await(() -> guest.getSupportFragmentManager().findFragmentByTag("MergeAccountsFragment") != null);
        assertTrue(server.get("v/9.0.0/oauth/token").contains("grant_type=password"));
        assertEquals(501L, CoreApplication.getUserId());
        idle();
        // btn_cta now belongs to the merge fragment; shown picks the visible one among the views
        // sharing that id.
        shown(guest, R.id.btn_cta).performClick();
        Intent next = awaitStarted(guest, MainActivity.class);
        assertNotNull("main screen not opened", next);
        assertEquals("MERGE_USERS_SUCCESS", next.getDataString());
        // The merge body carries the new account's token tok-1 and discard=0.
        assertEquals("access_token=tok-1&discard=0", server.get("v/9.0.0/users/_merge"));
    }

    /**
     * Returns the first view with the id whose isShown is true anywhere under the decor view,
     * since findViewById stops at the first match even when it is hidden. Throws an AssertionError
     * naming the id when none is shown.
     */
    private static View shown(android.app.Activity activity, int id) {
        java.util.List<View> found = new java.util.ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, found);
        for (View v : found) if (v.isShown()) return v;
        throw new AssertionError("no shown view " + id);
    }
}
