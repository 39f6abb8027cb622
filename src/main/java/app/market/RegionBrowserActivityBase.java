/*
 * Gives the region browser a once-only injection step. injectActivity sets its flag on the first
 * call and injects through the generated component. The constructor registers a context-available
 * listener built with this activity.
 */
package app.market;

import com.soltator.elbevik.activities.RegionBrowserActivity;

public abstract class RegionBrowserActivityBase extends RegionSearchActivity {
    public boolean injected15 = false;

    public RegionBrowserActivityBase() {
        addOnContextAvailableListener(new RegionBrowserInjectListener(this));
    }

    // Injects the activity's dependencies only once.
    @Override
    public final void injectActivity() {
        if (!injected15) {
            this.injected15 = true;
            RegionBrowserComponent injector = ((RegionBrowserComponent) generatedComponent());
            // The cast requires the runtime instance to be a RegionBrowserActivity.
            injector.inject((RegionBrowserActivity) this);
        }
    }
}
