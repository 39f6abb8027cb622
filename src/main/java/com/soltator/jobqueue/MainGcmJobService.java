package com.soltator.jobqueue;

import com.birbit.android.jobqueue.JobManager;

import app.jobs.HiltGcmJobService;

public class MainGcmJobService extends HiltGcmJobService {

    /**
     * Stays null until assigned; component() returns it unchanged.
     */
    public JobManager jobDispatcher;

    /**
     * Returns null if jobDispatcher has not been set yet.
     */
    @Override
    public final JobManager component() {
        return jobDispatcher;
    }
}
