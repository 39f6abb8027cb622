/*
 * Implements NotificationDelegateApi by holding the Settings passed in at construction, with no
 * methods of its own.
 */
package app.notifications;

import compat.Settings;

public final class NotificationDelegate implements NotificationDelegateApi {

    public final Settings settings;

    public NotificationDelegate(final Settings settings) {
        this.settings = settings;
    }

}
