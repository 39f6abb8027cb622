/*
 * Listener for one Notification's device-delivery switch: it writes the new boolean into the
 * Notification and queues SendNotificationsSettingsWorker with the preference key, the old device
 * value, the group and type ids and both current delivery flags.
 */
package app.settings;

import androidx.preference.Preference;

import com.soltator.jsonModels.Notification;
import com.soltator.workers.SendNotificationsSettingsWorker;

import java.io.Serializable;

import reporting.ErrorReporter;

public final class DeviceNotificationChangeListener implements Preference.OnPreferenceChangeListener {

    public final Notification notification;

    public DeviceNotificationChangeListener(Notification notification) {
        this.notification = notification;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object serializable) {
        try {
            // The value must be a Boolean; a null or other type throws here and is only reported,
            // so the Notification stays unchanged.
            boolean newValue = (Boolean) serializable;
            mainChanger(preference, notification, notification.isDeliverDevice(),
                    newValue);
        } catch (Exception e) {
            ErrorReporter.getInstance().recordException(e);
        }
        // True is returned even after a failure, so the preference always keeps the value the user
        // picked.
        return true;
    }

    private static void mainChanger(final Preference preference, final Notification notification,
            final boolean previousDeliverDeviceValue,
            final boolean newDeliverDeviceValue) {
        // The old value was read before this setter runs, so the worker sees both states;
        // switching on sends false as previous and true as the device flag.
        notification.setDeliverDevice(newDeliverDeviceValue);

        SendNotificationsSettingsWorker
                .enqueue(preference.getKey(),
                        previousDeliverDeviceValue,
                        notification.getGroupId(),
                        notification.getTypeId(),
                        notification.isDeliverEmail(),
                        notification.isDeliverDevice());
    }
}
