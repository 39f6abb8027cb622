/*
 * Abstract vintage details activity base that registers a ShowPageCallback as its
 * context-available listener and whose injectActivity injects it, once, as
 * FetchVintageInfoActivity through the generated component.
 */
package app.market;

import com.soltator.elbevik.activities.FetchVintageInfoActivity;

import ui.BaseVintageDetailsActivity;

public abstract class VintageInfoActivityBase extends BaseVintageDetailsActivity {
    public boolean injected = false;

    public VintageInfoActivityBase() {
        this.addOnContextAvailableListener(new ShowPageCallback(this));
    }

    @Override
    public final void injectActivity() {
        if (!injected) {
            injected = true;
            ((VintageInfoComponent) this.generatedComponent()).inject((FetchVintageInfoActivity) this);
        }
    }
}
