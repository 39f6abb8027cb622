package com.soltator.jobqueue;

import jobmanager.EventBus;

import app.jobs.HiltGcmJobService;

public class MainGcmJobService extends HiltGcmJobService {

    /**
     * Stays null until assigned; component() returns it unchanged.
     */
    public EventBus jobDispatcher;

    /**
     * Returns null if jobDispatcher has not been set yet.
     */
    @Override
    public final EventBus component() {
        return jobDispatcher;
    }
}
