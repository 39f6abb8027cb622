/*
 * Shared-preference listener that refreshes the matching social-account row in the settings
 * fragment when one of three user-id or user-name keys changes; any other key is ignored.
 */
package app.settings;

import android.content.SharedPreferences;
import android.util.Log;

import com.soltator.settings.SettingsBaseFragment2;

public final class SocialAccountChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final SettingsBaseFragment2 fragment;

    public SocialAccountChangeListener(SettingsBaseFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        SettingsBaseFragment2 settingsFragmentLocal = fragment;
        // Observe social network changes
        try {
            // The constant is compared first, so a null key matches nothing and throws nothing.
            if ("facebook_user_id".equals(key)) {
                settingsFragmentLocal.refreshFacebookPreference();
            } else if ("twitter_user_name".equals(key)) {
                settingsFragmentLocal.refreshTwitterPreference();
            } else if ("googleplus_user_id".equals(key)) {
                settingsFragmentLocal.refreshGooglePlusPreference();
            }
        } catch (NullPointerException e) {
            Log.e("SettingsFragment", "Exception: " + e);
        }
    }
}
