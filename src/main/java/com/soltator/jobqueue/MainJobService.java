package com.soltator.jobqueue;

import android.annotation.SuppressLint;

import jobmanager.EventBus;

import jobservices.ResourceHelper;

@SuppressLint("SpecifyJobSchedulerIdRange")
public class MainJobService extends ResourceHelper {

    /**
     * Stays null until assigned; component() returns it unchanged.
     */
    public EventBus jobScheduler;

    /**
     * Returns null if jobScheduler has not been set yet.
     */
    @Override
    public final EventBus component() {
        return jobScheduler;
    }
}
