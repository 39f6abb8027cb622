/*
 * One-method contract that hands a MainJobService instance to an implementation.
 */
package app.jobs;

import com.soltator.jobqueue.MainJobService;

public interface JobServiceInjector {
    void inject(MainJobService mainJobService);
}
