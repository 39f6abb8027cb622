/*
 * Base activity that registers a context listener in its constructor. On the first injectActivity
 * call it passes itself to the generated component's onSubscriptionManagementReady, and the
 * injected flag turns later calls into no-ops.
 */
package app.market;

import com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity;

public abstract class BaseIxdaTixActivity extends com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity2 {

    public boolean injected = false;

    public BaseIxdaTixActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final void injectActivity() {
        if (!this.injected) {
            this.injected = true;
            ((SubscriptionManagementCallback) generatedComponent()).onSubscriptionManagementReady((IxdaTixSubscriptionManagementActivity) this);
        }
    }
}
