// Stands in for a Lingver-like locale library's activity hook (no registry here serves it):
// applies the app's locale to each activity as it is created.
package locale;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class LocaleActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    private final LocaleProvider provider;

    public LocaleActivityCallbacks(LocaleProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        provider.applyTo(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
