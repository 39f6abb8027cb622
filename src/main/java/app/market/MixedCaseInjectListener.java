/*
 * Context-available callback that forwards to the activity's injectActivity. The supplied Context
 * is not used, and the activity's own flag limits injection to one run.
 */
package app.market;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class MixedCaseInjectListener implements OnContextAvailableListener {
    public final InjectedMixedCaseActivity activity;

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.injectActivity();
    }

    public MixedCaseInjectListener(InjectedMixedCaseActivity injectedMixedCaseActivity) {
        this.activity = injectedMixedCaseActivity;
    }
}
