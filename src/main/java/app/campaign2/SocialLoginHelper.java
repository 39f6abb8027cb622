/*
 * Starts an asynchronous request that connects a Google account using an email and token. The
 * outcome goes to a GoogleLoginCallback that wraps the given dispatcher.
 */
package app.campaign2;

import app.events.db.ActionDispatcher;

import com.soltator.jsonModels.SocialNetwork;

public final class SocialLoginHelper {
    public static final int DEFAULT_INDEX = 0;

    public static void connectGoogle(String email, String token, ActionDispatcher callback) {
        android.support.v4.media.c_2.e().connectToSocialNetwork(SocialNetwork.google, email, token).enqueue(new GoogleLoginCallback(callback));
    }

    public interface Listener {}

    /** Told when the social account was connected. */
    public interface SocialLoginCallback {
        void onSuccess();
    }

}
