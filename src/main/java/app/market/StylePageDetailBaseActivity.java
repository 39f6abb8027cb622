/*
 * Makes style-page detail screens inject their dependencies once the context becomes available.
 * The injected flag blocks a repeat injection if the callback fires again.
 */
package app.market;

import com.soltator.elbevik.activities.StylePageDetailActivity;

public abstract class StylePageDetailBaseActivity extends WineStylePageActivity {
    public boolean injected;

    public StylePageDetailBaseActivity() {
        injected = false;
        addOnContextAvailableListener(new StylePageContextListener(this));
    }

    @Override
    public final void injectActivity() {
        if (!injected) {
            injected = true;
            ((StylePageComponent) generatedComponent()).onStylePageDetail((StylePageDetailActivity) this);
        }
    }
}
