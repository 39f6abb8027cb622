/*
 * Listener for one Notification's email-delivery switch, the email twin of the device listener: it
 * stores the new boolean on the Notification and queues SendNotificationsSettingsWorker with the
 * key, the old email value, the ids and both flags.
 */
package app.settings;

import androidx.preference.Preference;

import com.soltator.jsonModels.Notification;
import com.soltator.workers.SendNotificationsSettingsWorker;

import java.io.Serializable;

import reporting.ErrorReporter;

public final class EmailNotificationChangeListener implements Preference.OnPreferenceChangeListener {

    public final Notification notification;

    public EmailNotificationChangeListener(Notification notification) {
        this.notification = notification;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object serializable) {
        try {
            // A non-Boolean or null value throws on this cast or unboxing and is only reported,
            // leaving the email flag unchanged.
            boolean newValue = (Boolean) serializable;
            mainChanger(preference, notification,
                    notification.isDeliverEmail(), newValue);
        } catch (Exception e) {
            ErrorReporter.getInstance().recordException(e);
        }
        // Always true, so the preference saves the new state even when the worker was not queued.
        return true;
    }

    private static void mainChanger(final Preference preference,
            final Notification notification,
            final boolean previousDeliverEmailValue,
            final boolean newDeliverEmailValue) {
        // The previous email value is captured by the caller before this setter, so the worker
        // gets old and new, e.g. false then true when email is turned on.
        notification.setDeliverEmail(newDeliverEmailValue);
        SendNotificationsSettingsWorker.enqueue(
                preference.getKey(),
                previousDeliverEmailValue,
                notification.getGroupId(),
                notification.getTypeId(),
                notification.isDeliverEmail(),
                notification.isDeliverDevice());
    }
}
