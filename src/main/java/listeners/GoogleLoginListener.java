package listeners;

import app.vintage.model.SignInListener;

/**
 * Google sign-up answers: the account's token and id token, or a failure that lets the Google
 * button be tapped again.
 */
public interface GoogleLoginListener extends SignInListener {
    void onGoogleLoginSuccess(String accessToken, String idToken);

    void reenableGoogleSignUp();

    @Override
    default void onGoogleCredentials(String token, String email) {
        onGoogleLoginSuccess(token, email);
    }

    @Override
    default void onSignInFailed() {
        reenableGoogleSignUp();
    }
}
