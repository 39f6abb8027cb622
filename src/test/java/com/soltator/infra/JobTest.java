/*
 * Queues a job on the application's job manager, held in its eventHandler field, and waits for it
 * to run.
 */
package com.soltator.infra;

import static org.junit.Assert.assertTrue;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.Params;
import com.soltator.MyApplication;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.jobs.BaseJob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A job queued on the application's job manager runs. */
@RunWith(RobolectricTestRunner.class)
public class JobTest {
    /**
     * Static because the job manager creates the run on its own terms and thread, apart from the
     * test. A count of 1 means the first onRun releases await; a second test in this class would
     * find the latch already at zero.
     */
    static final CountDownLatch ran = new CountDownLatch(1);

    public static class CountingJob extends BaseJob {
        public CountingJob() {
            // Params(1) gives the job priority 1.
            super(new Params(1));
        }

        @Override
        public void onRun() {
            ran.countDown();
        }
    }

    @Test
    public void queuedJobRuns() throws Exception {
        JobManager jobManager = ((MyApplication) RuntimeEnvironment.getApplication()).eventHandler;
        jobManager.addJobInBackground(new CountingJob());
        // The ten-second bound makes a job that never runs fail the test instead of hanging it.
        assertTrue(ran.await(10, TimeUnit.SECONDS));
    }
}
