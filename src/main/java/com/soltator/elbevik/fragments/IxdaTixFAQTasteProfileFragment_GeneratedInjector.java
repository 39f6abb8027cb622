package com.soltator.elbevik.fragments;

/**
 * Injection entry point for IxdaTixFAQTasteProfileFragment; implemented by the fragment component.
 */
public interface IxdaTixFAQTasteProfileFragment_GeneratedInjector {
    void injectIxdaTixFAQTasteProfileFragment(IxdaTixFAQTasteProfileFragment ixdaTixFAQTasteProfileFragment);
}
