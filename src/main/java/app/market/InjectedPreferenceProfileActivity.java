/*
 * Abstract activity base that injects itself once its context is available. The constructor
 * registers a PreferenceProfileInjectListener that calls injectActivity, and injected14 turns
 * repeat calls into no-ops. The cast in injectActivity succeeds only when the instance is a
 * PreferenceProfileDetailBaseActivity.
 */
package app.market;

import com.soltator.elbevik.activities.PreferenceProfileDetailBaseActivity;

public abstract class InjectedPreferenceProfileActivity extends WineDetailBaseActivity {
    public boolean injected14 = false;

    public InjectedPreferenceProfileActivity() {
        this.addOnContextAvailableListener(new PreferenceProfileInjectListener(this));
    }

    // Injects the activity's dependencies only once.
    @Override
    public final void injectActivity() {
        if (!this.injected14) {
            this.injected14 = true;
            ((PreferenceProfileComponent) this.generatedComponent()).inject((PreferenceProfileDetailBaseActivity) this);
        }
    }
}
