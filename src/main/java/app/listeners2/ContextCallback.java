package app.listeners2;

import android.content.Context;

import app.contextaware.ContextAvailableListener;

// Runs the target's injection once a context is available.
public final class ContextCallback implements ContextAvailableListener {
    public final InjectionHost target;

    public ContextCallback(InjectionHost target) {
        this.target = target;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The context argument is unused; only the fact that one is available matters.
        this.target.injectActivity();
    }
}
