package interfaces;

import org.json.JSONObject;

import app.vintage.model.SaveCredentialListener;

/**
 * Hears a screen's credential save (saved, or dismissed without saving) and a JSON answer.
 */
public interface ResultCallbacks extends SaveCredentialListener {
    void onResult(JSONObject result, boolean success);

    void onDismissed();

    @Override
    default void onFlowCancelled() {
        onDismissed();
    }
}
