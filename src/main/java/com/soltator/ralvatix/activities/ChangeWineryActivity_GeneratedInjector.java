package com.soltator.ralvatix.activities;

/**
 * Injection entry point for ChangeWineryActivity; implemented by the activity component.
 */
public interface ChangeWineryActivity_GeneratedInjector {
    void injectChangeWineryActivity(ChangeWineryActivity changeWineryActivity);
}
