/*
 * Schedules or cancels the rating reminder alarm on a background thread. It picks a delay from the
 * stored interval, or from a positive remote "rating_reminder_frequency" in seconds, and cancels
 * any earlier alarm. A zero delay also removes the stored vintage id set and stops there.
 * Otherwise the receiver intent is marked for one or several wines and armed relative to elapsed
 * realtime.
 */
package app.settings;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.soltator.settings.RatingReminderAlarmReceiver;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import app.campaign2.FeatureFlag;
import app.campaign2.RemoteConfigManager2;

public final class RatingReminderAlarmThread extends Thread {

    public final RatingReminderManager manager;
    public final Long vintageId;

    public RatingReminderAlarmThread(RatingReminderManager ratingReminderManager, Long vintageId) {
        this.manager = ratingReminderManager;
        this.vintageId = vintageId;
    }

    @Override
    public final void run() {

        Intent cancelIntentId = new Intent(this.manager.context, RatingReminderAlarmReceiver.class);
        if (this.vintageId != null) {
            cancelIntentId.putExtra("LOCAL_USER_VINTAGE_ID", this.vintageId);
        }
        AlarmManager alarmManager =
                (AlarmManager) this.manager.context.getSystemService(Context.ALARM_SERVICE);

        if (alarmManager != null) {
            // Every reminder shares request code 0 and the receiver component, and extras are
            // ignored when matching pending intents. So there is one alarm slot regardless of
            // vintage. The lookup may return null, which the later checks handle.
            PendingIntent cancelIntent = PendingIntent.getBroadcast(this.manager.context, 0, cancelIntentId, 603979776);

            RatingReminderInterval interval = RatingReminderInterval.values()[this.manager.preferences.getInt("pref_key_rating_reminder", 5)];
            long delayInMilliseconds = interval.delayMillis;
            // A remote frequency in seconds overrides the selected interval.
            RemoteConfigManager2 remoteConfig = RemoteConfigManager2.getInstance();
            FeatureFlag worthTastingAgain = FeatureFlag.worth_tasting_again;
            long remoteFrequency = remoteConfig.getLong("rating_reminder_frequency");
            // For example, a remote value of 3600 seconds gives 3,600,000 ms and replaces the
            // interval's delay. A zero or negative remote value keeps the interval's delay.
            if (remoteFrequency > 0L) {
                delayInMilliseconds = TimeUnit.MILLISECONDS.convert(remoteFrequency, TimeUnit.SECONDS);
            }
            if (cancelIntent != null) {
                // The pending intent itself is cancelled only when reminders are off or a vintage
                // is given. With a null vintage and a delay, it is kept so it can be rearmed below
                // after the alarm is cleared.
                if (delayInMilliseconds == 0L || this.vintageId != null) {
                    cancelIntent.cancel();
                }
                alarmManager.cancel(cancelIntent);
            }
            if (delayInMilliseconds == 0L) {
                this.manager.preferences.edit()
                        .remove("PREF_KEY_SET_USER_VINTAGE_ID")
                        .apply();
                return;
            }
            Intent intent = new Intent(this.manager.context, RatingReminderAlarmReceiver.class);
            if (this.vintageId != null) {
                intent.putExtra("LOCAL_USER_VINTAGE_ID", this.vintageId);
            }
            // A copy of the stored id set is counted: more than one id marks the reminder for
            // several wines; otherwise it is marked for one wine.
            if (new HashSet<>(this.manager.preferences.getStringSet("PREF_KEY_SET_USER_VINTAGE_ID", new HashSet<>())).size() > 1) {
                intent.putExtra("ARG_ARE_SEVERAL_WINES", true);
            } else {
                intent.putExtra("ARG_IS_ONE_WINE", true);
            }
            // Only a call with a vintage wraps the new intent. For a null vintage, the pending
            // intent found by the lookup is rearmed, and if none existed nothing is scheduled.
            if (this.vintageId != null) {
                cancelIntent = PendingIntent.getBroadcast(this.manager.context, 0, intent, 201326592);
            }

            if (cancelIntent != null) {
                alarmManager.set(3, SystemClock.elapsedRealtime() + delayInMilliseconds, cancelIntent);
            }
        }
    }
}
