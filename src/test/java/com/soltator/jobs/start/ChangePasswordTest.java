/*
 * Sets a new password through the change-password screen, then checks the body the server recorded
 * and that the screen finishes. The server's URL is put into a system property before the app
 * starts and is cleared afterwards. The queued ChangePasswordWorker is released through the
 * WorkManager test driver, and the test pumps the main looper until the screen closes.
 */
package com.soltator.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.soltator.CoreApplication;
import com.soltator.activities.ChangePasswordActivity;
import com.soltator.tools.Host;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.net.interceptors.SessionManager;
import soltator.devserver.DevServer;
import soltator.web.app.R;

/** A signed-in user sets a new password; the screen closes once the server took it. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    private DevServer server;

    @Before
    public void startServer() throws Exception {
        server = DevServer.start(0, null);
        // Set before Host.start runs in the test, so the app's requests reach this server.
        System.setProperty(SessionManager.BASE_URL_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        // Cleared so that later tests do not inherit this server's URL.
        System.clearProperty(SessionManager.BASE_URL_PROPERTY);
        server.stop();
    }

    @Test
    public void newPasswordIsSentAndScreenCloses() throws Exception {
        // The host's job scheduler runs work when its constraints are met: here, at once.
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication(),
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        Host.start();
        // User 501 makes the request go to the users/501 path asserted below.
        CoreApplication.instance.getWineListPreferences().edit().putLong("userId", 501L).commit();
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class, new Intent())
                .setup().visible().get();
        // Both fields get the same text.
        activity.passwordEdit.setText("n3w-pass");
        activity.repeatPasswordEdit.setText("n3w-pass");
        shadowOf(activity).clickMenuItem(R.id.action_done);
        // The work stays blocked until its constraints are marked met; the first entry under the
        // unique name is the one released.
        WorkInfo work = WorkManager.getInstance(activity).getWorkInfosForUniqueWork("ChangePasswordWorker").get().get(0);
        WorkManagerTestInitHelper.getTestDriver(activity).setAllConstraintsMet(work.getId());

        // Idles the main looper every 50 ms for up to 60 seconds so results posted to it can
        // finish the screen; the loop stops early once the screen is finishing.
        for (long end = System.currentTimeMillis() + 60_000; !activity.isFinishing() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String sent = server.get("v/9.0.0/users/501");
        // The body must be exactly a JSON object holding the new password and nothing else.
        assertEquals("{\"password\":\"n3w-pass\"}", sent);
        assertTrue("screen still open after the change", activity.isFinishing());
    }
}
