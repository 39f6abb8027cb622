// Stands in for a Lingver-like locale library's preference store (no registry here serves it):
// the chosen locale and whether it follows the system locale, kept in shared preferences.
package locale;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public class LocaleStore {
    private static final String PREFERENCES = "app_locale";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_COUNTRY = "country";
    private static final String KEY_VARIANT = "variant";
    private static final String KEY_FOLLOW_SYSTEM = "follow_system_locale";

    private final SharedPreferences preferences;
    private final Locale defaultLocale;

    public LocaleStore(Context context, Locale defaultLocale) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        this.defaultLocale = defaultLocale;
    }

    /** The stored locale, or the default one while none is stored. */
    public Locale getLocale() {
        String language = preferences.getString(KEY_LANGUAGE, null);
        if (language == null) {
            return defaultLocale;
        }
        return new Locale(language, preferences.getString(KEY_COUNTRY, ""), preferences.getString(KEY_VARIANT, ""));
    }

    /** Stores the locale. */
    public void persistLocale(Locale locale) {
        preferences.edit()
                .putString(KEY_LANGUAGE, locale.getLanguage())
                .putString(KEY_COUNTRY, locale.getCountry())
                .putString(KEY_VARIANT, locale.getVariant())
                .apply();
    }

    /** Whether the app's locale follows the system locale. */
    public boolean isFollowingSystemLocale() {
        return preferences.getBoolean(KEY_FOLLOW_SYSTEM, false);
    }

    public void setFollowSystemLocale(boolean followSystemLocale) {
        preferences.edit().putBoolean(KEY_FOLLOW_SYSTEM, followSystemLocale).apply();
    }
}
