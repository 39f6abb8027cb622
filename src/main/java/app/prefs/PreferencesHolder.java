package app.prefs;

/**
 * Holds the shared preferences a PreferenceStore writes to.
 */
public interface PreferencesHolder {
}
