// Stands in for a Lingver-like per-app locale library (no registry here serves it): the app's
// chosen locale, kept in a LocaleStore and applied to the application, each activity as it is
// created and after configuration changes; it can follow the system locale instead.
package locale;

import android.content.Context;
import android.content.res.Resources;

import java.util.Locale;

public class LocaleProvider {
    /** Set once the application has set up its locale. */
    public static LocaleProvider instance;

    /** The system's locale, updated when the system configuration changes. */
    public Locale systemLocale;
    public final LocaleStore store;
    private final LocaleUpdater updater;

    public LocaleProvider(LocaleStore store, LocaleUpdater updater) {
        this.store = store;
        this.updater = updater;
        this.systemLocale = LocaleUpdater.localeOf(Resources.getSystem().getConfiguration());
    }

    public static LocaleProvider getInstance() {
        if (instance == null) {
            throw new IllegalStateException("LocaleProvider is not initialized");
        }
        return instance;
    }

    public static LocaleProvider get() {
        return getInstance();
    }

    /** The device's locale code, e.g. "en_US" or "fr". */
    public static String getCode() {
        return LocaleUpdater.localeOf(Resources.getSystem().getConfiguration()).toString();
    }

    /**
     * Sets the app's locale from a language and a country (null for none) and applies it to the
     * context and its application. The mask tells which of the optional parts were left out
     * (4: country, 8: variant).
     */
    public static void applyLocale(LocaleProvider provider, Context context, String language, String country, int mask) {
        String region = (mask & 4) != 0 || country == null ? "" : country;
        provider.setLocale(context, new Locale(language, region));
    }

    public void setLocale(Context context, Locale locale) {
        store.setFollowSystemLocale(false);
        store.persistLocale(locale);
        LocaleUpdater.update(context, locale);
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null && applicationContext != context) {
            LocaleUpdater.update(applicationContext, locale);
        }
    }

    public Locale getLocale() {
        return store.getLocale();
    }

    public Locale getCurrent() {
        return getLocale();
    }

    public Locale getPreferredLocale() {
        return getLocale();
    }

    public Locale getCountryCode() {
        return getLocale();
    }

    public Locale getCurrencyCode() {
        return getLocale();
    }

    public String getLanguage() {
        return getLocale().getLanguage();
    }

    public String getLanguageCode() {
        return getLocale().getLanguage();
    }

    /** Applies the app's locale to an activity or the application. */
    void applyTo(Context context) {
        LocaleUpdater.update(context, getLocale());
    }

    /** Follows a new system configuration: when the store follows the system its locale too. */
    void onSystemConfigurationChanged(Context application, android.content.res.Configuration newConfig) {
        systemLocale = LocaleUpdater.localeOf(newConfig);
        if (store.isFollowingSystemLocale()) {
            store.persistLocale(systemLocale);
        }
        LocaleUpdater.update(application, getLocale());
    }
}
