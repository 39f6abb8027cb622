/*
 * Sets up the settings screen in two steps. onCreate gets the fragment-scoped SettingsViewModel
 * and watches its notification list. onCreatePreferences binds the XML to the "wine_list" store,
 * attaches click and change handlers by key, caps text lengths, builds the rating-reminder boxes
 * and fills in the social-account summaries. The shared preferences field must be set there before
 * onResume, which registers three change listeners on it; onPause removes them and flushes pending
 * profile changes. A picked background photo comes back through onActivityResult and is handed to
 * a background worker.
 */
package com.soltator.settings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.o_2;
import androidx.preference.CheckBoxPreference;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;

import analytics.AnalyticsTracker;
import app.analytics.EventTracker;
import app.campaign2.CustomTabsLauncher;
import app.campaign2.ListenerAdapter;
import app.elbevik.ActionRunnable;
import app.market.DelegatingCallbacks;
import app.market.band.BandClickListener;
import app.settings.HelpPreferenceListener;
import app.settings.PreferenceClickListener;
import app.settings.RatingReminderInterval;
import app.settings.SettingsSyncListener;
import app.settings.SocialAccountChangeListener;
import app.settings.TermsOfSaleListener;
import app.storefront.ClickHandler;

import com.soltator.CoreApplication;
import com.soltator.activities.ChangePasswordActivity;
import com.soltator.activities.CoreActivity;
import com.soltator.viewModels.SettingsViewModel;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.UpdateUserBackgroundImageWorker;

import java.util.HashMap;

import soltator.web.app.R;

/**
 * Body of the settings screen: the preferences of R.xml.settings, kept in the app's "wine_list"
 * preferences, with the listeners of app.settings on them, and the user's notification settings
 * added under "pref_key_notifications" once loaded.
 */
public abstract class SettingsBaseFragment2 extends PreferenceFragmentCompat {
    /** Longest alias or name the profile fields take. */
    public static final Integer SHORT_MAX_LENGTH = 30;
    public static Integer cachedValue = SHORT_MAX_LENGTH;

