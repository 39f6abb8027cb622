/*
 * Forwards the activity's context-available event to injectActivity. The base activity registers
 * this listener in its constructor, so injection waits until a context exists.
 */
package app.market;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ContextAvailableListener implements OnContextAvailableListener {
    public final BaseIxdaTixActivity activity;

    public ContextAvailableListener(BaseIxdaTixActivity baseIxdaTixActivity) {
        this.activity = baseIxdaTixActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.injectActivity();
    }
}
