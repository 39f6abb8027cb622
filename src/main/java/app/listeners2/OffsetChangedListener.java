package app.listeners2;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity2;

/**
 * App bar offset listener of the club subscription management screen (mode 2): the toolbar's
 * background fades in as the app bar collapses, from clear when open to opaque when collapsed.
 */
public final class OffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {
    public final Object activity;
    public final int mode;

    public OffsetChangedListener(Object activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        IxdaTixSubscriptionManagementActivity2 managementActivity = (IxdaTixSubscriptionManagementActivity2) this.activity;
        int range = appBarLayout.getTotalScrollRange();
        float collapsed = range > 0 ? Math.min(1f, Math.abs((float) verticalOffset) / range) : 1f;
        if (managementActivity.toolbarBackground != null) {
            managementActivity.toolbarBackground.setAlpha(collapsed);
        }
    }
}
