package app.support;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The shared preferences CacheHolder keeps its settings in.
 */
public final class SettingsStore {
    public final SharedPreferences preferences;

    public SettingsStore(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