    /**
     * The "wine_list" store; a value already set before onCreatePreferences is kept, otherwise it
     * is taken from the preference manager there, and every handler below reads and writes through
     * it.
     */
    public SharedPreferences preferences;
    /**
     * May stay null; trackEvent then falls back to EventTracker.getInstance().
     */
    public EventTracker analyticsLogger;
    public AnalyticsTracker analytics;
    public SettingsViewModel viewModel;
    /**
     * Created once with the fragment, so the same instance is registered and unregistered on every
     * resume and pause cycle.
     */
    public final SettingsSyncListener syncListener = new SettingsSyncListener();
    /**
     * Recreated on each resume; held in a field because unregistering needs the same instance, and
     * SharedPreferences keeps its listeners only weakly.
     */
    public SocialAccountChangeListener socialListener;
    public SettingsChangeListener changeListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider(this) scopes the view model to this fragment, so it outlives
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
        // Kind 23 is o_2's default case: it rebuilds the notification preferences from the list.
        viewModel.notifications.observe(this, new o_2(this, 23));
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Must run before setPreferencesFromResource so the inflated preferences read and persist
        // their values in "wine_list" rather than the default file.
        getPreferenceManager().setSharedPreferencesName("wine_list");
        setPreferencesFromResource(R.xml.settings, rootKey);
        if (preferences == null) {
            preferences = getPreferenceManager().getSharedPreferences();
        }
        // Handlers are attached by key; onClick skips a key the XML does not contain.
        onClick("pref_key_terms", new PreferenceClickListener(this, 0));
        onClick("pref_key_share_app", new PreferenceClickListener(this, 1));
        onClick("pref_key_terms_of_sale", new TermsOfSaleListener(this));
        onClick("pref_key_help", new HelpPreferenceListener(this));
        onClick("pref_key_privacy", new ListenerAdapter(this));
        onClick("pref_key_ranking", new DelegatingCallbacks(this));
        onClick("preference_profile_background", preference -> {
            // Hands the tap to ClickHandler kind 5 with the fragment's root view; returning true
            // marks the click as handled.
            new ClickHandler(this, 5).onClick(getView());
            return true;
        });
        // Typed lookup: the preference under this key has to be a BackgroundPreference, or the
        // cast fails.
        BackgroundPreference background = findPreference("preference_profile_background");
        if (background != null) {
            background.deleteListener = new BandClickListener(this, 6);
        }
        onClick("pref_key_change_password", preference -> {
            Intent intent = new Intent(getActivity(), ChangePasswordActivity.class);
            // The stored email goes along as the "user email" extra; it is null if "prefs_email"
            // was never written.
            intent.putExtra("user email", preferences.getString("prefs_email", null));
            startActivity(intent);
            return true;
        });
        onClick("pref_key_sign_out", preference -> {
            // The event is tracked before the next screen starts.
            trackEvent(EventTracker.EventName.SETTINGS_BUTTON_SIGN_OUT);
            startActivity(new Intent(getActivity(), LogoutActivity.class));
            return true;
        });
        onClick("pref_key_delete_account", preference -> {
            trackEvent(EventTracker.EventName.SETTINGS_BUTTON_DELETE);
            startActivity(new Intent(getActivity(), DeleteAccountActivity.class));
            return true;
        });
        onClick("facebook_user_id", preference -> {
            startActivity(new Intent(getActivity(), ConnectToFacebookActivity.class));
            return true;
        });
        onClick("twitter_user_name", preference -> {
            startActivity(new Intent(getActivity(), ConnectToTwitterActivity.class));
            return true;
        });
        Preference netPromoter = findPreference("pref_net_promoter_score");
        if (netPromoter != null) {
            netPromoter.setOnPreferenceChangeListener((preference, newValue) -> {
                // The new score is sent as a "Score" parameter; returning true lets the preference
                // store it.
                trackEvent(EventTracker.EventName.SETTINGS_NPS_SCORE, "Score", (java.io.Serializable) newValue);
                return true;
            });
        }
        limitLength("pref_key_alias");
        limitLength("pref_key_first_name");
        limitLength("pref_key_last_name");
        // These calls read preferences, so they must come after it is set above.
        addRatingReminders();
        refreshFacebookPreference();
        refreshTwitterPreference();
        refreshGooglePlusPreference();
    }

    public final void onClick(String key, Preference.OnPreferenceClickListener listener) {
        Preference preference = findPreference(key);
        if (preference != null) {
            preference.setOnPreferenceClickListener(listener);
        }
    }

    /**
     * Filters are set whenever the dialog binds its EditText; this replaces any filters the field
     * had. Pasting 35 characters keeps only the first 30.
     */
    public final void limitLength(String key) {
        EditTextPreference preference = findPreference(key);
        if (preference != null) {
            preference.setOnBindEditTextListener(editText ->
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(SHORT_MAX_LENGTH)}));
        }
    }

    /**
     * One check box per reminder interval under "pref_key_rating_reminder"; the chosen interval's
     * ordinal is stored as an int under that key, as RatingReminderManager reads it.
     */
    public final void addRatingReminders() {
        // Without the group nothing is added and no reminder can be chosen here.
        PreferenceGroup group = findPreference("pref_key_rating_reminder");
        if (group == null) {
            return;
        }
        // With nothing stored, the 24-hour interval counts as chosen. Values are enum ordinals, so
        // reordering RatingReminderInterval changes what saved numbers mean.
        int selected = preferences.getInt("pref_key_rating_reminder", RatingReminderInterval.TWENTYFOUR_HOURS.ordinal());
        for (RatingReminderInterval interval : RatingReminderInterval.values()) {
            CheckBoxPreference box = new CheckBoxPreference(requireContext());
            box.setKey(interval.prefKey);
            // The boxes store no booleans of their own; the single int under the group's key is
            // the only record of the choice.
            box.setPersistent(false);
            box.setTitle(interval.textResId);
            if (interval.descriptionResId != null) {
                box.setSummary(interval.descriptionResId);
            }
            // Exactly one box starts checked when the stored ordinal matches an interval.
            box.setChecked(interval.ordinal() == selected);
            box.setOnPreferenceClickListener(preference -> {
                preferences.edit().putInt("pref_key_rating_reminder", interval.ordinal()).apply();
                // Whatever the tap did to the tapped box's own state, this loop leaves only that
                // box checked, so the boxes act as one radio group, even when an already checked
                // box is tapped again.
                for (RatingReminderInterval other : RatingReminderInterval.values()) {
                    CheckBoxPreference otherBox = findPreference(other.prefKey);
                    if (otherBox != null) {
                        otherBox.setChecked(other == interval);
                    }
                }
                trackEvent(EventTracker.EventName.SETTINGS_RATING_REMINDER_CHANGED, "Interval", interval.prefKey);
                return true;
            });
            group.addPreference(box);
        }
    }

    public final void trackEvent(EventTracker.EventName name, java.io.Serializable... params) {
        // Uses the injected tracker when present, otherwise the shared instance.
        EventTracker tracker = analyticsLogger != null ? analyticsLogger : EventTracker.getInstance();
        tracker.trackEvent(name, params);
    }

    @Override
    public void onResume() {
        super.onResume();
        socialListener = new SocialAccountChangeListener(this);
        changeListener = new SettingsChangeListener(this);
        // Listeners are active only while the screen is resumed.
        preferences.registerOnSharedPreferenceChangeListener(syncListener);
        preferences.registerOnSharedPreferenceChangeListener(socialListener);
        preferences.registerOnSharedPreferenceChangeListener(changeListener);
    }

    @Override
    public void onPause() {
        preferences.unregisterOnSharedPreferenceChangeListener(syncListener);
        preferences.unregisterOnSharedPreferenceChangeListener(socialListener);
        preferences.unregisterOnSharedPreferenceChangeListener(changeListener);
        // Changed profile fields go to the server once, when the screen is left.
        syncListener.flushPendingSync();
        // Cleared after the flush, so the next resume starts with nothing pending.
        syncListener.pendingSync = false;
        super.onPause();
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        // NonEmptyEditTextPreference gets its own dialog; other preferences take the library's
        // default dialog.
        if (preference instanceof NonEmptyEditTextPreference) {
            SoltatorEditTextPrefsDialogFragment dialog = new NonEmptyEditTextPrefsDialogFragment().withKey(preference.getKey());
            // The target fragment is how the dialog finds its preference again, and the tag is the
            // one the library checks to avoid opening a second dialog.
            dialog.setTargetFragment(this, 0);
            dialog.show(getParentFragmentManager(), "androidx.preference.PreferenceFragment.DIALOG");
            return;
        }
        super.onDisplayPreferenceDialog(preference);
    }

    /**
     * Request 9009 is the background photo picked and cropped from here (ClickHandler kind 5).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without a URI are ignored.
        if (requestCode == 9009 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            HashMap<String, Object> values = new HashMap<>();
            values.put("uri", data.getData().toString());
            // The URI travels as the "uri" input of the worker under the name
            // "queue_background_image"; in WorkManager, REPLACE cancels unfinished work of that
            // name in favour of the new one.
            ConnectedWorker.enqueueWork("queue_background_image", new Data(values),
                    UpdateUserBackgroundImageWorker.class, ExistingWorkPolicy.REPLACE);
        }
    }

    /**
     * Opens a web page in a custom tab of the hosting screen, or in the browser.
     */
    public final void navigateTo(String url) {
        FragmentActivity activity = getActivity();
        // A detached fragment has no activity, so nothing opens.
        if (activity == null) {
            return;
        }
        try {
            // Screens built on CoreActivity open the page in their tab launcher; other hosts get a
            // plain ACTION_VIEW intent, which is also used when no activity can handle the launch.
            if (activity instanceof CoreActivity) {
                CustomTabsLauncher launcher = ((CoreActivity) activity).getTabsLauncher();
                launcher.setUrl(url);
                launcher.launch();
                return;
            }
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    public final void refreshFacebookPreference() {
        // The key is both the preference's key and the stored value it shows.
        refreshSocialPreference("facebook_user_id", R.string.facebook);
    }

    public final void refreshTwitterPreference() {
        refreshSocialPreference("twitter_user_name", R.string.twitter);
    }

    public final void refreshGooglePlusPreference() {
        refreshSocialPreference("googleplus_user_id", R.string.google);
    }

    /**
     * A connected account shows what is stored for it; an unconnected one shows the network name.
     */
    public final void refreshSocialPreference(String key, int titleRes) {
        Preference preference = findPreference(key);
        if (preference == null) {
            return;
        }
        // Defaults to an empty string, so a missing value and an empty one both show
        // not_connected; a stored "jane" shows as "jane".
        String value = preferences.getString(key, "");
        preference.setSummary(TextUtils.isEmpty(value) ? getString(R.string.not_connected) : value);
        preference.setTitle(titleRes);
    }

    /**
     * A new dark mode is applied, then the app restarts from its launcher so every screen takes it.
     */
    public static final class SettingsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
        public final SettingsBaseFragment2 fragment;

        public SettingsChangeListener(SettingsBaseFragment2 fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if ("pref_key_dark_mode".equals(key)) {
                // The new mode is applied first; the follow-up action is posted to the main looper
                // so it runs after this change has been delivered to all listeners.
                CoreApplication.applyDarkModePreference();
                new Handler(Looper.getMainLooper()).post(new ActionRunnable(this, 3));
            }
        }
    }
}
