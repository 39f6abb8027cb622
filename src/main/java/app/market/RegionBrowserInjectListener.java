package app.market;

import android.content.Context;

import app.context.ContextAvailableListener;

/**
 * Runs the region browser's injection as soon as a context becomes available.
 */
public final class RegionBrowserInjectListener implements ContextAvailableListener {
    public final RegionBrowserActivityBase injectable;

    @Override
    public final void onContextAvailable(Context context) {
        this.injectable.injectActivity();
    }

    public RegionBrowserInjectListener(RegionBrowserActivityBase regionBrowserActivityBase) {
        this.injectable = regionBrowserActivityBase;
    }
}
