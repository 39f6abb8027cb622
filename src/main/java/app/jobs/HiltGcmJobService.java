/*
 * Gives the GCM-backed job scheduler service a lazily built Hilt component and injects its
 * dependencies once, on the first onCreate, before the scheduler's own setup runs.
 */
package app.jobs;

import com.birbit.android.jobqueue.scheduling.GcmJobSchedulerService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import com.soltator.jobqueue.MainGcmJobService;

public abstract class HiltGcmJobService extends GcmJobSchedulerService implements GeneratedComponentManagerHolder {

    public volatile ServiceComponentManager component;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override public final ServiceComponentManager componentManager() {
        // Double-checked locking: the volatile field lets callers skip the lock once it is set,
        // and the second check under the lock stops two threads from building two managers.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new ServiceComponentManager(this);
                }
            }
        }
        return component;
    }

    @Override public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override public final void onCreate() {
        // The flag stops a repeated onCreate from injecting twice. The cast needs the running
        // instance to be a MainGcmJobService.
        if (!injected) {
            injected = true;
            ((GcmJobServiceInjector) generatedComponent()).inject((MainGcmJobService) this);
        }

        super.onCreate();
    }
}
