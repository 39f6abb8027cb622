package com.soltator.activities;

/**
 * Injection entry point for SplashActivity; implemented by the activity component.
 */
public interface SplashActivity_GeneratedInjector {
    void injectSplashActivity(SplashActivity splashActivity);
}
