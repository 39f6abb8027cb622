// Stands in for a Lingver-like locale library's configuration hook (no registry here serves it):
// keeps the app's locale when the system configuration changes.
package locale;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;

public class LocaleComponentCallbacks implements ComponentCallbacks {
    private final LocaleProvider provider;
    private final Application application;

    public LocaleComponentCallbacks(LocaleProvider provider, Application application) {
        this.provider = provider;
        this.application = application;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        provider.onSystemConfigurationChanged(application, newConfig);
    }

    @Override
    public void onLowMemory() {
    }
}
