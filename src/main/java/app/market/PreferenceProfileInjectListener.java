/*
 * Context-available callback registered by the InjectedPreferenceProfileActivity constructor. It
 * ignores the Context and calls injectActivity, whose injected14 flag blocks a second injection.
 */
package app.market;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class PreferenceProfileInjectListener implements OnContextAvailableListener {
    public final InjectedPreferenceProfileActivity activity;

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.injectActivity();
    }

    public PreferenceProfileInjectListener(InjectedPreferenceProfileActivity injectedPreferenceProfileActivity) {
        this.activity = injectedPreferenceProfileActivity;
    }
}
