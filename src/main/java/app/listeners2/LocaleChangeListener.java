/*
 * Keeps the profile screen's language in step with the stored "localeCode" preference. When that
 * key changes, it applies the new locale through LocaleProvider and recreates the activity so its
 * views load again.
 */
package app.listeners2;

import android.app.Activity;
import android.content.SharedPreferences;

import com.soltator.activities.NewProfileActivity;
import locale.LocaleProvider;

public final class LocaleChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener
{
    public final NewProfileActivity activity;

    public LocaleChangeListener(NewProfileActivity newProfileActivity)
    {
        this.activity = newProfileActivity;
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str)
    {
        Activity activity = this.activity;
        // Changes to any other key are ignored.
        if ("localeCode".equals(str))
        {
            String string = sharedPreferences.getString("localeCode", "en");
            // Example: "pt_BR" splits into two parts and goes in as pt and BR with 8. "en", which
            // is also the default, gives one part and goes in with a null country and 12; a
            // three-part value also takes that branch and uses only its first part.
            String[] split = string.split("_");
            if (split.length == 2) {
                LocaleProvider.applyLocale(LocaleProvider.getInstance(), activity, split[0], split[1], 8);
            } else {
                LocaleProvider.applyLocale(LocaleProvider.getInstance(), activity, split[0], null, 12);
            }
            activity.recreate();
        }
    }
}
