/*
 * Runs an email sign-in on its own thread, with each network step starting only after the one
 * before it returned a successful response. The first step reads the refresh token from
 * SessionManager's shared static oauth state, so that state must be set before the thread starts.
 * After the profile and roles are stored and the user's locale is applied, the thread reports the
 * EMAIL sign-in to the injected tracker. It then posts EmailLoginSuccessEvent carrying the tokens
 * from the refresh step and finally sends analysis data.
 */
package app.login;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Response;

import com.soltator.CoreApplication;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.startup.AnalysisInitializer;

import app.analytics.EventTracker;
import app.campaign2.DateFormatHelper;
import app.net.interceptors.SessionManager;

import events.FeedHost;
import events.EmailLoginSuccessEvent;

import account.DeviceIdProvider;

import java.io.IOException;
import java.util.List;
/**
 * Refreshes the token, repeats the password login, then loads the profile and roles. Each failing
 * step ends in FeedHost with that step's response, or with null after an IOException.
 */
public final class EmailTokenRefreshThread extends Thread {
    /**
     * Credentials for the repeated password login, held unchanged for the thread's lifetime.
     */
    public final String email;
    public final String password;
    /**
     * Receives the sign-in method, the success and the user id, and only after the profile has
     * loaded.
     */
    public final app.analytics.EventTracker analytics;

    public EmailTokenRefreshThread(String email, String password, app.analytics.EventTracker analytics) {
        this.email = email;
        this.password = password;
        this.analytics = analytics;
    }

    @Override
    public final void run() {
        try {
            // The refresh runs on this thread, and its response is checked before any other
            // request is sent.
            Response<OAuth> response = SessionManager.refreshOAuthToken(SessionManager.oauth.getRefreshToken());

            if (!response.isSuccessful()) {
                EventBus.getDefault().post(new FeedHost(response));
            } else {
                OAuth oAuth = response.body();
                // Both tokens come from the refresh response rather than from the password login
                // that follows, and they are the values the success event carries.
                String newToken = oAuth.getAccessToken();
                String newRefreshToken = oAuth.getRefreshToken();
                // Reached only when the refresh succeeded; a failed login here posts FeedHost with
                // this login's response, not the refresh one.
                Response<OAuth> refreshResponse = SessionManager.loginWithPassword(this.email, this.password);
                if (refreshResponse.isSuccessful()) {
                    SessionManager.getInstance();
                    // A synchronous Retrofit call, so an IOException here falls to the catch below
                    // just as it would from any earlier step.
                    Response<UserBackend> userResponse = SessionManager.getRestService().getUser(null).execute();

                    if (userResponse.isSuccessful()) {
                        UserBackend user = userResponse.body();
                        SessionManager.saveUserProfile(user);
                        DateFormatHelper.applyUserLocale(user);

                        SessionManager.getInstance();
                        // Runs after saveUserProfile, and takes the user id from CoreApplication
                        // rather than from the fetched body.
                        Response<List<com.soltator.jsonModels.UserRole>> rolesResponse = SessionManager.getRestService().getUserRoles(CoreApplication.getUserId()).execute();

                        // A failed roles request is not a sign-in failure: the roles are simply
                        // not saved and the flow still reaches success.
                        if (rolesResponse.isSuccessful()) {
                            DeviceIdProvider.saveUserRoles(rolesResponse.body());
                        }

                        EventTracker.SignInMethod signInMethod = EventTracker.SignInMethod.EMAIL;
                        this.analytics.trackSignInMethod(signInMethod);
                        this.analytics.trackSignInSuccess(signInMethod);
                        this.analytics.identify(user.getId());
                        // Posted before the analysis data is sent, so listeners already know of
                        // success if that call throws.
                        EventBus.getDefault().post(new EmailLoginSuccessEvent(newToken, newRefreshToken));
                        (new AnalysisInitializer()).sendAnalysisData(CoreApplication.instance);
                    } else {
                        EventBus.getDefault().post(new FeedHost(userResponse));
                    }
                } else {
                    EventBus.getDefault().post(new FeedHost(refreshResponse));
                }
            }
        } catch (IOException e) {
            // A null response marks an I/O failure in any of the requests, as opposed to an error
            // response from the server.
            EventBus.getDefault().post(new FeedHost(null));
        }

    }
}
