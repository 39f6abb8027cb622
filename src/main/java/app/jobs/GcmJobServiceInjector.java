/*
 * Declares the callback that hands a MainGcmJobService instance to an implementation.
 */
package app.jobs;

import com.soltator.jobqueue.MainGcmJobService;

public interface GcmJobServiceInjector {
    void inject(MainGcmJobService mainGcmJobService);
}
