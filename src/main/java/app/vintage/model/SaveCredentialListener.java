package app.vintage.model;

/**
 * Hears the end of a Smart Lock credential save: saved, or the flow ended without saving. Either
 * way the sign-in goes on; a screen with nothing left to do takes neither.
 */
public interface SaveCredentialListener {
    default void onSuccess() {
    }

    default void onFlowCancelled() {
    }
}
