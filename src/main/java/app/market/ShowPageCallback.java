package app.market;

import android.content.Context;

/**
 * Calls into the page once a context is available.
 */
public final class ShowPageCallback implements d.b_2 {

    public final ElbeVikFragment page;

    public ShowPageCallback(ElbeVikFragment page) {
        this.page = page;
    }

    /**
     * Injects the fragment's dependencies once a context is supplied.
     */
    @Override
    public final void a(Context context) {
        page.inject();
    }
}
