/*
 * Runs one-time dependency injection for the taste profile questionnaire screen. A listener
 * registered in the constructor calls injectActivity once a context exists.
 */
package app.market;

import com.soltator.elbevik.activities.TasteProfileQuestionnaireActivity;

public abstract class TasteProfileBaseActivity extends TasteProfileOnboardingActivity {
    public boolean injected10 = false;

    public TasteProfileBaseActivity() {
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    @Override
    public final void injectActivity() {
        // The flag stops repeated context callbacks from injecting the same activity twice.
        if (injected10) {
            return;
        }
        injected10 = true;
        ((QuestionnaireCallback) generatedComponent()).onQuestionnaireReady((TasteProfileQuestionnaireActivity) this);
    }
}
