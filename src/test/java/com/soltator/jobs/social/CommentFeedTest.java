/*
 * Opens the comment screen for feed item 55 as a signed-in user, with the test server serving the
 * item, an empty comment list and an empty like list. openItem builds the screen from the item id
 * and waits for the item to load or for the screen to finish, and it fails if the screen finished.
 * One test posts a padded plain comment and checks that the server received it as a form field.
 * The other presses @ and types three letters, waits for the user search over the socket and the
 * suggestion popup, picks the row, and checks that the posted text carries the mention.
 */
package com.soltator.jobs.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowLooper;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import soltator.web.app.R;

/** A feed item opens from its id (fetched and stored) and a signed-in user, shown no Register, comments on it. */
@RunWith(RobolectricTestRunner.class)
public class CommentFeedTest {
    private Net net;

    @Before
    public void setUp() throws Exception {
        Host.start();
        // Both a user id and an email are stored; with both set, the first test expects Register
        // to be hidden.
        CoreApplication.instance.getWineListPreferences().edit().putLong("userId", 12L).putString("prefs_email", "ann@example.com").commit();
        net = new Net();
        net.server.put("v/9.0.0/activities/55", "{\"id\":55,\"object_type\":\"story\",\"object_id\":77,\"subject_id\":30,\"verb\":\"recommended\","
                + "\"subject\":{\"id\":30,\"alias\":\"Bo\"},\"occurred_at\":\"2026-12-01T10:00:00.000Z\"}");
        // Seeded empty; after a post, the tests expect the path to hold the posted form body.
        net.server.put("v/9.0.0/activities/55/comments", "[]");
        net.server.put("v/9.0.0/activities/55/likes", "[]");
    }

    @After
    public void tearDown() {
        net.stop();
        Host.endProcess();
    }

    private static CommentFeedActivity openItem() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentFeedActivity.class).putExtra("activity_id", 55L);
        CommentFeedActivity feed = Robolectric.buildActivity(CommentFeedActivity.class, intent).setup().get();
        // Waiting on either outcome lets a screen that closes end the wait at once; the assertions
        // after it tell which outcome happened.
        Net.await(() -> feed.activityItem != null || feed.isFinishing());
        assertNotNull("feed item set up", feed.activityItem);
        assertTrue(!feed.isFinishing());
        return feed;
    }

    @Test
    public void opensAFeedItemAndPostsAComment() throws Exception {
        CommentFeedActivity feed = openItem();
        assertEquals("no Register for a signed-in user", View.GONE, feed.registerButton.getVisibility());
        // The padding must not reach the server: the check below expects the words directly after
        // "text=".
        feed.commentInput.setText("  Lovely bottle  ");
        feed.postCommentButton.performClick();
        Net.await(() -> {
            try {
                // Any exception while reading counts as not yet posted, which keeps the wait
                // going.
                return net.held("v/9.0.0/activities/55/comments") != null && net.held("v/9.0.0/activities/55/comments").contains("text=");
            } catch (Exception e) {
                return false;
            }
        });
        String posted = net.held("v/9.0.0/activities/55/comments");
        // Accepts either form encoding of the space.
        assertTrue(posted, posted.contains("text=Lovely+bottle") || posted.contains("text=Lovely%20bottle"));
    }

    /** The "@" button and three letters search the users over the socket; the user picked from the list goes out as a mention. */
    @Test
    public void mentionsAUserTheSearchFinds() throws Exception {
        // The search reply lists one user, id 43.
        net.server.put("v/9.0.0/users/_search", "{\"payload\":{\"users\":[{\"id\":43,\"alias\":\"Maaike\"}]}}");
        CommentFeedActivity feed = openItem();
        feed.mentionButton.performClick();
        // the search socket opens meanwhile; the app sends its first search again 1.5 s on
        Net.await(() -> {
            // Idling in 25 ms steps inside the wait moves the looper forward, so the delayed
            // resend can fire.
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            return net.server.lastMessage("v/9.0.0/users/_search") != null;
        });
        // The letters after "@" are sent as the search term "@Maa".
        feed.commentInput.append("Maa");
        Net.await(() -> net.server.lastMessage("v/9.0.0/users/_search").contains("\"search\":\"@Maa\"")
                && feed.mentionAutocomplete.popupWindow != null && feed.mentionAutocomplete.popupWindow.isShowing());
        // Lets the popup's list lay out its first row.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View row = feed.mentionAutocomplete.popupWindow.getListView().getChildAt(0);
        assertEquals("Maaike", String.valueOf(((TextView) row.findViewById(R.id.alias)).getText()));

        row.performClick();
        feed.postCommentButton.performClick();
        Net.await(() -> String.valueOf(net.held("v/9.0.0/activities/55/comments")).startsWith("text="));
        // Decoded so that the mention's brackets and bars can be matched as plain text.
        String posted = URLDecoder.decode(net.held("v/9.0.0/activities/55/comments"), "UTF-8");
        // The mention is written as @[1|id|alias], with id 43 taken from the search reply.
        assertTrue(posted, posted.contains("@[1|43|Maaike]"));
    }
}
