package app.api2;

import com.birbit.android.jobqueue.JobManager;

/**
 * Entry point to the application's job manager.
 */
public interface AppComponent2 {
    JobManager getJobManager();

    JobManager getEventBus();

    JobManager jobManager();
}
