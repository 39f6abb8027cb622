/*
 * Covers three friends screens in one test, against the test server with test WorkManager and
 * signed-in user 12. On another user's following list, it taps follow on the second row, releases
 * the queued follow work by its tag and checks what the server holds. On the find-friends screen,
 * it types a name into the SearchView found by walking the view tree, waits for the search over
 * the socket and checks that the found name is drawn in the results. Opening the Facebook friends
 * screen must hand straight over to Facebook's login activity. Two recursive helpers walk view
 * trees depth first.
 */
package com.soltator.jobs.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.soltator.activities.FacebookFriendsActivity;
import com.soltator.activities.FindFriendsActivity;
import com.soltator.activities.FriendsListActivity;
import com.soltator.tools.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import soltator.web.app.R;

/** Another user's following list draws everyone and a follow is sent; a name search goes over the socket and shows who it found; Facebook friends hand over to Facebook's login. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    private Net net;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = Net.startWithTestWork();
        Net.signIn(12L);
        net = new Net();
        net.server.put("v/9.0.0/users/30/following", "[{\"id\":41,\"alias\":\"Cid\",\"visibility\":\"all\",\"relationship\":{}},"
                + "{\"id\":42,\"alias\":\"Dee\",\"visibility\":\"all\",\"relationship\":{}}]");
        net.server.put("v/9.0.0/users/_search", "{\"payload\":{\"users\":[{\"id\":43,\"alias\":\"Eva\"}]}}");
    }

    @After
    public void tearDown() {
        net.stop();
        Host.endProcess();
    }

    /**
     * True when the view, or any view below it, is a TextView showing exactly that text.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Returns the first view of the type, checking the view itself before its children, or null
     * when there is none.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void followsSearchesAndConnectsFacebook() throws Exception {
        // The task name picks the following list, and userId selects user 30.
        Intent following = new Intent(app, FriendsListActivity.class).putExtra("task_name", "get_following_people").putExtra("userId", 30L);
        FriendsListActivity list = Robolectric.buildActivity(FriendsListActivity.class, following).setup().get();
        // Both seeded users are expected in the adapter.
        Net.await(() -> list.adapter.getItemCount() == 2);
        Net.layOut(list);
        RecyclerView rows = list.findViewById(android.R.id.list);
        // Both rows must be laid out as children, not just counted in the adapter.
        assertEquals("every user drawn", 2, rows.getChildCount());
        // Position 1 is user 42.
        ToggleButton follow = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.follow);
        follow.performClick();
        // The label flips to "Following" at once, before any work runs.
        assertEquals("Following", String.valueOf(follow.getText()));
        // The follow work is tagged with the target user's id, 42.
        for (WorkInfo info : WorkManager.getInstance(app).getWorkInfosByTag("SendFriendActionWorker42").get()) {
            WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(info.getId());
        }
        Net.await(() -> net.held("v/9.0.0/users/42/follow") != null);
        // The server is expected to hold an empty body at the follow path.
        assertEquals("follow sent", "", net.held("v/9.0.0/users/42/follow"));

        FindFriendsActivity find = Robolectric.buildActivity(FindFriendsActivity.class, new Intent(app, FindFriendsActivity.class)).setup().get();
        // A condition that never holds, used here only to let time pass before layout.
        Net.await(() -> false);
        Net.layOut(find);
        // false leaves the query unsubmitted, so the search has to come from the text change
        // alone.
        find(find.getWindow().getDecorView(), SearchView.class).setQuery("Eva", false);
        Net.await(() -> net.server.lastMessage("v/9.0.0/users/_search") != null);
        // The search term goes out prefixed with "@".
        assertTrue(net.server.lastMessage("v/9.0.0/users/_search"), net.server.lastMessage("v/9.0.0/users/_search").contains("\"search\":\"@Eva\""));
        Net.await(() -> false);
        Net.layOut(find);
        // The whole results tree is searched, since the name may sit in a nested view.
        assertTrue("found user shown", shows(find.findViewById(R.id.recycler_view), "Eva"));

        FacebookFriendsActivity facebook = Robolectric.buildActivity(FacebookFriendsActivity.class, new Intent(app, FacebookFriendsActivity.class)).setup().get();
        // The Facebook friends screen starts Facebook's login activity during setup.
        assertEquals("com.facebook.FacebookActivity", shadowOf(facebook).getNextStartedActivity().getComponent().getClassName());
    }
}
