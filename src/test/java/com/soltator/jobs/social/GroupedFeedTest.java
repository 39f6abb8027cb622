/*
 * Checks that the activity feed groups one subject's ratings into a single row and that tapping
 * the row lists those ratings. setUp starts the app with WorkManager's test queue, signs in user
 * 12 and serves three "reviewed" activities from a local dev server. The test opens the home
 * screen's third tab and reads the feed's row at adapter position 1. It then taps that row and
 * follows the recorded intent into ActivitiesActivity, whose own feed must hold all three ratings.
 */
package com.soltator.jobs.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.soltator.activities.ActivitiesActivity;
import com.soltator.activities.MainActivity;
import com.soltator.tools.Host;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import soltator.web.app.R;

/** The feed merges a friend's three ratings of one morning into one row that names their wines; a tap on it lists the three ratings. */
@RunWith(RobolectricTestRunner.class)
public class GroupedFeedTest {
    private Net net;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The app must be running before signIn, because signIn writes to the preferences of the
        // live application instance.
        app = Net.startWithTestWork();
        Net.signIn(12L);
        // Creating Net starts a dev server on a free port and points the app's base URL property
        // at it; tearDown clears the property and stops the server.
        net = new Net();
        StringBuilder ratings = new StringBuilder("[");
        // Each pass appends one activity, with a comma before every item but the first. For i = 2
        // the ids become 62 (activity), 602 (object), 42 (vintage), 52 (wine) and 702 (review),
        // the wine is named "Wine 2", and the time is hour 02. The digit is appended after "T0",
        // so this pattern only holds for single-digit i.
        for (int i = 1; i <= 3; i++) {
            ratings.append(i > 1 ? "," : "").append("{\"id\":6").append(i).append(",\"object_type\":\"user_vintage\",\"object_id\":60").append(i)
                    .append(",\"subject_id\":30,\"verb\":\"reviewed\",\"subject\":{\"id\":30,\"alias\":\"Bo\"},\"object\":{\"id\":60").append(i)
                    .append(",\"vintage\":{\"id\":4").append(i).append(",\"year\":\"2016\",\"image\":{\"variations\":{}},\"wine\":{\"id\":5").append(i)
                    .append(",\"name\":\"Wine ").append(i).append("\"}},\"review\":{\"id\":70").append(i).append(",\"rating\":4.0,\"created_at\":\"2026-12-01T0")
                    .append(i).append(":00:00.000Z\"}},\"occurred_at\":\"2026-12-01T0").append(i).append(":00:00.000Z\"}");
        }
        // The closing bracket turns the three comma-joined items into one JSON array, served for
        // the feed's activities path.
        net.server.put("v/9.0.0/activities", ratings.append("]").toString());
    }

    @After
    public void tearDown() {
        net.stop();
        Host.endProcess();
    }

    /**
     * Waits until the adapter holds more than position items, then idles the main looper for a
     * second so that posted updates run. It then lays the screen out at 1080x1920 so that the
     * row's view holder exists. findViewHolderForAdapterPosition returns null for a row that is
     * not laid out, and that would throw here.
     */
    private static View row(Activity screen, RecyclerView list, int position) throws InterruptedException {
        Net.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Net.layOut(screen);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aGroupedRowOpensItsRatings() throws Exception {
        Activity home = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(2).select();
        Net.await(() -> home.findViewById(R.id.feed) != null);
        RecyclerView feed = home.findViewById(R.id.feed);
        // The grouped row is expected at adapter position 1, not 0.
        View grouped = row(home, feed, 1);
        ArrayList<View> wines = new ArrayList<>();
        // findViewsWithText matches by case-insensitive containment, so the row must have exactly
        // one view whose text contains "Wine 1".
        grouped.findViewsWithText(wines, "Wine 1", View.FIND_VIEWS_WITH_TEXT);
        assertEquals("the row lists its ratings' wines", 1, wines.size());
        grouped.performClick();

        // getNextStartedActivity consumes the intent that the click recorded.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivitiesActivity.class.getName(), opened.getComponent().getClassName());
        ActivitiesActivity ratings = Robolectric.buildActivity(ActivitiesActivity.class, opened).setup().get();
        RecyclerView list = ratings.findViewById(R.id.feed);
        View first = row(ratings, list, 0);
        assertEquals(3, list.getAdapter().getItemCount());
        // The first row shows "Wine 3", whose rating has the latest hour (03), so the list runs
        // newest first.
        assertEquals("Wine 3", String.valueOf(((TextView) first.findViewById(R.id.wine)).getText()));
    }
}
