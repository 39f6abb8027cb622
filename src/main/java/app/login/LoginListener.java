package app.login;

import com.facebook.AccessToken;

import org.json.JSONObject;

/**
 * Hears the Facebook login of FacebookLoginHelper. The profile request's answer arrives in
 * onFacebookProfile; a screen that only needs the outcome takes onLoginSuccess / onLoginFailure.
 */
public interface LoginListener {
    default void onFacebookProfile(JSONObject profile, boolean success) {
        if (success) {
            onLoginSuccess(AccessToken.getCurrentAccessToken());
        } else {
            onLoginFailure();
        }
    }

    default void onLoginSuccess(AccessToken accessToken) {
    }

    default void onLoginFailure() {
    }
}
