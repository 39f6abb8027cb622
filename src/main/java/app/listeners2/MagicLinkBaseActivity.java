/*
 * Base for MagicLinkActivity. It adds a context-available listener at construction, and the
 * injected flag ensures dependency injection runs at most once.
 */
package app.listeners2;

import com.soltator.activities.MagicLinkActivity;

public abstract class MagicLinkBaseActivity extends AccountActivityBase {

    public boolean injected = false;

    public MagicLinkBaseActivity() {
        addOnContextAvailableListener(new MagicLinkContextListener(this));
    }

    @Override
    public final void injectActivity() {
        // The cast means only a MagicLinkActivity may extend this class.
        if (!this.injected) {
            this.injected = true;
            ((ActivityComponent) getActivityComponent()).inject((MagicLinkActivity) this);
        }
    }
}
