/*
 * Keeps the rating reminder alarm in step with user activity and settings. At construction it
 * registers on the default EventBus and as a preference listener. It records each selected vintage
 * id in a stored string set and starts RatingReminderAlarmThread for it. It also starts that
 * thread without a vintage whenever the reminder interval preference changes.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.vintage.model.VintageSelectedEvent;

public final class RatingReminderManager implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static RatingReminderManager instance;
    public final SharedPreferences preferences;
    public final Context context;

    /**
     * EventBus's BACKGROUND mode delivers this off the main thread, so the preference write and
     * thread start do not run on it.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(VintageSelectedEvent e) {
        // The stored set is copied before adding, so the set returned by getStringSet is not
        // modified in place. Ids are stored as decimal strings, so selecting the same vintage
        // twice keeps one entry.
        HashSet set = new HashSet(preferences.getStringSet("PREF_KEY_SET_USER_VINTAGE_ID", new HashSet<>()));
        set.add(Long.toString(e.vintageId));
        preferences.edit()
                .putStringSet("PREF_KEY_SET_USER_VINTAGE_ID", new HashSet<>(set))
                .apply();

        new RatingReminderAlarmThread(this, e.vintageId).start();
    }

    public RatingReminderManager(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
        EventBus defaultEventBus = EventBus.getDefault();
        defaultEventBus.register(this);
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("pref_key_rating_reminder".equals(key)) {
            int reminder = sharedPreferences.getInt(
                    key,
                    RatingReminderInterval.TWENTYFOUR_HOURS.ordinal()
            );
            RatingReminderInterval interval = RatingReminderInterval.values()[reminder];
            interval.toString();
            new RatingReminderAlarmThread(this, null).start();
        }
    }
}
