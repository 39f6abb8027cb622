/*
 * Builds a NotificationStore from the given context and fetches the system NotificationManager
 * once at construction, keeping both in public fields.
 */
package app.notifications;

import android.app.NotificationManager;
import android.content.Context;

import compat.NotificationStore;

public final class NotificationHelper implements NotificationHelperApi {

    public NotificationStore store;
    public NotificationManager manager;

    public NotificationHelper(final Context context) {
        this.store = new NotificationStore(context);
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
