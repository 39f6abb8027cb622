/*
 * Adds once-only injection to the region page detail screen. The constructor registers
 * RegionBrowserInjectListener2, which calls injectActivity when a context becomes available.
 * injectActivity sets its flag before injecting, so any later call does nothing.
 */
package app.market;

import com.soltator.elbevik.activities.RegionPageDetailActivity;

public abstract class RegionPageDetailBaseActivity extends RegionDetailBaseActivity {
    public boolean injected = false;

    public RegionPageDetailBaseActivity() {
        super();
        this.addOnContextAvailableListener(new RegionBrowserInjectListener2(this));
    }

    // Injects the activity's dependencies only once.
    @Override
    public final void injectActivity() {
        if (!injected) {
            injected = true;
            // The cast requires the runtime instance to be a RegionPageDetailActivity.
            RegionPageDetailActivity activity = (RegionPageDetailActivity) this;
            RegionPageInjector injector = ((RegionPageInjector) generatedComponent());
            injector.inject(activity);
        }
    }
}
