/*
 * Adds one-time Hilt injection to the Twitter base activity. A SecondRefreshCallback is registered
 * as a context-available listener, and injectActivity hands this instance to the generated
 * component as a TwitterAuthorizeActivity.
 */
package app.listeners2;

import com.soltator.activities.TwitterAuthorizeActivity;

public abstract class InjectableTwitterActivity extends TwitterBaseActivity {
    public boolean injected = false;

    public InjectableTwitterActivity() {
        this.addOnContextAvailableListener(new SecondRefreshCallback(this));
    }

    @Override
    public final void injectActivity() {
        // The injected flag stops a second injection on the same instance.
        if (!this.injected) {
            this.injected = true;
            ((TwitterAuthorizeCallback) this.generatedComponent()).onTwitterAuthorize((TwitterAuthorizeActivity) this);
        }
    }
}
