/*
 * Edits the caption of story 88, which is both stored locally and served by Net, through the
 * post-story screen. It then follows the change to the server. WorkManager is put in test mode
 * with a SynchronousExecutor before anything enqueues work, so the queued upload runs on the
 * calling thread once its constraints are marked met. The test checks the local row first, then
 * the single unique work entry, then the form body Net holds for the story path.
 */
package com.soltator.jobs.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.soltator.activities.PostUserStoryActivity;
import com.soltator.activityfeed.R;
import com.soltator.databasemanager.vivinomodels.Story;
import com.soltator.tools.Host;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.database.DatabaseHelper;

/** The caption of a posted story is edited: the stored story changes and the worker sends it to the server. */
@RunWith(RobolectricTestRunner.class)
public class StoryTest {
    private Net net;

    @Before
    public void setUp() throws Exception {
        Application app = Host.start();
        // This must run before the app first calls WorkManager.getInstance, so that the test
        // instance is the one the screen enqueues into.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        net = new Net();
        net.server.put("v/9.0.0/stories/88", "{\"id\":88,\"text\":\"Old caption\"}");
        DatabaseHelper.getStoryDao2().insertOrReplace(new Story(88L, 12L, "Old caption", null, new Date()));
    }

    @After
    public void tearDown() {
        net.stop();
    }

    @Test
    public void editsAStoryCaption() throws Exception {
        // The intent's data is a file Uri for the photo; an empty temp file gives it a real path.
        File photo = File.createTempFile("story", ".jpg");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PostUserStoryActivity.class)
                .setData(Uri.fromFile(photo)).putExtra("story_id", 88L).putExtra("story_text", "Old caption");
        PostUserStoryActivity screen = Robolectric.buildActivity(PostUserStoryActivity.class, intent).setup().get();
        EditText note = screen.findViewById(R.id.review_note);
        note.setText("Sunday lunch red");
        // Publishing goes through the options menu item, clicked through the activity's shadow
        // rather than through a view.
        shadowOf(screen).clickMenuItem(R.id.action_publish);

        assertEquals("Sunday lunch red", DatabaseHelper.getStoryDao2().load(88L).getText());
        assertTrue(screen.isFinishing());
        List<WorkInfo> work = WorkManager.getInstance(screen).getWorkInfosForUniqueWork("queue_user_story").get();
        assertEquals(1, work.size());
        // Work in test mode stays enqueued until its constraints are reported met; this releases
        // the one unique job.
        WorkManagerTestInitHelper.getTestDriver(screen).setAllConstraintsMet(work.get(0).getId());
        Net.await(() -> {
            // Until the upload arrives the held value may be missing, so any exception here counts
            // as not yet.
            try {
                return net.held("v/9.0.0/stories/88").contains("text=");
            } catch (Exception e) {
                return false;
            }
        });
        // The body is form-encoded, so it is URL-decoded before it is compared with the plain
        // caption.
        assertEquals("text=Sunday lunch red", java.net.URLDecoder.decode(net.held("v/9.0.0/stories/88"), "UTF-8"));
    }
}
