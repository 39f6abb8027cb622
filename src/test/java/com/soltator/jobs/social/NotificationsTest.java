package com.soltator.jobs.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.soltator.CoreApplication;
import com.soltator.activities.NotificationsActivity;
import com.soltator.databasemanager.othermodels.NotificationCategory;
import com.soltator.databasemanager.vivinomodels.UserNotification;
import com.soltator.tools.Host;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.database.DatabaseHelper;

/** J36 (screens G): my notifications: the stored ones are listed, those older than 180 days dropped, the unread count cleared. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Test
    public void listsMyNotifications() throws Exception {
        Host.start();
        long now = System.currentTimeMillis();
        DatabaseHelper.getUserNotificationDao().insertOrReplace(new UserNotification(1L, NotificationCategory.FRIEND_JOINED, "Bo joined", null, 40L, new Date(now - 1000)));
        DatabaseHelper.getUserNotificationDao().insertOrReplace(new UserNotification(2L, NotificationCategory.STREAM_ACTIVITY, "Cy liked your rating", null, 41L, new Date(now - 2000)));
        DatabaseHelper.getUserNotificationDao().insertOrReplace(new UserNotification(3L, NotificationCategory.STREAM_ACTIVITY, "Old news", null, 42L, new Date(now - TimeUnit.DAYS.toMillis(200))));
        CoreApplication.instance.getWineListPreferences().edit().putInt("unread_notifications", 4).commit();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationsActivity.class);
        NotificationsActivity screen = Robolectric.buildActivity(NotificationsActivity.class, intent).setup().get();
        Net.await(() -> screen.getNotificationsAdapter() != null && screen.getNotificationsAdapter().getItemCount() >= 2);

        assertNotNull(screen.getNotificationsAdapter());
        assertEquals(2, screen.getNotificationsAdapter().getItemCount());
        assertNull(DatabaseHelper.getUserNotificationDao().load(3L));
        assertEquals(0, CoreApplication.instance.getWineListPreferences().getInt("unread_notifications", -1));
    }
}
