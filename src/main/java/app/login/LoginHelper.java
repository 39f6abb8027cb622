/*
 * Carries out email sign-in against the REST service through SessionManager and reports every
 * result through EventBus rather than through return values. The full flow logs in, fetches the
 * profile and then the roles. It then stores them, sets preference flags, reports analytics and
 * posts EmailLoginSuccessEvent; each failure is posted as FeedHost with the response at hand, or
 * with null after an IOException. The class also exposes the bare token request and a mapping from
 * server error codes to message resources, which callers use on their own.
 */
package app.login;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Response;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.soltator.CoreApplication;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.startup.AnalysisInitializer;

import app.analytics.EventTracker;
import app.api2.ApiClient;
import app.campaign2.DateFormatHelper;
import app.campaign2.DeferredCallbackTask;
import app.net.interceptors.SessionManager;
import app.tasks.RegistrationTask;

import events.FeedHost;
import events.EmailLoginSuccessEvent;
import events.EmailNotVerifiedEvent;

import account.DeviceIdProvider;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import soltator.web.app.R;
public class LoginHelper {
    public static final String TAG = SocialLoginHelper.class.getSimpleName();

    /**
     * Returns the raw token response whatever its status, but an IOException yields null, so
     * callers must check for null before isSuccessful.
     */
    public static Response<OAuth> loginWithEmailPassword(String email, String password) {
        try {
            SessionManager.getInstance();
            SoltatorGoRestInterface restService = SessionManager.getRestService();
            Gson gson = ApiClient.gson;

            // The first argument selects the OAuth password grant, and the request runs
            // synchronously on the calling thread.
            return restService.requestOAuthTokenLogin("password", email, password, "CLIENT_ID_PLACEHOLDER", "CLIENT_SECRET_PLACEHOLDER").execute();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Starts RegistrationTask on a new thread each time it is called, without keeping a reference
     * to that thread.
     */
    public static void startBackgroundInit(Context context) {
        (new Thread(new RegistrationTask(context, 1))).start();
    }

    /**
     * A missing error or code gives the generic message, invalid_credentials gives the
     * wrong-password message, non_existing_user gives the unknown-email message, and any other
     * code gives the combined email-or-password message. For example, a code of expired_token
     * returns email_or_password_was_incorrect.
     */
    public static int getLoginErrorMessage(ErrorResponse errorResponse) {
        if (errorResponse != null && errorResponse.getError() != null && errorResponse.getError().getCode() != null) {
            if ("invalid_credentials".equals(errorResponse.getError().getCode())) {
                return R.string.the_password_is_not_correct;
            } else {
                return "non_existing_user".equals(errorResponse.getError().getCode()) ? R.string.email_does_not_exist : R.string.email_or_password_was_incorrect;
            }
        } else {
            return R.string.oops_error;
        }
    }

    /**
     * Creates a new single-thread executor on every call and shuts it down at once; shutdown still
     * lets the queued task finish, after which the executor's thread ends.
     */
    public static void loginWithEmailAsync(String email, String password, boolean fireNotVerified, app.analytics.EventTracker eventTracker) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new DeferredCallbackTask(email, password, fireNotVerified, eventTracker));
        executor.shutdown();
    }

    @SuppressLint({"ApplySharedPref"})
    public static void loginWithEmail(String email, String password, boolean fireNotVerified, app.analytics.EventTracker analytics) {
        try {
            Response<OAuth> response = SessionManager.loginWithPassword(email, password);
            if (!response.isSuccessful()) {
                EventBus.getDefault().post(new FeedHost(response));
                // When fireNotVerified is set, any failed login also posts EmailNotVerifiedEvent
                // for this email, after the failure event and whatever the error code was.
                if (fireNotVerified) {
                    EventBus.getDefault().post(new EmailNotVerifiedEvent(email));
                }
            } else {
                SessionManager.getInstance();
                Response<UserBackend> userResponse = SessionManager.getRestService().getUser(null).execute();

                if (userResponse.isSuccessful()) {
                    UserBackend user = userResponse.body();
                    SessionManager.saveUserProfile(user);
                    DateFormatHelper.applyUserLocale(user);

                    SessionManager.getInstance();
                    Response<List<com.soltator.jsonModels.UserRole>> rolesResponse = SessionManager.getRestService().getUserRoles(CoreApplication.getUserId()).execute();

                    // A failed roles request is ignored, and the sign-in still completes.
                    if (rolesResponse.isSuccessful()) {
                        DeviceIdProvider.saveUserRoles(rolesResponse.body());
                    }

                    // commit writes synchronously, which is why the ApplySharedPref lint check is
                    // suppressed; both flag changes are on disk before the success event is
                    // posted.
                    CoreApplication.instance.getWineListPreferences().edit().putBoolean("profile_modified", true).commit();
                    CoreApplication.instance.getWineListPreferences().edit().remove("account_deleted").commit();
                    EventTracker.SignInMethod signInMethod = EventTracker.SignInMethod.EMAIL;
                    analytics.trackSignInMethod(signInMethod);
                    analytics.trackSignInSuccess(signInMethod);
                    analytics.identify(user.getId());
                    // Posted before the analysis data is sent, so listeners learn of success
                    // whatever that call does.
                    EventBus.getDefault().post(new EmailLoginSuccessEvent());
                    // A failure here must not undo the completed login
                    try {
                        (new AnalysisInitializer()).sendAnalysisData(CoreApplication.instance);
                    } catch (Exception e) {
                        // Logged only as a warning; because the catch takes Exception, runtime
                        // failures are absorbed as well.
                        Log.w(TAG, "Exception", e);
                    }
                } else {
                    EventBus.getDefault().post(new FeedHost(userResponse));
                }
            }
        } catch (IOException e) {
            // A null response marks an I/O failure in any of the three requests, and
            // EmailNotVerifiedEvent is not posted on this path.
            EventBus.getDefault().post(new FeedHost(null));
        }

    }
}
