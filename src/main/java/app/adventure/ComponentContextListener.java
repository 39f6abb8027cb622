/*
 * Runs the owning adventure activity's injectActivity once the activity reports its context is
 * available during creation. Its constructor registers this listener.
 */
package app.adventure;
import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

public final class ComponentContextListener implements OnContextAvailableListener
{
    public final WineAdventureBaseActivity owner;

    public ComponentContextListener(WineAdventureBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        owner.injectActivity();
    }
}
