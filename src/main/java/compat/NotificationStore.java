/*
 * Asks NotificationManagerCompat, obtained once for the given context, whether the user currently
 * allows this app's notifications.
 */
package compat;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * The notifications of one context, through NotificationManagerCompat.
 */
public final class NotificationStore {
    public final NotificationManagerCompat manager;

    public NotificationStore(Context context) {
        this.manager = NotificationManagerCompat.from(context);
    }

    public boolean areNotificationsEnabled() {
        return manager.areNotificationsEnabled();
    }
}
