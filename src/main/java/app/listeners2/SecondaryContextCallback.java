/*
 * Passes the context-available callback to the target's injectActivity; the given Context is
 * unused, and the target is set once at construction.
 */
package app.listeners2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

// Runs the target's injection once a context is available.
public final class SecondaryContextCallback implements OnContextAvailableListener {
    public final InjectableBaseActivity target;

    public SecondaryContextCallback(InjectableBaseActivity target) {
        this.target = target;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.target.injectActivity();
    }
}
