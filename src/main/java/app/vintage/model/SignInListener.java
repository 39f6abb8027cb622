package app.vintage.model;

/**
 * Hears the Google sign-in started by SmartLockManager.signIn: the id token and the account's
 * email, or the failure.
 */
public interface SignInListener {
    void onGoogleCredentials(String token, String email);

    void onSignInFailed();
}
