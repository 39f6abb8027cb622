/*
 * Runs TranslationActivity's injection through the generated component at most once, since the
 * injected flag turns repeat calls into no-ops. The constructor registers
 * TranslationContextAvailableListener to run when the context is available.
 */
package app.listeners2;

import com.soltator.activities.TranslationActivity;

public abstract class TranslationActivityBase extends TranslationOverlayActivity {
    public boolean injected = false;

    public TranslationActivityBase() {
        addOnContextAvailableListener(new TranslationContextAvailableListener(this));
    }

    @Override
    public final void injectActivity() {
        if (!this.injected) {
            this.injected = true;
            ((TranslationListener) generatedComponent()).onTranslated((TranslationActivity) this);
        }
    }
}
