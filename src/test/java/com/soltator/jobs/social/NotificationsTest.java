/*
 * Loads the signed-in user's notifications through the main screen's background worker. The server
 * holds two fresh notifications, and the local DAO already holds a third that is 200 days old. The
 * test releases the queued worker's constraints and waits until the DAO holds all three. It then
 * opens NotificationsActivity and checks that only the two fresh ones are listed, that the old one
 * is deleted and that the unread count is reset to 0.
 */
package com.soltator.jobs.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.soltator.CoreApplication;
import com.soltator.activities.MainActivity;
import com.soltator.activities.NotificationsActivity;
import com.soltator.databasemanager.othermodels.NotificationCategory;
import com.soltator.databasemanager.vivinomodels.UserNotification;
import com.soltator.tools.Host;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.database.DatabaseHelper;
import soltator.web.app.R;

/** My notifications: those the app loads from the server are listed, one row each, a stored one older than 180 days dropped, the unread count cleared. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private Net net;

    @After
    public void tearDown() {
        net.stop();
        Host.endProcess();
    }

    /**
     * Formats the creation time as ISO-8601 with milliseconds and offset, ageMillis before now.
     * The activity id is 40 plus id, so notification 2 carries activity_id 42.
     */
    private static String notification(long id, String category, String message, long ageMillis) {
        String at = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).format(new Date(System.currentTimeMillis() - ageMillis));
        return "{\"id\":" + id + ",\"category\":\"" + category + "\",\"formattedMessage\":\"" + message + "\",\"created_at\":\"" + at
                + "\",\"parameters\":{\"activity\":\"LIKE\",\"activity_id\":" + (40 + id) + "}}";
    }

    @Test
    public void listsMyNotifications() throws Exception {
        Application app = Net.startWithTestWork();
        Net.signIn(12L);
        net = new Net();
        // The two served notifications are 1 and 2 seconds old, both well inside the age limit.
        net.server.put("v/9.0.0/users/12/notifications", "[" + notification(1, "FRIEND_JOINED", "Bo joined", 1000) + ","
                + notification(2, "STREAM_ACTIVITY", "Cy liked your rating", 2000) + "]");
        // Stored directly with id 3 and an age of 200 days, past the 180-day limit the screen
        // applies.
        DatabaseHelper.getUserNotificationDao().insert(new UserNotification(3L, NotificationCategory.STREAM_ACTIVITY, "Old news", null, null,
                new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(200))));
        // the main screen loads them in the background (once online)
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        // The worker is queued as unique work under that name and waits on its constraints.
        // Marking them met through the test driver makes it run on the synchronous executor.
        for (WorkInfo info : WorkManager.getInstance(app).getWorkInfosForUniqueWork("LoadUserNotificationsWorker").get()) {
            WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(info.getId());
        }
        // A count of 3 (two loaded plus the stored one) shows the load finished before the screen
        // opens and prunes.
        Net.await(() -> DatabaseHelper.getUserNotificationDao().count() == 3);
        // Setting the count to 4 makes a reset to 0 observable; the default of -1 below tells a
        // missing key apart from 0.
        CoreApplication.instance.getWineListPreferences().edit().putInt("unread_notifications", 4).commit();

        NotificationsActivity screen = Robolectric.buildActivity(NotificationsActivity.class, new Intent(app, NotificationsActivity.class)).setup().get();
        // Waits for at least two rows, then asserts exactly two, so a third row would fail the
        // test instead of ending the wait early.
        Net.await(() -> screen.getNotificationsAdapter() != null && screen.getNotificationsAdapter().getItemCount() >= 2);
        assertEquals(2, screen.getNotificationsAdapter().getItemCount());
        assertNull(DatabaseHelper.getUserNotificationDao().load(3L));
        assertEquals(0, CoreApplication.instance.getWineListPreferences().getInt("unread_notifications", -1));

        Net.layOut(screen);
        RecyclerView list = screen.findViewById(R.id.notifications);
        // Children exist only after layout, so the count depends on the layOut call above.
        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        // Rows follow the server's order, so the 1-second-old notification comes before the
        // 2-second-old one.
        assertEquals("Bo joined", String.valueOf(((TextView) first.findViewById(R.id.message)).getText()));
        assertEquals("Cy liked your rating", String.valueOf(((TextView) list.getChildAt(1).findViewById(R.id.message)).getText()));
        assertTrue("one row high", first.getHeight() < list.getHeight() / 2);
    }
}
