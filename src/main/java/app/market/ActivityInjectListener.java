/*
 * Connects injection to context availability: once the activity's context is available, this
 * listener calls injectActivity on the GrapePageDetailActivityBase it holds.
 */
package app.market;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityInjectListener implements OnContextAvailableListener {
    public final GrapePageDetailActivityBase activity;

    public ActivityInjectListener(GrapePageDetailActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.injectActivity();
    }
}
