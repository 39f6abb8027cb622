package app.jobs;

import com.birbit.android.jobqueue.scheduling.FrameworkJobSchedulerService;
import com.soltator.jobqueue.MainJobService;

public abstract class HiltJobService extends FrameworkJobSchedulerService implements es.b_2 {

    public volatile dagger.hilt.android.internal.managers.g_2 component;
    public final Object lock = new Object();
    public boolean injected = false;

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
        if (!injected) {
            injected = true;
            ((JobServiceInjector) c1()).inject((MainJobService) this);
        }

        super.onCreate();
    }
}
