/*
 * Runnable that unregisters one ActivityLifecycleCallbacks from an Application when run. Both
 * references are fixed at construction, and each further run repeats the same unregister call.
 */
package app.compat;

import android.app.Application;

public final class LifecycleUnregisterTask implements Runnable {
    public final Application application;
    public final Application.ActivityLifecycleCallbacks callbacks;

    public LifecycleUnregisterTask(Application application, Application.ActivityLifecycleCallbacks callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public final void run() {
        this.application.unregisterActivityLifecycleCallbacks(this.callbacks);
    }
}
