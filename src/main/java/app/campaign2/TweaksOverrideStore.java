/*
 * Reads and writes a map of tweak overrides as one JSON string under a single SharedPreferences
 * key.
 */
package app.campaign2;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Persists tweak overrides in SharedPreferences as a JSON map of strings.
 */
public final class TweaksOverrideStore {
    /**
     * The anonymous subclass keeps the generic type so Gson builds a HashMap of strings.
     */
    public static final Type stringMapType = new TypeToken<HashMap<String, String>>() {
    }.getType();

    public final SharedPreferences preferences;
    public final Gson gson = new GsonBuilder().create();

    public TweaksOverrideStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public final Map<String, String> getOverrides() {
        String json = preferences.getString("tweaks override", null);
        // No stored value gives a fresh empty map.
        if (json == null) {
            return new HashMap<>();
        }
        return gson.fromJson(json, stringMapType);
    }

    public final void saveOverrides(Map<String, String> overrides) {
        // The whole map replaces the stored one; apply() commits in memory at once and writes to
        // disk in the background.
        preferences.edit().putString("tweaks override", gson.toJson(overrides)).apply();
    }
}
