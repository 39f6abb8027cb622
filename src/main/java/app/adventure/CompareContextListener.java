/*
 * Runs the owning compare activity's injectActivity once the activity reports its context is
 * available during creation. Its constructor registers this listener.
 */
package app.adventure;
import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

public final class CompareContextListener implements OnContextAvailableListener
{
    public final WineAdventureCompareBaseActivity owner;

    public CompareContextListener(WineAdventureCompareBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        owner.injectActivity();
    }
}
