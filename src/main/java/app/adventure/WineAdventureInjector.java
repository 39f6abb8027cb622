/*
 * Injection entry that WineAdventureBaseActivity uses to fill a WineAdventureActivity.
 */
package app.adventure;

import com.soltator.wine_adventure.activities.WineAdventureActivity;

public interface WineAdventureInjector
{
    void inject(WineAdventureActivity activity);
}
