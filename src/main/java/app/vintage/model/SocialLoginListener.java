package app.vintage.model;

/**
 * Answers of the social sign-in flows of a sign-in screen: the Google account (email and token),
 * the end of an attempt and of a credential save. A screen overrides the
 * ones it offers.
 */
public interface SocialLoginListener extends SignInListener, SaveCredentialListener {
    @Override
    default void onGoogleCredentials(String token, String email) {
        onSocialCredentials(token, email);
    }

    @Override
    default void onSignInFailed() {
        onLoginFailed();
    }

    default void onSocialCredentials(String email, String accessToken) {
        onGoogleSignInResult(email, accessToken);
    }

    default void onLoginFailed() {
        onLoginAttemptFinished();
    }

    default void onGoogleSignInResult(String accountName, String idToken) {
    }

    default void onLoginAttemptFinished() {
    }

    @Override
    default void onSuccess() {
    }

    @Override
    default void onFlowCancelled() {
    }
}
