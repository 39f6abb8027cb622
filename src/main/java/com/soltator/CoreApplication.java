/*
 * Process-wide base Application that publishes itself through the static instance field, applies
 * the stored dark mode, sets per-session preference values in onCreate, and logs an APP_BACKGROUND
 * event when the process lifecycle reaches ON_STOP. The static helpers reach preferences and
 * resources through instance, so they only work after onCreate has assigned it. It also holds
 * snackbar and toast helpers, a persisted device UUID, remote-config lookups, and analytics
 * methods that only log a warning at this level.
 */
package com.soltator;

import dagger.hilt.EntryPoints;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.analytics.AnalyticsAction;
import app.analytics.AuthToken;
import app.analytics.EventTracker;
import app.campaign2.FeatureFlag;
import app.campaign2.PrefsHelper;

import com.google.android.material.snackbar.Snackbar;
import com.soltator.android.R;

import java.util.UUID;

import di.AppComponent;

public class CoreApplication extends Application implements LifecycleEventObserver {

    /**
     * Assigned in onCreate; any static helper called before that dereferences null and throws
     * NullPointerException.
     */
    public static CoreApplication instance;

    /**
     * Launch time of the previous session in milliseconds since the epoch, or 0 on the first
     * launch; it is read before onCreate overwrites the stored value.
     */
    public static long lastSessionLaunchTime;

    // static toast instance, to prevent multiple toasts
    public static Toast toast;

    public boolean enabled = true;

    // Cleared by the sign-in and deep-link screens when they open.
    public boolean active;

    @Override
    public void onCreate() {
        super.onCreate();

        // Must come first, because applyDarkModePreference and getWineListPreferences both go
        // through instance.
        instance = this;

        // On a fresh install the dark mode key is absent, so this leaves the night mode unchanged,
        // and the default stored just below is not applied during this onCreate.
        applyDarkModePreference();

        // Store a default dark mode value if none is set yet.
        if (!getWineListPreferences().contains("pref_key_dark_mode")) {
            // The first value in the list is the default.
            String defaultDarkModeValue = instance.getResources().getStringArray(R.array.pref_dark_mode_entries_values)[0];
            getWineListPreferences().edit().putString("pref_key_dark_mode", defaultDarkModeValue).apply();
        }

        // Remember the launch time of the previous session
        lastSessionLaunchTime = getWineListPreferences().getLong("pref_key_current_app_session_launch_time", 0);

        // Updating current launch time with an actual one
        getWineListPreferences().edit()
                .putLong("pref_key_current_app_session_launch_time", System.currentTimeMillis())
                .apply();

        // Reset flag 'GUEST_USER_SISU_REMINDER_PER_SESSION_SHOWN'
        getWineListPreferences().edit()
                .putBoolean("GUEST_USER_SISU_REMINDER_PER_SESSION_SHOWN", false)
                .apply();

        // Observe the process lifecycle
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public final void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
        // ProcessLifecycleOwner sends ON_STOP for the app as a whole once its last activity has
        // stopped, not for each activity; every other event is ignored.
        switch (event) {
            case ON_STOP:
                // App in background
                EventTracker.getInstance().trackEvent(EventTracker.EventName.APP_BACKGROUND);
                break;
        }
    }

    /**
     * All reads and writes of the "wine_list" file in this class pass through here, using instance
     * rather than this.
     */
    public final SharedPreferences getWineListPreferences() {
        return instance.getSharedPreferences("wine_list", MODE_PRIVATE);
    }

    /** The app's preferences: the same "wine_list" file that is injected as SharedPreferences. */
    public final SharedPreferences getPreferences() {
        return getWineListPreferences();
    }

    /**
     * Reports false when either the animator duration scale or the transition animation scale is 0
     * in the global settings; a setting that is absent is read as 1, which counts as enabled.
     */
    public static boolean areAnimationsEnabled() {
        float animDuration = android.provider.Settings.Global.getFloat(
                instance.getContentResolver(),
                android.provider.Settings.Global.ANIMATOR_DURATION_SCALE,
                1);

        float animTransition = android.provider.Settings.Global.getFloat(
                instance.getContentResolver(),
                android.provider.Settings.Global.TRANSITION_ANIMATION_SCALE,
                1);

        // For example, a duration scale of 0.5 with a transition scale of 1 gives true, while a
        // duration scale of 0 gives false whatever the other value is.
        return !((animDuration == 0) || (animTransition == 0));
    }



