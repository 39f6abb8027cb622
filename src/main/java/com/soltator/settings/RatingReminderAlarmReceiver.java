/*
 * Shows a notification when the rating reminder fires. The launch intent for this app's own
 * package is rebuilt, and any vintage-id and several-wines extras the alarm carried are copied
 * into it. That intent is wrapped in a PendingIntent for the notification's tap action. The
 * notification channel is created before the notification is posted, because posting goes to the
 * channel whose id comes from resources.
 */
package com.soltator.settings;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import app.campaign2.VintageFlowHelper;
import soltator.web.app.R;

/**
 * Fired by the rating reminder alarm (RatingReminderAlarmThread): reminds the user to rate the
 * wine "LOCAL_USER_VINTAGE_ID" (or the several wines scanned, "ARG_ARE_SEVERAL_WINES") with a
 * notification that opens the app.
 */
public class RatingReminderAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Can be null when the package has no launcher activity. In that case an empty intent is
        // used so the code below still runs.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            launch = new Intent();
        }
        // A receiver has no activity task of its own, so starting an activity from this context
        // needs FLAG_ACTIVITY_NEW_TASK.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Each extra is copied only when the alarm set it. A reminder without one then opens the
        // app without that extra, rather than with a default of 0 or false.
        if (intent.hasExtra("LOCAL_USER_VINTAGE_ID")) {
            launch.putExtra("LOCAL_USER_VINTAGE_ID", intent.getLongExtra("LOCAL_USER_VINTAGE_ID", 0L));
        }
        if (intent.hasExtra("ARG_ARE_SEVERAL_WINES")) {
            launch.putExtra("ARG_ARE_SEVERAL_WINES", intent.getBooleanExtra("ARG_ARE_SEVERAL_WINES", false));
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent: each new reminder
        // overwrites the extras of the previous one. FLAG_IMMUTABLE keeps the intent from being
        // changed once it is handed out.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launch,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Runs before notify, so the channel named below exists when the notification is posted.
        VintageFlowHelper.createChannel(context, notificationManager);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id))
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // Notification id 0 is fixed, so a new reminder replaces any earlier one still showing
        // instead of adding a second.
        notificationManager.notify(0, builder.build());
    }
}
