package app.adventure;

import com.soltator.wine_adventure.activities.WineAdventureCompareActivity;

/**
 * Injection entry point for WineAdventureCompareActivity; implemented by the activity component.
 */
public interface WineAdventureCompareInjector {
    void inject(WineAdventureCompareActivity wineAdventureCompareActivity);
}
