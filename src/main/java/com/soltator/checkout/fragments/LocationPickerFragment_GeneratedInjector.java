package com.soltator.checkout.fragments;

/**
 * Injection entry point for LocationPickerFragment; implemented by the fragment component.
 */
public interface LocationPickerFragment_GeneratedInjector {
    void injectLocationPickerFragment(LocationPickerFragment locationPickerFragment);
}
