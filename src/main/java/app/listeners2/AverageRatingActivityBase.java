/*
 * Runs AverageRatingActivity's injection through the generated component at most once, since the
 * injected flag turns repeat calls into no-ops. The constructor registers FirstRefreshCallback to
 * run when the context becomes available.
 */
package app.listeners2;

import com.soltator.activities.AverageRatingActivity;

public abstract class AverageRatingActivityBase extends AverageRatingPagerActivity {
    public boolean injected = false;

    public AverageRatingActivityBase() {
        addOnContextAvailableListener(new FirstRefreshCallback(this));
    }

    @Override
    public final void injectActivity() {
        if (!this.injected) {
            this.injected = true;
            ((AverageRatingCallback) generatedComponent()).onAverageRatingReady((AverageRatingActivity) this);
        }
    }
}
