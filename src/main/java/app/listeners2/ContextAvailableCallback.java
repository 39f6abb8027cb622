/*
 * Passes the context-available event on to the owner's injectActivity. EngagementActivityBase
 * registers this callback in its constructor, and a ComponentActivity fires such listeners during
 * onCreate.
 */
package app.listeners2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ContextAvailableCallback implements OnContextAvailableListener
{
    public final EngagementActivityBase owner;

    public ContextAvailableCallback(EngagementActivityBase owner)
    {
        this.owner = owner;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context)
    {
        this.owner.injectActivity();
    }
}
