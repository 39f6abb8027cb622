package app.vintage.model;

/**
 * Google sign-in answers of a registration prompt: the token and the account's email go to
 * onGoogleLogin; onLoginComplete marks the end of the attempt.
 */
public interface SocialLoginCallbacks extends SignInListener {
    void onGoogleLogin(String token, String email);

    void onLoginComplete();

    @Override
    default void onGoogleCredentials(String token, String email) {
        onGoogleLogin(token, email);
    }

    @Override
    default void onSignInFailed() {
        onLoginComplete();
    }
}
