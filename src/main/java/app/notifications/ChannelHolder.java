/*
 * Common view of a notification channel: its id and its platform channel object.
 */
package app.notifications;

import android.app.NotificationChannel;

public interface ChannelHolder {
    String getId();

    NotificationChannel getChannel();
}
