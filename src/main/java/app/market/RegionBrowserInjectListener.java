/*
 * Context-available callback that hands control to RegionBrowserActivityBase.injectActivity; the
 * Context argument is not used.
 */
package app.market;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class RegionBrowserInjectListener implements OnContextAvailableListener {
    public final RegionBrowserActivityBase injectable;

    @Override
    public final void onContextAvailable(Context context) {
        this.injectable.injectActivity();
    }

    public RegionBrowserInjectListener(RegionBrowserActivityBase regionBrowserActivityBase) {
        this.injectable = regionBrowserActivityBase;
    }
}
