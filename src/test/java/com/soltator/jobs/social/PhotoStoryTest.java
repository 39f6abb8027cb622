/*
 * Takes a photo story through the feed header, the story camera, the crop screen and the post
 * screen, then lets the queued upload reach the dev server. setUp starts the app with
 * WorkManager's test queue, grants storage reading, selects the back camera, signs in user 12 with
 * a saved profile, and primes the server's activities and stories paths. Each step builds the next
 * activity from the intent the previous screen recorded. Publishing queues one AddUserStoryWorker,
 * whose constraints the test releases before checking the uploaded body, the caption query and the
 * work's final state.
 */
package com.soltator.jobs.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.android.material.tabs.TabLayout;
import com.soltator.activities.CapturePostPhotoActivity;
import com.soltator.activities.CropPhotoActivity;
import com.soltator.activities.MainActivity;
import com.soltator.activities.PostUserStoryActivity;
import com.soltator.jobs.scan.LabelScanTest;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.tools.Host;
import com.soltator.workers.AddUserStoryWorker;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import account.DeviceIdProvider;
import json.GsonProvider;
import soltator.web.app.R;

/** From the feed header a photo is taken with the story camera's shutter, cropped (real pixels, so native graphics) and posted with a caption; the story reaches the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = LabelScanTest.CameraWithPicture.class)
public class PhotoStoryTest {
    private Net net;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = Net.startWithTestWork();
        // Once granted, the shadow application reports the storage permission as held to any check
        // the screens make.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        LabelScanTest.backCamera();
        Net.signIn(12L);
        // Stores user 12's profile, parsed from JSON with empty statistics, next to the
        // preferences that signIn writes.
        DeviceIdProvider.saveUser(GsonProvider.gson.fromJson("{\"id\":12,\"alias\":\"Ann\",\"statistics\":{}}", UserBackend.class));
        net = new Net();
        net.server.put("v/9.0.0/activities", "[]");
        // reply sets the response for requests to the stories path; the body the app sends is what
        // held returns later.
        net.server.reply("v/9.0.0/stories", "{\"id\":901,\"user_id\":12,\"text\":\"Sunday lunch red\"}");
    }

    @After
    public void tearDown() {
        net.stop();
        Host.endProcess();
    }

    @Test
    public void postsAPhotoStory() throws Exception {
        Activity home = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(2).select();
        Net.await(() -> home.findViewById(R.id.post_photo) != null);
        home.findViewById(R.id.post_photo).performClick();
        Intent capture = shadowOf(home).getNextStartedActivity();
        assertEquals(CapturePostPhotoActivity.class.getName(), capture.getComponent().getClassName());
        CapturePostPhotoActivity camera = Robolectric.buildActivity(CapturePostPhotoActivity.class, capture).setup().get();

        // With the camera shadow, the shutter yields a picture and records the crop screen's
        // intent.
        camera.findViewById(R.id.capture).performClick();
        CropPhotoActivity cropper = Robolectric.buildActivity(CropPhotoActivity.class, shadowOf(camera).getNextStartedActivity()).setup().get();
        // The condition is never true, so this runs the main looper every 25 ms for the full
        // minute of real time, then idles it once more.
        Net.await(() -> false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        cropper.findViewById(R.id.use).performClick();
        // Using the crop starts the post screen through posted work, so this waits for its intent
        // before consuming it.
        Net.await(() -> shadowOf(cropper).peekNextStartedActivity() != null);
        Intent post = shadowOf(cropper).getNextStartedActivity();
        assertNotNull("cropped photo handed to the post screen", post);

        PostUserStoryActivity poster = Robolectric.buildActivity(PostUserStoryActivity.class, post).setup().get();
        ((EditText) poster.findViewById(com.soltator.activityfeed.R.id.review_note)).setText("Sunday lunch red");
        // Publishing only queues work; nothing is sent until the worker's constraints are met.
        shadowOf(poster).clickMenuItem(com.soltator.activityfeed.R.id.action_publish);
        // Exactly one piece of work carries the worker's class name as its tag.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag(AddUserStoryWorker.class.getName()).get();
        assertEquals(1, work.size());
        WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(work.get(0).getId());
        Net.await(() -> net.held("v/9.0.0/stories") != null);
        // The held body is multipart, and a part named "image" carries the photo.
        assertTrue("photo uploaded", net.held("v/9.0.0/stories").contains("name=\"image\""));
        // The caption travels as the first query parameter of the last request to stories.
        assertEquals("text=Sunday lunch red", net.server.lastQuery("v/9.0.0/stories").split("&")[0]);
        // This second full-minute wait lets the worker finish, so its state can be read as
        // SUCCEEDED.
        Net.await(() -> false);
        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(app).getWorkInfoById(work.get(0).getId()).get().getState());
    }
}
