package listeners;

import app.vintage.model.SaveCredentialListener;

/**
 * Hears the end of the sign-up's credential save: onSuccess when saved, onLoginComplete when the
 * flow ended without saving.
 */
public interface LoginCompleteListener extends SaveCredentialListener {
    void onLoginComplete();

    @Override
    default void onFlowCancelled() {
        onLoginComplete();
    }
}
