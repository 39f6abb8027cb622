/*
 * Listener that calls injectActivity on the given page once its context becomes available; the
 * context argument itself is not used.
 */
package app.market;
import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

/**
 * Calls into the page once a context is available.
 */
public final class ShowPageCallback implements OnContextAvailableListener {

    public final VintageInfoActivityBase page;

    public ShowPageCallback(VintageInfoActivityBase page) {
        this.page = page;
    }

    @Override
    public final void onContextAvailable(Context context) {
        page.injectActivity();
    }
}
