package com.soltator.profile;

/**
 * Injection entry point for TopRatedFragment; implemented by the fragment component.
 */
public interface TopRatedFragment_GeneratedInjector {
    void injectTopRatedFragment(TopRatedFragment topRatedFragment);
}
