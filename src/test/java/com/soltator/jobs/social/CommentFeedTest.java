package com.soltator.jobs.social;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.soltator.CoreApplication;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.tools.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J34 (screens G): a feed item opens from its id (fetched and stored) and a signed-in user comments on it. */
@RunWith(RobolectricTestRunner.class)
public class CommentFeedTest {
    private Net net;

    @Before
    public void setUp() throws Exception {
        Host.start();
        CoreApplication.instance.getWineListPreferences().edit().putLong("userId", 12L).putString("prefs_email", "ann@example.com").commit();
        net = new Net();
        net.server.put("v/9.0.0/activities/55", "{\"id\":55,\"object_type\":\"story\",\"object_id\":77,\"subject_id\":30,\"verb\":\"recommended\","
                + "\"subject\":{\"id\":30,\"alias\":\"Bo\"},\"occurred_at\":\"2026-12-01T10:00:00.000Z\"}");
        net.server.put("v/9.0.0/activities/55/comments", "[]");
        net.server.put("v/9.0.0/activities/55/likes", "[]");
    }

    @After
    public void tearDown() {
        net.stop();
    }

    @Test
    public void opensAFeedItemAndPostsAComment() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentFeedActivity.class).putExtra("activity_id", 55L);
        CommentFeedActivity feed = Robolectric.buildActivity(CommentFeedActivity.class, intent).setup().get();
        Net.await(() -> feed.activityItem != null || feed.isFinishing());
        assertNotNull("feed item set up", feed.activityItem);
        assertTrue(!feed.isFinishing());

        feed.commentInput.setText("  Lovely bottle  ");
        feed.postCommentButton.performClick();
        Net.await(() -> {
            try {
                return net.held("v/9.0.0/activities/55/comments") != null && net.held("v/9.0.0/activities/55/comments").contains("text=");
            } catch (Exception e) {
                return false;
            }
        });
        String posted = net.held("v/9.0.0/activities/55/comments");
        assertTrue(posted, posted.contains("text=Lovely+bottle") || posted.contains("text=Lovely%20bottle"));
    }
}
