/*
 * Adds social sign-in to the email helpers it extends. Each provider follows the same chain:
 * external-account login through SessionManager, a synchronous profile fetch, then a roles fetch,
 * then storage, locale, analytics and a success event for that provider. The Facebook flow runs on
 * a new anonymous thread and returns at once, while the Google flow blocks its caller. A failed
 * login or profile response, or an IOException, is posted as the provider's failure event carrying
 * that response or null. Each call looks the analytics tracker up again through a Hilt entry
 * point.
 */
package app.login;

import dagger.hilt.EntryPoints;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Response;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.SocialNetwork;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.startup.AnalysisInitializer;

import app.analytics.EventTracker;
import app.api2.AnalyticsComponent;
import app.campaign2.AccountConnector;
import app.campaign2.DateFormatHelper;
import app.dispatch2.DispatchRunnable;
import app.net.interceptors.SessionManager;

import events.FacebookLoginFailedEvent;
import events.FacebookLoginSuccessEvent;
import events.GoogleLoginFailedEvent;
import events.GoogleLoginSuccessEvent;

import account.DeviceIdProvider;

import java.io.IOException;
import java.util.List;
public final class SocialLoginHelper extends LoginHelper {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Returns at once, and the outcome arrives only as a Facebook success or failure event on
     * EventBus.
     */
    public static void loginWithFacebook(final String socialId, final String socialToken) {
        // Resolved on the calling thread before the worker starts, and declared final so the
        // anonymous thread can capture it.
        final app.analytics.EventTracker analytics = EntryPoints.get(CoreApplication.instance, AnalyticsComponent.class).getEventTracker();

        new Thread() {
            @Override
            public final void run() {
                // A thread built without a Runnable does nothing in Thread.run, so this call has
                // no effect on the flow.
                super.run();

                try {
                    List<String> scopes = SessionManager.scopes;
                    Response<OAuth> response = SessionManager.loginWithExternalAccount(SocialNetwork.facebook, socialId, socialToken);

                    if (response.isSuccessful()) {
                        SessionManager.getInstance();
                        Response<UserBackend> userResponse = SessionManager.getRestService().getUser(null).execute();

                        if (userResponse.isSuccessful()) {
                            UserBackend user = userResponse.body();
                            SessionManager.saveUserProfile(user);
                            DateFormatHelper.applyUserLocale(user);

                            SessionManager.getInstance();
                            Response<List<com.soltator.jsonModels.UserRole>> rolesResponse = SessionManager.getRestService().getUserRoles(CoreApplication.getUserId()).execute();

                            // A failed roles request does not fail the sign-in.
                            if (rolesResponse.isSuccessful()) {
                                DeviceIdProvider.saveUserRoles(rolesResponse.body());
                            }

                            EventTracker.SignInMethod signInMethod = EventTracker.SignInMethod.FACEBOOK;
                            analytics.trackSignInMethod(signInMethod);
                            analytics.trackSignInSuccess(signInMethod);
                            analytics.identify(user.getId());
                            // This path posts the success event without sending analysis data
                            // afterwards.
                            EventBus.getDefault().post(new FacebookLoginSuccessEvent());
                        } else {
                            EventBus.getDefault().post(new FacebookLoginFailedEvent(userResponse));
                        }
                    } else {
                        EventBus.getDefault().post(new FacebookLoginFailedEvent(response));
                    }
                } catch (IOException e) {
                    EventBus.getDefault().post(new FacebookLoginFailedEvent(null));
                }

            }
        }.start();
    }

    /**
     * Starts DispatchRunnable on a new thread and, without waiting for it, calls
     * AccountConnector.connect on the caller's thread with the same id and token, so the two run
     * at the same time.
     */
    public static void loginInBackground(String socialId, String socialToken) {
        (new Thread(new DispatchRunnable(socialId, socialToken))).start();
        new AccountConnector();
        AccountConnector.connect(socialId, socialToken, null);
    }

    /**
     * Blocks the caller for all three requests. The scope is not sent to the server; it is only
     * handed back in GoogleLoginSuccessEvent.
     */
    public static void loginWithGoogle(String socialId, String socialToken, String scope) {
        app.analytics.EventTracker analytics = EntryPoints.get(CoreApplication.instance, AnalyticsComponent.class).getEventTracker();

        try {
            List<String> scopes = SessionManager.scopes;
            // A non-success response ends the flow here with GoogleLoginFailedEvent holding that
            // response.
            Response<OAuth> response = SessionManager.loginWithExternalAccount(SocialNetwork.google, socialId, socialToken);

            if (!response.isSuccessful()) {
                EventBus.getDefault().post(new GoogleLoginFailedEvent(response));
            } else {
                SessionManager.getInstance();
                Response<UserBackend> userResponse = SessionManager.getRestService().getUser(null).execute();

                if (userResponse.isSuccessful()) {
                    UserBackend user = userResponse.body();
                    SessionManager.saveUserProfile(user);
                    DateFormatHelper.applyUserLocale(user);

                    SessionManager.getInstance();
                    Response<List<com.soltator.jsonModels.UserRole>> rolesResponse = SessionManager.getRestService().getUserRoles(CoreApplication.getUserId()).execute();

                    // Roles are saved only when the request succeeds, and the sign-in goes on
                    // either way.
                    if (rolesResponse.isSuccessful()) {
                        DeviceIdProvider.saveUserRoles(rolesResponse.body());
                    }

                    EventTracker.SignInMethod signInMethod = EventTracker.SignInMethod.GOOGLE;
                    analytics.trackSignInMethod(signInMethod);
                    analytics.trackSignInSuccess(signInMethod);
                    analytics.identify(user.getId());
                    EventBus.getDefault().post(new GoogleLoginSuccessEvent(scope));
                    (new AnalysisInitializer()).sendAnalysisData(CoreApplication.instance);
                } else {
                    EventBus.getDefault().post(new GoogleLoginFailedEvent(userResponse));
                }
            }
        } catch (IOException e) {
            // A null response marks an I/O failure in any of the requests.
            EventBus.getDefault().post(new GoogleLoginFailedEvent(null));
        }

    }

}
