/*
 * Runs a Facebook sign-in on its own thread, and first refreshes the OAuth token held in
 * SessionManager's static state. When the refresh succeeds, it sends the external-account login
 * and then fetches the profile and roles synchronously. On success it stores the profile and
 * roles, applies the locale, reports the FACEBOOK sign-in and posts FacebookLoginSuccessEvent with
 * the refreshed access token. A failed refresh or profile response, or an IOException, instead
 * posts FacebookLoginFailedEvent carrying that response or null.
 */
package app.login;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Response;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.SocialNetwork;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.startup.AnalysisInitializer;

import app.analytics.EventTracker;
import app.campaign2.DateFormatHelper;
import app.net.interceptors.SessionManager;

import events.FacebookLoginFailedEvent;
import events.FacebookLoginSuccessEvent;

import account.DeviceIdProvider;

import java.io.IOException;
import java.util.List;
public final class FacebookTokenRefreshThread extends Thread {
    /**
     * Social account id and token that are passed unchanged to the external-account login.
     */
    public final String socialId;
    public final String socialToken;
    public final app.analytics.EventTracker analytics;

    public FacebookTokenRefreshThread(String socialId, String socialToken, app.analytics.EventTracker analytics) {
        this.socialId = socialId;
        this.socialToken = socialToken;
        this.analytics = analytics;
    }

    @Override
    public final void run() {
        // This thread was built without a Runnable, so Thread.run does nothing here.
        super.run();

        try {
            Response<OAuth> response = SessionManager.refreshOAuthToken(SessionManager.oauth.getRefreshToken());

            if (!response.isSuccessful()) {
                EventBus.getDefault().post(new FacebookLoginFailedEvent(response));
            } else {
                String newToken = response.body().getAccessToken();
                SessionManager.loginWithExternalAccount(SocialNetwork.facebook, socialId, socialToken);
                SessionManager.getInstance();
                // A synchronous Retrofit call; a non-success response ends the flow with a failure
                // event that carries this response.
                Response<UserBackend> userResponse = SessionManager.getRestService().getUser(null).execute();

                if (userResponse.isSuccessful()) {
                    UserBackend user = userResponse.body();
                    SessionManager.saveUserProfile(user);
                    DateFormatHelper.applyUserLocale(user);

                    SessionManager.getInstance();
                    Response<List<com.soltator.jsonModels.UserRole>> rolesResponse = SessionManager.getRestService().getUserRoles(CoreApplication.getUserId()).execute();

                    // Roles are optional: a failed roles request still ends in the success event.
                    if (rolesResponse.isSuccessful()) {
                        DeviceIdProvider.saveUserRoles(rolesResponse.body());
                    }

                    EventTracker.SignInMethod signInMethod = EventTracker.SignInMethod.FACEBOOK;
                    analytics.trackSignInMethod(signInMethod);
                    analytics.trackSignInSuccess(signInMethod);
                    analytics.identify(user.getId());
                    // Carries the access token from the refresh response taken above.
                    EventBus.getDefault().post(new FacebookLoginSuccessEvent(newToken));
                    (new AnalysisInitializer()).sendAnalysisData(CoreApplication.instance);
                } else {
                    EventBus.getDefault().post(new FacebookLoginFailedEvent(userResponse));
                }
            }
        } catch (IOException e) {
            // A null response marks an I/O failure in any of the requests.
            EventBus.getDefault().post(new FacebookLoginFailedEvent(null));
        }

    }
}
