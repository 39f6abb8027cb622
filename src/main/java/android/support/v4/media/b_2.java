package android.support.v4.media;

import android.content.Context;

/**
 * Helper its build moved out of the callers: setting a flag in the app's "wine_list" preferences.
 */
public final class b_2 {
    private b_2() {
    }

    public static void n(Context context, String key, boolean value) {
        context.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
