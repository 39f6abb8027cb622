package app.vintage.model;

/**
 * Hears the Google sign-in started by SmartLockManager.signIn: the account's email and id token,
 * or the failure.
 */
public interface SignInListener {
    void onGoogleCredentials(String email, String idToken);

    void onSignInFailed();
}
