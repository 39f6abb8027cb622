/*
 * Forwards the activity's context-available callback to SettingsBaseActivity.inject, which runs
 * the activity's one-time injection as soon as a context exists.
 */
package app.settings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ContextAvailableListener implements OnContextAvailableListener {

    public final SettingsBaseActivity activity;

    public ContextAvailableListener(SettingsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
