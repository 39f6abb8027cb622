package com.soltator.elbevik.activities;

/**
 * Injection entry point for RegionBrowserActivity; implemented by the activity component.
 */
public interface RegionBrowserActivity_GeneratedInjector {
    void inject(RegionBrowserActivity regionBrowserActivity);
}
