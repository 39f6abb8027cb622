/*
 * Abstract activity base that injects its dependencies when its context becomes available. The
 * constructor registers a MixedCaseInjectListener that calls injectActivity, and injected8 turns
 * any later call into a no-op.
 */
package app.market;

import com.soltator.elbevik.activities.MixedCaseActivity;

public abstract class InjectedMixedCaseActivity extends MixedCasePageActivity {
    public boolean injected8 = false;

    public InjectedMixedCaseActivity() {
        this.addOnContextAvailableListener(new MixedCaseInjectListener(this));
    }

    // Injects the activity's dependencies only once.
    @Override
    public final void injectActivity() {
        if (!this.injected8) {
            this.injected8 = true;
            ((MixedCaseActivityCallback) this.generatedComponent()).onMixedCaseReady((MixedCaseActivity) this);
        }
    }
}
