/*
 * Runs the main screen's feed tab against the test server with test WorkManager and signed-in user
 * 12. The server is seeded with a story (55) and a rating (56) from the same friend, plus the
 * story's comments and likes. firstRow waits until a row position exists, idles, lays the screen
 * out and returns the bound row view; storyRow first selects the feed tab. The tests cover row
 * content and sharing, liking through queued work, replying with a mention, reporting a comment, a
 * like undone before it is sent, a comment count after returning to the feed, and paging on
 * scroll. Queued work is released by marking its constraints met, and server effects are read back
 * from what the server holds for each path.
 */
package com.soltator.jobs.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.android.material.tabs.TabLayout;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.MainActivity;
import com.soltator.elbevik.activities.UGCReportTypeWithBottomSheetBehaviour;
import com.soltator.tools.Host;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import soltator.web.app.R;

/** From the feed tab: a friend's story and rating are listed with their author, the rating with its wine and note, its Share opening the share; the story is liked, a comment mentioning its author is posted and a comment reported. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    private Net net;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = Net.startWithTestWork();
        Net.signIn(12L);
        net = new Net();
        // The story's statistics, 3 likes and 1 comment, are the counts the tests assert.
        String story = "{\"id\":55,\"object_type\":\"story\",\"object_id\":77,\"subject_id\":30,\"verb\":\"created\",\"subject\":{\"id\":30,\"alias\":\"Bo\"},\"statistics\":{\"likes_count\":3,\"comments_count\":1},"
                + "\"object\":{\"id\":77,\"user_id\":30,\"text\":\"Sunday lunch red\"},\"occurred_at\":\"2026-12-01T10:00:00.000Z\"}";
        // The rating carries its wine name and review note, both checked in its row.
        String rating = "{\"id\":56,\"object_type\":\"user_vintage\",\"object_id\":601,\"subject_id\":30,\"verb\":\"reviewed\",\"subject\":{\"id\":30,\"alias\":\"Bo\"},"
                + "\"object\":{\"id\":601,\"vintage\":{\"id\":41,\"year\":\"2016\",\"image\":{\"variations\":{}},\"wine\":{\"id\":42,\"name\":\"Clos A\"}},"
                + "\"review\":{\"id\":701,\"rating\":4.5,\"note\":\"Silky and long\",\"created_at\":\"2026-12-01T09:00:00.000Z\"}},\"occurred_at\":\"2026-12-01T09:00:00.000Z\"}";
        // The tests find the story at adapter position 1 and the rating at 2, so one row precedes
        // the first entry.
        net.server.put("v/9.0.0/activities", "[" + story + "," + rating + "]");
        net.server.put("v/9.0.0/activities/55", story);
        // Comment 901 is the one replied to and reported later.
        net.server.put("v/9.0.0/activities/55/comments", "[{\"id\":901,\"text\":\"Great pick\",\"user\":{\"id\":30,\"alias\":\"Bo\"}}]");
        net.server.put("v/9.0.0/activities/55/likes", "[]");
    }

    @After
    public void tearDown() {
        net.stop();
        Host.endProcess();
    }

    private static View firstRow(Activity screen, RecyclerView list, int position) throws InterruptedException {
        // Waits until the list has a row at the wanted position.
        Net.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // Lets pending binds on the main looper run before layout.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Net.layOut(screen);
        // The holder is found only for rows that are bound and laid out, hence the idle and layout
        // first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return String.valueOf(((TextView) row.findViewById(id)).getText());
    }

    /** The story's row in the feed tab of a newly started main screen. */
    private static View storyRow(Activity home) throws InterruptedException {
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(2).select();
        Net.await(() -> home.findViewById(R.id.feed) != null);
        return firstRow(home, home.findViewById(R.id.feed), 1);
    }

    @Test
    public void likesCommentsWithAMentionAndReports() throws Exception {
        Activity home = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        View row = storyRow(home);
        assertEquals("Sunday lunch red", String.valueOf(((TextView) row.findViewById(R.id.note)).getText()));
        assertTrue(text(row, R.id.title), text(row, R.id.title).endsWith("Bo"));
        // Likes and comments counts are read together against the seeded statistics.
        assertEquals("likes, comments", "3 1", text(row, R.id.likes) + " " + text(row, R.id.comments));
        View rated = firstRow(home, home.findViewById(R.id.feed), 2);
        assertTrue(text(rated, R.id.title), text(rated, R.id.title).endsWith("Bo"));
        assertEquals("Clos A", text(rated, R.id.wine));
        assertEquals("Silky and long", text(rated, R.id.note));
        rated.findViewById(R.id.share).performClick();
        Intent[] share = new Intent[1];
        // The assignment inside the condition keeps the intent that ended the wait, since each
        // call takes the next started activity off the queue.
        Net.await(() -> (share[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertTrue("the rating's Share opens the share", share[0] != null && Intent.ACTION_CHOOSER.equals(share[0].getAction()));

        // the row is taken again as the list stands now: a later rebind (the feed's prices) replaces its views
        row = firstRow(home, home.findViewById(R.id.feed), 1);
        View like = row.findViewById(R.id.like);
        like.setPressed(true);
        like.performClick();
        // The like's unique work name ends in the item id, 55.
        for (WorkInfo info : WorkManager.getInstance(app).getWorkInfosForUniqueWork("activity_like_55").get()) {
            WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(info.getId());
        }
        // the like is a POST to the item's likes, which leaves its (empty) body where the list was
        Net.await(() -> !"[]".equals(net.held("v/9.0.0/activities/55/likes")));
        // The seeded "[]" is replaced by the POST's empty body.
        assertEquals("like sent", "\"\"", net.held("v/9.0.0/activities/55/likes"));

        firstRow(home, home.findViewById(R.id.feed), 1).findViewById(R.id.comment).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(CommentFeedActivity.class.getName(), opened.getComponent().getClassName());
        CommentFeedActivity comments = Robolectric.buildActivity(CommentFeedActivity.class, opened).setup().get();
        Net.await(() -> comments.activityItem != null);
        // Position 1 on the comment screen is taken as the seeded comment 901.
        View comment = firstRow(comments, comments.feedList, 1);
        // Reply is expected to prefill a mention of the comment's author, user 30, which the check
        // below looks for.
        comment.findViewById(R.id.reply).performClick();
        comments.commentInput.append("agreed");
        comments.postCommentButton.performClick();
        // Holding a "text=" body means the posted form replaced the seeded comment list.
        Net.await(() -> net.held("v/9.0.0/activities/55/comments").startsWith("text="));
        String posted = java.net.URLDecoder.decode(net.held("v/9.0.0/activities/55/comments"), "UTF-8");
        assertTrue(posted, posted.contains("@[1|30|Bo]") && posted.contains("agreed"));

        // The earlier comment view is used again; Report is expected to start the report screen
        // with the comment's id, 901.
        comment.findViewById(R.id.report).performClick();
        Intent report = shadowOf(comments).getNextStartedActivity();
        assertNotNull(report);
        assertEquals(UGCReportTypeWithBottomSheetBehaviour.class.getName(), report.getComponent().getClassName());
        assertEquals(901L, report.getLongExtra("UGC_REPORT_OBJECT_ID", 0));
    }

    /** A story liked and unliked again before the like is sent: once online the like is sent and then deleted by the id the server gave it. */
    @Test
    public void anUnlikeBeforeTheLikeIsSentDeletesIt() throws Exception {
        // reply sets the server's answer to a POST on likes, so the like is given id 88; the put
        // seeds likes/88 so that its deletion shows as null.
        net.server.reply("v/9.0.0/activities/55/likes", "{\"id\":88}");
        net.server.put("v/9.0.0/activities/55/likes/88", "{\"id\":88}");
        Activity home = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        storyRow(home);
        // The first tap likes and the second unlikes, with the looper idled after each so the
        // second tap finds the rebound row.
        for (int tap = 0; tap < 2; tap++) {
            View like = firstRow(home, home.findViewById(R.id.feed), 1).findViewById(R.id.like);
            like.setPressed(true);
            like.performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        // Each poll releases every work item under the name, so work enqueued after the like is
        // sent is released too.
        Net.await(() -> {
            try {
                for (WorkInfo info : WorkManager.getInstance(app).getWorkInfosForUniqueWork("activity_like_55").get()) {
                    WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(info.getId());
                }
            } catch (Exception e) {
                // get() throws checked exceptions that the wait condition cannot pass on.
                throw new AssertionError(e);
            }
            return net.held("v/9.0.0/activities/55/likes/88") == null;
        });
        // The like still reached the server before it was deleted.
        assertEquals("like sent", "\"\"", net.held("v/9.0.0/activities/55/likes"));
        assertNull("the like is deleted", net.held("v/9.0.0/activities/55/likes/88"));
    }

    /** A comment posted from a story's row counts in that row when the user goes back to the feed. */
    @Test
    public void aPostedCommentCountsInItsRow() throws Exception {
        // The answer to the comment POST, a new comment from user 12.
        net.server.reply("v/9.0.0/activities/55/comments", "{\"id\":902,\"text\":\"Cheers\",\"user\":{\"id\":12,\"alias\":\"Ann\"}}");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        storyRow(home.get()).findViewById(R.id.comment).performClick();
        // The home screen is paused and stopped, as it would be when the comment screen covers it.
        home.pause().stop();
        ActivityController<CommentFeedActivity> comments = Robolectric.buildActivity(CommentFeedActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup();
        Net.await(() -> comments.get().activityItem != null);
        comments.get().commentInput.setText("Cheers");
        comments.get().postCommentButton.performClick();
        // The input being cleared is taken as the sign that the post completed.
        Net.await(() -> comments.get().commentInput.length() == 0);
        comments.pause().stop().destroy();
        // Coming back to the home screen should show the new count in the story's row.
        home.restart().resume();
        View row = firstRow(home.get(), home.get().findViewById(R.id.feed), 1);
        // The comments count rises from the seeded 1 to 2, while likes stay at 3.
        assertEquals("likes, comments", "3 2", text(row, R.id.likes) + " " + text(row, R.id.comments));
    }

    /** Friends' stories with ids from firstId on, as a page of the feed. */
    private static String stories(long firstId, int count) {
        StringBuilder page = new StringBuilder("[");
        // Ids run from firstId to firstId+count-1, each with object id id+1000; for example
        // stories(100, 10) yields ids 100 to 109.
        for (long id = firstId; id < firstId + count; id++) {
            // A comma goes before every entry except the first.
            page.append(id > firstId ? "," : "").append("{\"id\":").append(id).append(",\"object_type\":\"story\",\"object_id\":").append(id + 1000)
                    .append(",\"subject_id\":30,\"verb\":\"created\",\"subject\":{\"id\":30,\"alias\":\"Bo\"},\"object\":{\"id\":").append(id + 1000)
                    .append(",\"user_id\":30,\"text\":\"Story ").append(id).append("\"},\"occurred_at\":\"2026-12-01T10:00:00.000Z\"}");
        }
        return page.append("]").toString();
    }

    /** Scrolling down to the end of a full first page asks for the next page once: its rows are added once, not once per scroll step. */
    @Test
    public void scrollingToTheEndAddsTheNextPageOnce() throws Exception {
        // A full first page of ten stories, ids 100 to 109.
        net.server.put("v/9.0.0/activities", stories(100, 10));
        Activity home = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(2).select();
        Net.await(() -> home.findViewById(R.id.feed) != null);
        RecyclerView feed = home.findViewById(R.id.feed);
        // More than 10 rows, because one row precedes the stories.
        Net.await(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 10);
        firstRow(home, feed, 1);
        int shown = feed.getAdapter().getItemCount();
        // The first page has to overflow the list, or scrolling could not reach its end.
        assertTrue("the first page fills the list", feed.canScrollVertically(1));

        // The next request for the feed gets stories 200 to 209.
        net.server.put("v/9.0.0/activities", stories(200, 10));
        // many scroll steps, all before the next page can answer (its answer comes on the main looper)
        for (int i = 0; i < 40; i++) {
            feed.scrollBy(0, 100);
        }
        Net.await(() -> feed.getAdapter().getItemCount() >= shown + 10);
        // A further second of waiting gives any repeated page request time to land before
        // counting.
        long settled = System.currentTimeMillis() + 1000;
        Net.await(() -> System.currentTimeMillis() > settled);
        String asked = net.server.lastQuery("v/9.0.0/activities");
        // The next page starts from the last shown story, 100 + 9 = 109.
        assertTrue("the page after the last story: " + asked, asked.startsWith("start_from=109&"));
        // Exactly ten more rows: one page added, not one per scroll step.
        assertEquals("the next page's rows are added once", shown + 10, feed.getAdapter().getItemCount());
    }
}
