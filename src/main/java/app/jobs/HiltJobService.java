/*
 * Gives the framework job scheduler service a lazily built Hilt component and injects its
 * dependencies once, on the first onCreate, before the scheduler's own setup runs.
 */
package app.jobs;

import com.birbit.android.jobqueue.scheduling.FrameworkJobSchedulerService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import com.soltator.jobqueue.MainJobService;

public abstract class HiltJobService extends FrameworkJobSchedulerService implements GeneratedComponentManagerHolder {

    public volatile ServiceComponentManager component;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override public final ServiceComponentManager componentManager() {
        // Double-checked locking: the volatile field lets callers skip the lock once it is set,
        // and the re-check under the lock stops two threads from each creating a manager.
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
        // instance to be a MainJobService.
        if (!injected) {
            injected = true;
            ((JobServiceInjector) generatedComponent()).inject((MainJobService) this);
        }

        super.onCreate();
    }
}
