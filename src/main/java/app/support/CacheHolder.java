/*
 * Holds a per-instance key and a shared static GenericStore created when the class initializes;
 * that initialization also creates the ImageHelper singleton first.
 */
package app.support;

import android.content.Context;

import storage.GenericStore;

import java.util.concurrent.TimeUnit;

@Deprecated
public final class CacheHolder {
    public static SettingsStore store;
    public static GenericStore cache;
    public String key;

    public CacheHolder(Context context, String key) {
        this.key = "";
        context.getApplicationContext();
        this.key = key;
    }

    static {
        // Calling getInstance here builds the shared ImageHelper as a side effect of loading this
        // class.
        ImageHelper.getInstance().getClass();
        cache = new GenericStore<>();
        long week = TimeUnit.DAYS.toMillis(7L);
    }
}
