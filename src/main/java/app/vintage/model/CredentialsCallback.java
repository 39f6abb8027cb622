package app.vintage.model;

/** Told how saving a Smart Lock credential ended. */
public interface CredentialsCallback {
    void onSuccess();

    void onUnresolved();
}
