package app.jobs;

import com.birbit.android.jobqueue.scheduling.GcmJobSchedulerService;
import com.soltator.jobqueue.MainGcmJobService;

public abstract class HiltGcmJobService extends GcmJobSchedulerService implements es.b_2 {

    public volatile dagger.hilt.android.internal.managers.g_2 component;
    public final Object lock = new Object();
    public boolean injected = false;

    /**
     * Builds the component lazily with double-checked locking. The volatile field makes the
     * finished instance visible to other threads.
     */
    @Override public final Object c1() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new dagger.hilt.android.internal.managers.g_2(this);
                }
            }
        }
        return component.c1();
    }

    @Override public final void onCreate() {
        // Injection runs once, before super.onCreate(). The cast requires this instance to be a
        // MainGcmJobService.
        if (!injected) {
            injected = true;
            ((GcmJobServiceInjector) c1()).inject((MainGcmJobService) this);
        }

        super.onCreate();
    }
}
