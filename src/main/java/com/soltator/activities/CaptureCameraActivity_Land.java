package com.soltator.activities;

/**
 * The label camera for the devices listed in LanguageUtils.excludedDevices, whose camera only
 * works in landscape: the same screen as CaptureCameraActivity, declared in landscape.
 */
public class CaptureCameraActivity_Land extends CaptureCameraActivity {
}
