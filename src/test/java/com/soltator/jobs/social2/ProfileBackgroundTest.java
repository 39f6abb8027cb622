/*
 * Drives the settings screen's profile-background row end to end under Robolectric: picking a
 * photo, the capture screen's crop request, the queued upload work and the stored location, and
 * then removing the background again. setUp stores user id 7 in the wine_list preferences and
 * primes the users/7 path with a reply, so both tests talk to the same user. The WorkManager test
 * executor runs a work item synchronously once the test driver marks its constraints met. Each
 * test therefore finds the queued work, releases it, and then waits for its effect.
 */
package com.soltator.jobs.social2;

import com.soltator.jobs.social.Net;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.preference.PreferenceFragmentCompat;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.soltator.activities.CapturePostPhotoActivity;
import com.soltator.settings.BackgroundPreference;
import com.soltator.settings.SettingsActivity;
import com.soltator.tools.Host;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import soltator.web.app.R;

/** A new profile background is picked in the settings, cropped 3:1, and uploaded; the stored location follows the server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileBackgroundTest {
    private Net net;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = Host.start();
        // The test WorkManager must exist before any screen enqueues work; with
        // SynchronousExecutor a released work item runs on the thread that releases it.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        net = new Net();
        // User 7 is what makes the screens address the users/7 path that is primed below and
        // checked later.
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putLong("userId", 7L).apply();
        // The reply's location is protocol-relative; the upload test expects the stored preference
        // to hold the same location with an https scheme added.
        net.server.reply("v/9.0.0/users/7", "{\"id\":7,\"background_image\":{\"location\":\"//images.example/bg/7.jpg\"}}");
    }

    @After
    public void tearDown() {
        // Stops the network helper before the process ends, so the next test does not start with
        // it still running.
        net.stop();
        Host.endProcess();
    }

    @Test
    public void uploadsANewProfileBackground() throws Exception {
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        settings.findPreference("preference_profile_background").performClick();

        ShadowActivity shadow = shadowOf(screen);
        // Clicking the row must start the capture screen. The two float extras ask for a 3 by 1
        // crop, and because 0f is the default, a missing extra fails the assertion.
        Intent capture = shadow.getNextStartedActivity();
        assertNotNull(capture);
        assertEquals(CapturePostPhotoActivity.class.getName(), capture.getComponent().getClassName());
        assertEquals(3.0f, capture.getFloatExtra("CROP_ASPECT_RATIO_X", 0f), 0f);
        assertEquals(1.0f, capture.getFloatExtra("CROP_ASPECT_RATIO_Y", 0f), 0f);

        // A 30 by 10 JPEG already has the 3:1 ratio the crop asks for.
        File photo = File.createTempFile("background", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivering RESULT_OK with the file's URI plays the capture screen's answer back into the
        // settings screen, which is what enqueues the upload.
        shadow.receiveResult(capture, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // Exactly one work item under the unique name shows the pick was queued once; it stays
        // blocked until its constraints are marked met.
        List<WorkInfo> work = WorkManager.getInstance(screen).getWorkInfosForUniqueWork("queue_background_image").get();
        assertEquals(1, work.size());
        WorkManagerTestInitHelper.getTestDriver(screen).setAllConstraintsMet(work.get(0).getId());
        SharedPreferences prefs = app.getSharedPreferences("wine_list", Context.MODE_PRIVATE);
        // The preference is only written after the server's reply, so waiting for it to become
        // non-null makes the assertions below run after the upload.
        Net.await(() -> prefs.getString("preference_profile_background", null) != null);
        // The body recorded for the user path must mention background_image, which shows the
        // upload went to that user.
        assertTrue(net.server.get("v/9.0.0/users/7").contains("background_image"));
        assertEquals("https://images.example/bg/7.jpg", prefs.getString("preference_profile_background", null));
    }

    @Test
    public void deletesTheProfileBackground() throws Exception {
        SharedPreferences prefs = app.getSharedPreferences("wine_list", Context.MODE_PRIVATE);
        // commit rather than apply, so the value is already written when the screen builds and the
        // row comes up with its delete view.
        prefs.edit().putString("preference_profile_background", "https://images.example/bg/7.jpg").commit();
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Lays out the screen so that isShown reflects the laid-out views.
        Net.layOut(screen);
        BackgroundPreference background = settings.findPreference("preference_profile_background");
        assertTrue("the row's delete shows", background.deleteView.isShown());
        background.deleteView.performClick();
        // The preference is cleared as soon as the click happens, before any work has run.
        assertEquals(null, prefs.getString("preference_profile_background", null));

        // Here the work is looked up by tag rather than by unique name, using the same string.
        List<WorkInfo> work = WorkManager.getInstance(screen).getWorkInfosByTag("queue_background_image").get();
        assertEquals(1, work.size());
        WorkManagerTestInitHelper.getTestDriver(screen).setAllConstraintsMet(work.get(0).getId());
        // Polls every 50 ms for up to 60 seconds until the work reaches a finished state; if time
        // runs out, the next assertion fails and reports the actual state.
        long deadline = System.currentTimeMillis() + 60_000;
        while (!WorkManager.getInstance(screen).getWorkInfoById(work.get(0).getId()).get().getState().isFinished() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(screen).getWorkInfoById(work.get(0).getId()).get().getState());
        // Any request body recorded on the user path counts as the removal having reached the
        // server.
        assertNotNull("the removal reached the server", net.server.get("v/9.0.0/users/7"));
        // A second layout is needed before isShown reflects the delete view being hidden.
        Net.layOut(screen);
        assertTrue("the delete is gone", !background.deleteView.isShown());
    }
}
