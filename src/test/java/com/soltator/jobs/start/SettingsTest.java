/*
 * Stores a signed-in user id 501 and the first name Ann, opens the settings screen, changes the
 * name as the preference dialog would, and leaves the screen. Leaving must queue one unique work
 * item named queue_settings. Once the test driver releases it, the user 501 record on the local
 * server must hold the new name. Work runs on a synchronous executor, so the server can be read
 * right after the release. The base-URL property points at a fresh server for each test and is
 * cleared afterwards.
 */
package com.soltator.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.soltator.CoreApplication;
import com.soltator.settings.SettingsActivity;
import com.soltator.tools.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.net.interceptors.SessionManager;
import soltator.devserver.DevServer;
import soltator.web.app.R;

/** A profile field changed in the settings goes to the user record when the screen is left. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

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
    public void changedFirstNameIsSentOnLeaving() throws Exception {
        // The test work manager is set up first, before the app starts, so work the app queues
        // goes to this synchronous instance.
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication(),
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        Host.start();
        // commit writes synchronously, so the fragment built just after reads Ann and user 501.
        CoreApplication.instance.getWineListPreferences().edit().putLong("userId", 501L)
                .putString("pref_key_first_name", "Ann").commit();
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, new Intent()).setup();
        SettingsActivity activity = controller.get();
        // Idling lets the fragment transaction finish so the fragment can be found by its
        // container id.
        shadowOf(Looper.getMainLooper()).idle();

        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        EditTextPreference firstName = fragment.findPreference("pref_key_first_name");
        assertNotNull(firstName);
        // Confirms the stored value is shown before it is changed.
        assertEquals("Ann", firstName.getText());
        // What the preference's edit dialog does on OK.
        if (firstName.callChangeListener("Anna")) firstName.setText("Anna");
        // Pause then stop is the leave; the change is expected to be queued here, not when the
        // text is set.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();

        // One entry under the unique name means the change was queued once on leaving.
        List<WorkInfo> work = WorkManager.getInstance(activity).getWorkInfosForUniqueWork("queue_settings").get();
        assertEquals(1, work.size());
        // With the synchronous executor the upload runs during this call, so the body is on the
        // server right after.
        WorkManagerTestInitHelper.getTestDriver(activity).setAllConstraintsMet(work.get(0).getId());
        String sent = server.get("v/9.0.0/users/501");
        assertNotNull("nothing sent", sent);
        // The body is passed as the message so a failure shows what was actually sent.
        assertTrue(sent, sent.contains("\"first_name\":\"Anna\""));
    }
}
