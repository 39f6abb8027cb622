package app.listeners2;

import android.content.Context;

import contextaware.ContextAvailableListener;

/**
 * Runs the owner's one-time injection when its context becomes available.
 */
public final class ContextAvailableCallback implements ContextAvailableListener
{
    public final EngagementActivityBase owner;

    public ContextAvailableCallback(EngagementActivityBase owner)
    {
        this.owner = owner;
    }

    @Override // contextaware.ContextAvailableListener
    public final void onContextAvailable(Context context)
    {
        this.owner.injectActivity();
    }
}
