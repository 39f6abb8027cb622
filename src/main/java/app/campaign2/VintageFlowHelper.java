package app.campaign2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.soltator.databasemanager.vivinomodels.Notification;
import com.soltator.databasemanager.vivinomodels.NotificationDao;
import com.soltator.databasemanager.vivinomodels.NotificationParameters;
import com.soltator.databasemanager.vivinomodels.NotificationStatus;
import com.soltator.databasemanager.vivinomodels.UserNotification;
import com.soltator.databasemanager.vivinomodels.UserNotificationDao;
import com.soltator.restmanager.vivinomodels.UserNotificationBackend;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.database.DatabaseHelper;
import soltator.web.app.R;

/**
 * The notifications of the user: push messages (stored, counted and shown in the system tray) and
 * the notifications list loaded from the server (stored and counted).
 */
public final class VintageFlowHelper {

    private VintageFlowHelper() {
    }

    /** A push message: its text and the data it came with. */
    public static class PushNotification extends Notification {
        public String message;
        public Map<String, String> extras;
    }

    /** Creates the app's notification channel (Android 8 and later). */
    public static void createChannel(Context context, NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            NotificationChannel channel = new NotificationChannel(
                    context.getString(R.string.default_notification_channel_id),
                    context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /** Stores the push message (the time it came) and returns it with its text and data. */
    public static Notification buildNotification(Resources resources, String message, Map<String, String> extras) {
        PushNotification notification = new PushNotification();
        notification.setCreated(new Date());
        notification.message = message;
        notification.extras = extras;
        DatabaseHelper.getDaoSession().getNotificationDao().insert(new Notification(null, notification.getCreated()));
        return notification;
    }

    /**
     * Shows the push message in the system tray. A tap opens the link it carries ("url", or the
     * "url" of its JSON "payload"), else the app.
     */
    public static void displayNotification(Context context, Notification notification) throws JSONException {
        String message = null;
        String url = null;
        if (notification instanceof PushNotification) {
            PushNotification push = (PushNotification) notification;
            message = push.message;
            if (push.extras != null) {
                url = push.extras.get("url");
                String payload = push.extras.get("payload");
                if (url == null && !TextUtils.isEmpty(payload)) {
                    url = new JSONObject(payload).optString("url", null);
                }
            }
        }
        Intent intent;
        if (!TextUtils.isEmpty(url)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage(context.getPackageName());
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) {
                intent = new Intent();
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        createChannel(context, notificationManager);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id))
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        notificationManager.notify((int) System.currentTimeMillis(), builder.build());
    }

    /** The number of push messages that came after the date. */
    public static long countNotificationsSince(Date since) {
        return DatabaseHelper.getDaoSession().getNotificationDao().queryBuilder()
                .where(NotificationDao.Properties.Created.gt(since)).count();
    }

    /** The number of stored notifications of the list made after the date. */
    public static long countUnreadSince(Date since) {
        return DatabaseHelper.getUserNotificationDao().queryBuilder()
                .where(UserNotificationDao.Properties.Created_at.gt(since)).count();
    }

    /**
     * Stores the notifications loaded from the server, each with its parameters and its read
     * status (unread when first stored) under the notification's id, where the list reads them.
     */
    public static void saveNotifications(Resources resources, List<?> notifications) {
        if (notifications == null) {
            return;
        }
        for (Object item : notifications) {
            if (item instanceof UserNotification) {
                UserNotification notification = (UserNotification) item;
                DatabaseHelper.getUserNotificationDao().insertOrReplace(notification);
                NotificationParameters parameters = item instanceof UserNotificationBackend ? ((UserNotificationBackend) item).parameters : null;
                if (parameters != null) {
                    parameters.setId(notification.getId());
                    DatabaseHelper.getDaoSession().getNotificationParametersDao().insertOrReplace(parameters);
                }
                if (DatabaseHelper.getDaoSession().getNotificationStatusDao().load(notification.getId()) == null) {
                    DatabaseHelper.getDaoSession().getNotificationStatusDao().insert(new NotificationStatus(notification.getId(), false));
                }
            }
        }
    }

    /** Stores a page of notifications from the server (as saveNotifications) and gives them to list, in their order. */
    public static List<UserNotification> prepareNotifications(Resources resources, List<UserNotification> notifications) {
        saveNotifications(resources, notifications);
        List<UserNotification> prepared = new ArrayList<>();
        if (notifications != null) {
            for (UserNotification notification : notifications) {
                if (notification != null) {
                    prepared.add(notification);
                }
            }
        }
        return prepared;
    }
}
