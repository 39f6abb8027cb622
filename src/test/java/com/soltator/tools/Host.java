package com.soltator.tools;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import java.util.Arrays;
import java.util.Comparator;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part that Robolectric leaves out: when the process starts, Android creates the
 * manifest's content providers (Firebase's init provider, androidx.startup's, which runs the app's
 * initializers), highest init order first.
 */
public final class Host {
    private Host() {
    }

    @SuppressWarnings("unchecked")
    public static Application start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        if (providers == null) return app;
        Arrays.sort(providers, Comparator.comparingInt((ProviderInfo p) -> -p.initOrder));
        for (ProviderInfo info : providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(info.name)).create(info);
        }
        return app;
    }

    /**
     * Ends the "process" after a test, for the next test of the same class: the state the app sets
     * up once per process (its locale set-up refuses a second run, the styles sync once) is dropped.
     */
    public static void endProcess() {
        locale.LocaleProvider.instance = null;
        app.winestyles.WineStyleJob.reset();
    }
}
