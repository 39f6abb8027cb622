package app.facebook;

import android.content.SharedPreferences;

import com.facebook.login.LoginManager;

/**
 * The local side of the user's Facebook connection.
 */
public final class FacebookConnection {
    private FacebookConnection() {
    }

    /** Forgets the stored Facebook account after the server confirmed the disconnect. */
    public static void onDisconnected(SharedPreferences preferences) {
        preferences.edit()
                .remove("facebook_user_id")
                .remove("facebook_user_name")
                .remove("facebook_user_lastname")
                .remove("facebook_email")
                .remove("facebook_user_picture")
                .remove("facebook_state")
                .apply();
        LoginManager.getInstance().logOut();
    }
}
