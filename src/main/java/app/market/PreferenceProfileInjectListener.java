package app.market;

import android.content.Context;

import app.context.ContextAvailableListener;

/**
 * Runs the preference profile activity's one-time injection as soon as a context becomes
 * available.
 */
public final class PreferenceProfileInjectListener implements ContextAvailableListener {
    public final InjectedPreferenceProfileActivity activity;

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.injectActivity();
    }

    public PreferenceProfileInjectListener(InjectedPreferenceProfileActivity injectedPreferenceProfileActivity) {
        this.activity = injectedPreferenceProfileActivity;
    }
}
