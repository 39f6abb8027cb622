/*
 * Bridges the androidx context-aware hook to the owner's setup: once this listener is registered,
 * onContextAvailable calls owner.injectActivity.
 */
package app.listeners2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Runs the owner's one-time injection when its context becomes available.
 */
public final class TranslationContextAvailableListener implements OnContextAvailableListener
{
    public final TranslationActivityBase owner;

    public TranslationContextAvailableListener(TranslationActivityBase owner)
    {
        this.owner = owner;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context)
    {
        // The context argument is not passed on; injectActivity works from the owner alone.
        this.owner.injectActivity();
    }
}
