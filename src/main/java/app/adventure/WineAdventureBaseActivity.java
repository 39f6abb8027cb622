/*
 * Adventure screen base that injects its dependencies through WineAdventureInjector, once, when
 * ComponentContextListener fires during creation.
 */
package app.adventure;

import com.soltator.wine_adventure.activities.WineAdventureActivity;

public abstract class WineAdventureBaseActivity extends AdventureBaseActivity
{
    public boolean injected11 = false;

    public WineAdventureBaseActivity() {
        addOnContextAvailableListener(new ComponentContextListener(this));
    }

    @Override
    public final void injectActivity() {
        // The flag makes repeated calls a no-op. The cast of this to WineAdventureActivity means
        // only that class may extend this one.
        if (!injected11) {
            injected11 = true;
            ((WineAdventureInjector) generatedComponent()).inject((WineAdventureActivity) this);
        }
    }
}
