/*
 * Context-available listener that calls inject on the held scan activity as soon as that
 * activity's context becomes available.
 */
package app.listeners2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ContextCallback2 implements OnContextAvailableListener {
    public final ScanActivityBase activity;

    public ContextCallback2(ScanActivityBase scanActivityBase) {
        this.activity = scanActivityBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}
