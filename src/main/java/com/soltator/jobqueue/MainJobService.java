/*
 * Extends HiltJobService and answers getJobManager() from the public jobScheduler field, so
 * outside code must assign the manager before anything asks for it.
 */
package com.soltator.jobqueue;

import android.annotation.SuppressLint;

import com.birbit.android.jobqueue.JobManager;

import app.jobs.HiltJobService;

@SuppressLint("SpecifyJobSchedulerIdRange")
public class MainJobService extends HiltJobService {

    /**
     * Stays null until assigned; getJobManager() returns it unchanged.
     */
    public JobManager jobScheduler;

    @Override
    public final JobManager getJobManager() {
        return jobScheduler;
    }
}
