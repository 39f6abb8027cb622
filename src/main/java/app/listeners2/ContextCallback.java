/*
 * Bridges the activity's context-available callback to the target's injectActivity, ignoring the
 * supplied Context, so injection runs on the target fixed at construction.
 */
package app.listeners2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

// Runs the target's injection once a context is available.
public final class ContextCallback implements OnContextAvailableListener {
    public final InjectableBaseActivity target;

    public ContextCallback(InjectableBaseActivity target) {
        this.target = target;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.target.injectActivity();
    }
}
