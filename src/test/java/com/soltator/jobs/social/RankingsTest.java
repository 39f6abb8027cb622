/*
 * Drives the ranking screen for user 12 against canned server replies. setUp registers the user's
 * own country rank and a three-entry country list. Each test builds the activity with the user id
 * extra and polls until the view model or the rendered list shows the data. The first test taps
 * the last row to load more; the second adds a friends ranking and searches the rendered rows for
 * the friend's alias. Host.start in setUp and Host.endProcess in tearDown bracket every test, and
 * the Net server is stopped before the process ends.
 */
package com.soltator.jobs.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.soltator.activities.RankActivity;
import com.soltator.tools.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.net.interceptors.SessionManager;
import soltator.web.app.R;

/** A user's ranking: own rank, the country's top users, and the last row loads the next page. */
@RunWith(RobolectricTestRunner.class)
public class RankingsTest {
    private Net net;

    @Before
    public void setUp() throws Exception {
        Host.start();
        net = new Net();
        net.server.put("v/9.0.0/users/12/rankings/country", "{\"ranking\":{\"rank\":7,\"previous_rank\":9,\"description\":\"Top raters\",\"user\":{\"id\":12,\"alias\":\"Ann\"}}}");
        // The path takes its country code from SessionManager at setup time. Its three entries
        // form the first page, which is the offset of 3 the first test waits for.
        net.server.put("v/9.0.0/rankings/country/" + SessionManager.getCountryCode(), "{\"description\":\"Top raters\",\"rankings\":["
                + "{\"rank\":1,\"user\":{\"id\":40,\"alias\":\"Bo\"}},{\"rank\":2,\"user\":{\"id\":41,\"alias\":\"Cy\"}},{\"rank\":3,\"user\":{\"id\":42,\"alias\":\"Di\"}}]}");
    }

    @After
    public void tearDown() {
        net.stop();
        Host.endProcess();
    }

    @Test
    public void showsTopUsersAndLoadsTheNextPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankActivity.class).putExtra("arg_user_id", 12L);
        RankActivity activity = Robolectric.buildActivity(RankActivity.class, intent).setup().get();
        Net.await(() -> activity.viewModel.topOffset == 3);
        // Repeats the awaited condition as an assertion, so the test's outcome rests on the assert
        // and not on how the wait ended.
        assertEquals(3, activity.viewModel.topOffset);
        // Four items: the three ranked users plus the load-more footer, which is checked next.
        assertEquals(4, activity.rankItems.size());
        assertTrue(activity.rankItems.contains(activity.footer));

        ListView list = activity.binding.listView;
        // The last adapter position is the footer row, clicked with its own item id to ask for the
        // next page.
        int last = list.getAdapter().getCount() - 1;
        list.performItemClick(null, last, list.getAdapter().getItemId(last));
        Net.await(() -> activity.viewModel.topOffset == 20);
        assertEquals(20, activity.viewModel.topOffset);
        // a short page is the last one: its rows, no load-more row
        assertEquals(6, activity.rankItems.size());
        assertFalse(activity.rankItems.contains(activity.footer));
    }

    @Test
    public void showsTheFriendsRanking() throws Exception {
        net.server.put("v/9.0.0/users/12/rankings/friends", "{\"description\":\"Friends this week\",\"rankings\":[{\"rank\":1,\"user\":{\"id\":50,\"alias\":\"Eve\"}}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankActivity.class).putExtra("arg_user_id", 12L);
        RankActivity activity = Robolectric.buildActivity(RankActivity.class, intent).setup().get();
        ListView list = activity.binding.listView;
        // Polls for up to a minute. Each pass idles the main looper so posted UI work runs and the
        // list can rebuild, then sleeps 50 ms so background loading can finish.
        long deadline = System.currentTimeMillis() + 60_000;
        while (friendRow(list) < 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        int row = friendRow(list);
        assertTrue("the friend's row is listed", row >= 0);
        // The row just above the friend's must be the section title, which the list shows
        // upper-cased.
        assertEquals("under the friends' ranking's title", "FRIENDS THIS WEEK", list.getAdapter().getItem(row - 1));
    }

    /** The list position whose row shows the friend's alias, or -1. */
    private static int friendRow(ListView list) {
        // Each position is inflated fresh with getView and a null convertView, so rows that are
        // off screen are checked too. Rows without a txtUserName view, such as titles, are passed
        // over by the null check.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView name = row.findViewById(R.id.txtUserName);
            if (name != null && "Eve".contentEquals(name.getText())) {
                return i;
            }
        }
        return -1;
    }
}
