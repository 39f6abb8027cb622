/*
 * Click listener reused for two settings rows and chosen by index: 0 opens the terms page for the
 * session's country in the fragment, and any other index logs SETTINGS_SHARE_APP and starts the
 * app share flow from the fragment's activity.
 */
package app.settings;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import app.analytics.EventTracker;
import app.net.interceptors.SessionManager;
import navigation.FriendProfileNavigator;

import com.soltator.settings.SettingsBaseFragment2;

/**
 * Preference click listener for {@link SettingsBaseFragment2}; {@code index} selects the action.
 */
public final class PreferenceClickListener implements Preference.OnPreferenceClickListener {

    /**
     * Only 0 has its own case; every other value, negative ones included, falls through to
     * sharing.
     */
    public final int index;
    public final SettingsBaseFragment2 target;
    public PreferenceClickListener(SettingsBaseFragment2 target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (index) {
            case 0:
                SettingsBaseFragment2 settingsBaseFragment2 = target;
                settingsBaseFragment2.navigateTo("https://www.app.example/terms?country=" + SessionManager.getCountryCode());
                // The listener reported a click
                return true;
            // Both branches return true, so every click is reported as handled.
            default:
            {
                Fragment settingsFragment = target;
                EventTracker.getInstance().trackEvent(EventTracker.EventName.SETTINGS_SHARE_APP);
                FriendProfileNavigator.shareApp(settingsFragment.getActivity());
                // The listener reported a click
                return true;
            }
        }
    }
}