    /**
     * Maps the three stored strings to AppCompat night modes; null or any other string leaves the
     * current default night mode as it is.
     */
    public static void applyDarkModePreference() {
        String darkModeSettings = instance.getWineListPreferences().getString("pref_key_dark_mode", null);

        if ("mode night follow system".equals(darkModeSettings)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
        else if ("mode night no".equals(darkModeSettings)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        else if ("mode night yes".equals(darkModeSettings)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
    }

    /**
     * Shows a long snackbar anchored to the activity's content view, and does nothing when fra is
     * null.
     */
    public static void showSnackbar(FragmentActivity fra, String message) {
        if (fra != null) {
            Snackbar.make(fra.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Same as showSnackbar, but with the fixed no-internet string resource.
     */
    public static void showNoInternetSnackbar(FragmentActivity fra) {
        if (fra != null) {
            Snackbar.make(fra.findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_LONG).show();
        }

    }

    /**
     * Returns the ID stored under "device_uuid", creating and saving a random UUID on first use;
     * synchronizing on the class stops two concurrent first calls from each generating a different
     * ID.
     */
    public static synchronized String getDeviceUuid(SharedPreferences sharedPref) {

        String id = sharedPref.getString("device_uuid", null);

        if (id == null) {
            id = UUID.randomUUID().toString();
            sharedPref.edit().putString("device_uuid", id).apply();
        }

        return id;
    }

    /**
     * Reads "explore_min_rating_count" from the remote config reached through the AppComponent
     * entry point, with 10 passed to getIntOr along with the key.
     */
    public static Integer getExploreMinRatingCount() {
        PrefsHelper remoteConfig = EntryPoints.get(instance, AppComponent.class)
                .remoteConfig();
        FeatureFlag worthTastingAgain = FeatureFlag.worth_tasting_again;
        return remoteConfig.getIntOr(10, "explore_min_rating_count");
    }

    public static Boolean getMinRatingsCountVintagesFlag() {
        PrefsHelper remoteConfig = EntryPoints.get(instance, AppComponent.class)
                .remoteConfig();
        FeatureFlag worthTastingAgain = FeatureFlag.worth_tasting_again;
        String flagValue = remoteConfig.getString("min_ratings_count_vintages");

        // Returns true only when the remote value is exactly "on", and null rather than false
        // otherwise, so callers must handle null.
        return  "on".equals(flagValue) ? true : null;
    }

    @Deprecated
    public static long getUserId() {
        try {
            // If "userId" was saved as a string, getLong throws ClassCastException and the catch
            // parses that string instead; 0 is the default when the key is absent.
            return instance.getWineListPreferences().getLong("userId", 0L);
        }
        catch (Exception ex) {
            return Long.parseLong(instance.getWineListPreferences().getString("userId", "0"));
        }
    }

    /**
     * Cancels any current toast, then posts a ToastRunnable to the main looper so that callers on
     * any thread can use it; synchronized keeps concurrent cancel-and-post pairs from
     * interleaving.
     */
    public static synchronized void showToast(final int mesId) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (toast != null) {
            toast.cancel();
        }
        handler.post(new ToastRunnable(mesId));
    }

    /**
     * Follows the same cancel-then-post order as showToast, but for literal text, posting to the
     * main thread a runnable built from the message.
     */
    public static synchronized void showToastMessage(final String messageToast){
        Handler handler = new Handler(Looper.getMainLooper());
        if (toast != null) {
            toast.cancel();
        }
        handler.post(new androidx.activity.g_2(messageToast, 10));
    }

    /**
     * At this level deals are always reported as enabled, with a warning in the log.
     */
    public boolean isDealsEnabled() {
        Log.w("CoreApplication", "Remember to override this method in Mypplication !");
        return true;
    }

    // Placeholder, overridden in MyApplication
    public void trackEventWithRevenue(AnalyticsAction event, Double amount, String currency, AuthToken... additionalParameters) {
        Log.w("CoreApplication", "Remember to override this method in MyApplication !");
    }

    // Placeholder, overridden in MyApplication
    public void trackEvent(AnalyticsAction event, AuthToken... additionalParameters) {
        Log.w("CoreApplication", "Remember to override this method in MyApplication !");
    }

    // Placeholder, overridden in MyApplication
    public void trackAddToCart(Long vintage_id, int quantity, Long marketPriceID) {
        Log.w("CoreApplication", "Remember to override this method in MyApplication !");
    }
}
