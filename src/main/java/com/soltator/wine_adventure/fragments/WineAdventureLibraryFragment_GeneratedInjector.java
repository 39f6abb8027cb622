package com.soltator.wine_adventure.fragments;

/**
 * Injection entry point for WineAdventureLibraryFragment; implemented by the fragment component.
 */
public interface WineAdventureLibraryFragment_GeneratedInjector {
    void injectWineAdventureLibraryFragment(WineAdventureLibraryFragment wineAdventureLibraryFragment);
}
