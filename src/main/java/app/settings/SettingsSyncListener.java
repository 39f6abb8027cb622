/*
 * Watches preference changes for a fixed list of profile and settings keys and, while the user id
 * is positive, marks a settings sync as pending. flushPendingSync then enqueues SendSettingsWorker
 * under the "queue_settings" name. A country change also removes the stored state.
 */
package app.settings;
import androidx.work.ExistingWorkPolicy;

import android.content.SharedPreferences;

import androidx.work.Data;

import com.soltator.CoreApplication;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.SendSettingsWorker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class SettingsSyncListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static ArrayList<String> syncedKeys = new ArrayList<>();
    public boolean pendingSync;
    /**
     * Static, so the guard applies across all instances; it is raised only around this listener's
     * own state removal.
     */
    public static boolean isUpdating;

    static {
        syncedKeys.addAll(Arrays.asList(
                "localeCode",
                "pref_key_logo",
                "pref_key_alias",
                "pref_key_first_name",
                "pref_key_last_name",
                "pref_key_bio",
                "pref_key_website",
                "pref_key_country",
                "pref_key_state",
                "prefs_fb_autofollow_friends",
                "pref_key_activity_visibility"
        ));
    }

    public final void flushPendingSync() {
        // Nothing is enqueued while the listener's own edit is in progress.
        if (isUpdating) {
            return;
        }

        if (pendingSync) {
            // Set up the input data for the work.
            Data inputData = new Data(new HashMap<>());
            Data.toByteArrayInternalV1(inputData);
            // REPLACE means a newer flush supersedes a send still queued under the same name.
            ConnectedWorker.enqueueWork("queue_settings", inputData, SendSettingsWorker.class, ExistingWorkPolicy.REPLACE);
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (isUpdating) {
            return;
        }

        if (CoreApplication.getUserId() > 0 && syncedKeys.contains(key)) {
            pendingSync = true;
            if ("pref_key_country".equals(key)) {
                // The guard surrounds this edit so that the state removal, if delivered back to
                // this listener, is not counted as a user change and does not re-enter this
                // branch.
                isUpdating = true;
                CoreApplication.instance.getWineListPreferences().edit()
                        .remove("pref_key_state")
                        .apply();
                isUpdating = false;
            }
        }
    }
}
