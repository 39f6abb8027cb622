package com.soltator.jobqueue;

import com.birbit.android.jobqueue.JobManager;

import app.jobs.HiltGcmJobService;

public class MainGcmJobService extends HiltGcmJobService {

    /**
     * Stays null until assigned; getJobManager() returns it unchanged.
     */
    public JobManager jobDispatcher;

    /**
     * Returns null if jobDispatcher has not been set yet.
     */
    @Override
    public final JobManager getJobManager() {
        return jobDispatcher;
    }
}
