package app.vintage.model;

/**
 * Google sign-in answers of a registration prompt: the account's email and token go to
 * onGoogleLogin; onLoginComplete marks the end of the attempt.
 */
public interface SocialLoginCallbacks extends SignInListener {
    void onGoogleLogin(String email, String idToken);

    void onLoginComplete();

    @Override
    default void onGoogleCredentials(String email, String idToken) {
        onGoogleLogin(email, idToken);
    }

    @Override
    default void onSignInFailed() {
        onLoginComplete();
    }
}
