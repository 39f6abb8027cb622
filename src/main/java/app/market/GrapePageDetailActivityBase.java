/*
 * Abstract activity base that ties dependency injection to context availability through
 * ActivityInjectListener, handing itself to onGrapePageReady on its generated component.
 */
package app.market;

import com.soltator.elbevik.activities.GrapePageDetailActivity;

public abstract class GrapePageDetailActivityBase extends GrapePageActivity {
    public GrapePageDetailActivityBase() {
        this.injected = false;
        this.addOnContextAvailableListener(new ActivityInjectListener(this));
    }

    public boolean injected;

    @Override
    public final void injectActivity() {
        // The flag limits injection to one call.
        if (!this.injected) {
            this.injected = true;
            ((GrapePageCallback)this.generatedComponent()).onGrapePageReady((GrapePageDetailActivity)this);
        }
    }
}
