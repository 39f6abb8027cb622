package com.soltator.wineexplorer.fragments;

/**
 * Injection entry point for WineExplorerFragment; implemented by the fragment component.
 */
public interface WineExplorerFragment_GeneratedInjector {
    void injectWineExplorerFragment(WineExplorerFragment wineExplorerFragment);
}
