/*
 * Writes one value under a fixed key into session preferences, turning it into a string with the
 * converter first.
 */
package app.prefs;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

public final class PreferenceStore<T> {
    public final PreferencesHolder holder;
    public final PreferenceConverter<T> converter;
    public final String key;

    public PreferenceStore(
            PreferencesHolder holder,
            PreferenceConverter<T> converter,
            String key
    ) {
        this.holder = holder;
        this.converter = converter;
        this.key = key;
    }

    @SuppressLint("CommitPrefEdits")
    public final void save(T value) {
        // The holder must be a SessionPreferences; any other PreferencesHolder makes this cast
        // throw ClassCastException.
        SessionPreferences sessionPreferences = (SessionPreferences) this.holder;
        SharedPreferences.Editor editor = sessionPreferences.prefs.edit();
        SharedPreferences.Editor putString = editor.putString(this.key, this.converter.serialize(value));
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // save does not wait for the write.
        putString.apply();
    }
}
