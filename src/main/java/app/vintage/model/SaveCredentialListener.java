package app.vintage.model;

/**
 * Hears the end of a Smart Lock credential save: saved, or the flow ended without saving. Either
 * way the sign-in goes on.
 */
public interface SaveCredentialListener {
    void onSuccess();

    void onFlowCancelled();
}
