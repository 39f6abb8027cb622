/*
 * Seeds a signed-in session directly, with user id 501 in the preferences and a saved OAuth token,
 * against a DevServer. It then drives LogoutActivity by clicking the positive button of its
 * dialog. The test polls until MainActivity is started with the logout flag and the session is
 * cleared. The property carrying the server's URL is set before Host.start and cleared before the
 * server stops.
 */
package com.soltator.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.soltator.CoreApplication;
import com.soltator.activities.MainActivity;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.settings.LogoutActivity;
import com.soltator.tools.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.net.interceptors.SessionManager;
import soltator.devserver.DevServer;

/** A signed-in user confirms signing out; the session is gone and the main screen reopens signed out. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    private DevServer server;

    @Before
    public void startServer() throws Exception {
        server = DevServer.start(0, null);
        System.setProperty(SessionManager.BASE_URL_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty(SessionManager.BASE_URL_PROPERTY);
        server.stop();
    }

    @Test
    public void confirmedSignOutEndsTheSession() throws Exception {
        Host.start();
        CoreApplication.instance.getWineListPreferences().edit().putLong("userId", 501L).commit();
        SessionManager.saveOAuthToken(new OAuth("tok-1", "ref-1", 3600L));
        LogoutActivity activity = Robolectric.buildActivity(LogoutActivity.class, new Intent()).setup().get();
        // Idling lets the activity show its dialog before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("no sign-out dialog", dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent next = null;
        // Polls every 50 ms for up to 60 s, idling the main looper each round so work posted back
        // to it runs and any started activity is recorded.
        for (long end = System.currentTimeMillis() + 60_000; next == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("main screen not reopened", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("logout", false));
        // User id 0 and a null access token show the session was cleared.
        assertEquals(0L, CoreApplication.getUserId());
        assertNull(SessionManager.oauth.getAccessToken());
    }
}
