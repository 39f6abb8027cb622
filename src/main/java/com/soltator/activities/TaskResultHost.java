package com.soltator.activities;

/** A screen that waits for a background task; it gets the task's result, null when the task failed. */
public interface TaskResultHost {
    void onTaskResult(Object result);
}
