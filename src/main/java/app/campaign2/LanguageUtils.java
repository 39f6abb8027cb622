package app.campaign2;

import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;

import locale.LocaleProvider;

import com.soltator.CoreApplication;

import java.util.Set;

public final class LanguageUtils {
    /**
     * Index of the top-preference locale in the LocaleList.
     */
    public static final int NONE;

    static {
        NONE = 0;
    }

    /**
     * Gets the stored set of supported languages
     *
     * @return The stored set of supported languages, or null if none is stored
     */
    public static Set<String> getSupportedLanguages() {
        return CoreApplication.instance.getWineListPreferences().getStringSet("PREF_KEY_BING_SUPPORTED_LANGUAGES", null);
    }

    /**
     * Returns the best language for the user based on locale and fallbacks
     * <p/>
     * Tries the following in order:
     * 1) Get Language from system locale (top preference) and check if in "supportedLanguages"
     * 2) For each Language in "supportedLanguages", check if matches (ignoring country) the top-preference System Language
     * 3) The language of the locale provider, if in "supportedLanguages"
     *
     * @return The best language for the user. Null if no "supportedLanguages" or no Language at all is found.
     */
    public static String resolveLanguage(Set<String> supportedLanguages) {
        if (supportedLanguages != null) {
            LocaleList languages = Resources.getSystem().getConfiguration().getLocales();
            // Only the first system locale is considered. A null or empty list skips straight to
            // the locale provider fallback.
            String language = languages != null && !languages.isEmpty() ? languages.get(NONE).getLanguage() : null;

            if (language != null) {
                // Check top-preference locale first
                if (supportedLanguages.contains(language)) {
                    return language;
                }

                // Check language without country
                for (String supportedLanguage : supportedLanguages) {
                    // Example: device "pt" matches "pt-BR". If both "pt-BR" and "pt-PT" are
                    // supported, the set's iteration order picks one.
                    if (supportedLanguage.contains("-") && supportedLanguage.startsWith(language + "-")) {
                        return supportedLanguage;
                    }
                }
            }

            // Fall back to the locale provider's language
            String fallback = LocaleProvider.getInstance().getLanguage();
            if (supportedLanguages.contains(fallback)) {
                return fallback;
            }
        }

        return null;
    }

    /**
     * Check if a language override should be set based on a device's local language version, and the set of supported languages
     *
     * @return True if the language is supported but is not the one resolved from the device locale
     */
    public static boolean needsLanguageOverride(String deviceLanguageCode, Set supportedLanguages) {
        // Example: supported {"en","da"} with resolved "en". Device "da" gives true, and device
        // "en" gives false. Unsupported or empty codes always give false.
        return !TextUtils.isEmpty(deviceLanguageCode)
                && supportedLanguages != null
                && supportedLanguages.contains(deviceLanguageCode)
                && !deviceLanguageCode.equals(resolveLanguage(supportedLanguages));
    }

    public static class LanguageBase {
    }

    public final static class LanguageEntry extends LanguageBase {
        public String languageName;
        public String countryCode;
        public String languageCode;
    }
}
