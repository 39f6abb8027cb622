/*
 * Compare screen base that injects its dependencies through WineAdventureCompareInjector, once,
 * when CompareContextListener fires during creation.
 */
package app.adventure;

import com.soltator.wine_adventure.activities.WineAdventureCompareActivity;

public abstract class WineAdventureCompareBaseActivity extends AdventureCompareBaseActivity
{
    public boolean injected = false;

    public WineAdventureCompareBaseActivity() {
        addOnContextAvailableListener(new CompareContextListener(this));
    }

    @Override
    public final void injectActivity() {
        // The flag makes repeated calls a no-op. The cast of this to WineAdventureCompareActivity
        // means only that class may extend this one.
        if (!injected) {
            injected = true;
            ((WineAdventureCompareInjector) generatedComponent()).inject((WineAdventureCompareActivity) this);
        }
    }
}
