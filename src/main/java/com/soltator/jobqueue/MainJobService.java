package com.soltator.jobqueue;

import android.annotation.SuppressLint;

import com.birbit.android.jobqueue.JobManager;

import jobservices.ResourceHelper;

@SuppressLint("SpecifyJobSchedulerIdRange")
public class MainJobService extends ResourceHelper {

    /**
     * Stays null until assigned; component() returns it unchanged.
     */
    public JobManager jobScheduler;

    /**
     * Returns null if jobScheduler has not been set yet.
     */
    @Override
    public final JobManager component() {
        return jobScheduler;
    }
}
