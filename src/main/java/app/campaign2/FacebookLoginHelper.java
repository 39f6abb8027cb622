/*
 * Drives Facebook login. initialize must run first: it creates the CallbackManager, reads any
 * current access token and registers the login callbacks. logIn or logInOrRefresh then either
 * reuses the token or starts a read-permission login. A successful login stores the new token and
 * requests the user's profile fields from the Graph API, while cancel and error go straight to
 * onLoginResult with no data. onLoginResult hands the outcome to a BaseFragmentActivity when the
 * activity is one, and otherwise to the listener field.
 */
package app.campaign2;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.soltator.activities.BaseFragmentActivity;

import java.util.Arrays;
import java.util.Set;

import org.json.JSONObject;

import app.login.LoginListener;
import reporting.ErrorReporter;
import soltator.web.app.R;

public final class FacebookLoginHelper {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Shared by the login callbacks, the profile request and the token refresh callback, which may
     * replace it.
     */
    public AccessToken accessToken;
    public CallbackManager callbackManager;
    public LoginListener listener;
    /**
     * Overwritten from the caller's argument on every logIn and logInOrRefresh call, before any
     * request starts.
     */
    public boolean publishRequested;

    public final void requestMeInfo(final Activity activity) {
        GraphRequest newMeRequest = GraphRequest.newMeRequest(this.accessToken, new com.facebook.login.d_2(5, this, activity));
        Bundle bundle = new Bundle();
        // Only these profile fields are requested, passed as one comma-separated fields parameter.
        bundle.putString("fields", "email, id, name, link, first_name, last_name, locale");
        newMeRequest.setParameters(bundle);
        newMeRequest.executeAsync();
    }

    /**
     * A stored token that holds all of the read permissions goes straight to the profile
     * request. Otherwise, including when there is no token or no permission set, a fresh login
     * asks for the read permissions.
     */
    public final void logIn(Activity activity, boolean publishRequested) {
        boolean permissionsIncomplete;
        this.publishRequested = publishRequested;
        AccessToken currentToken = this.accessToken;
        if (currentToken != null) {
            Set<String> permissions = currentToken.getPermissions();
            permissionsIncomplete = permissions == null || !permissions.containsAll(Arrays.asList(DateFormatHelper.readPermissions));
        } else {
            permissionsIncomplete = true;
        }
        if (permissionsIncomplete) {
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(DateFormatHelper.readPermissions));
        } else {
            requestMeInfo(activity);
        }
    }

    public final void logInOrRefresh(Activity activity, boolean publishRequested) {
        this.publishRequested = publishRequested;
        // With a token present it is refreshed first, and the refresh callback decides what
        // follows; without one a read-permission login starts at once.
        if (this.accessToken != null) {
            AccessToken.refreshCurrentAccessTokenAsync(new TokenRefreshCallback(this, activity));
        } else {
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(DateFormatHelper.readPermissions));
        }
    }

    public final void initialize(AppCompatActivity appCompatActivity) {
        // The CallbackManager must exist before registerCallback receives it.
        this.callbackManager = CallbackManager.Factory.create();
        // Any exception while reading the token or registering the callback is logged and reported
        // rather than thrown, which can leave accessToken unset.
        try {
            this.accessToken = AccessToken.getCurrentAccessToken();
            LoginManager.getInstance().registerCallback(this.callbackManager, new FacebookCallback() {
                @Override
                public final void onCancel() {
                    FacebookLoginHelper.this.onLoginResult(appCompatActivity, null, false);
                }

                @Override
                public final void onError(FacebookException facebookException) {
                    // An error shows a toast and reports the exception message wrapped in a new
                    // Throwable, then reports failure the same way a cancel does.
                    Toast.makeText(appCompatActivity, appCompatActivity.getString(R.string.facebook_login_error), 0).show();
                    ErrorReporter instance = ErrorReporter.getInstance();
                    instance.report(new Throwable("FacebookException: " + facebookException.getMessage()));
                    FacebookLoginHelper.this.onLoginResult(appCompatActivity, null, false);
                }

                @Override
                public final void onSuccess(Object obj) {
                    LoginResult loginResult = (LoginResult) obj;
                    // The token is re-read from the SDK, not taken from the LoginResult, and that
                    // token is used for the profile request.
                    FacebookLoginHelper.this.accessToken = AccessToken.getCurrentAccessToken();
                    FacebookLoginHelper.this.requestMeInfo(appCompatActivity);
                }
            });
        } catch (Exception e) {
            Log.e("p0", "Exception", e);
            ErrorReporter instance = ErrorReporter.getInstance();
            instance.report(e);
        }
    }

    public final void onLoginResult(Activity activity, JSONObject jsonObject, boolean success) {
        // A BaseFragmentActivity takes precedence: when the activity is one, the listener is not
        // called at all.
        if (activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).handleLoginResult(jsonObject, success);
            return;
        }
        LoginListener loginListener = this.listener;
        // With no listener and an activity that is not a BaseFragmentActivity, the result is
        // dropped.
        if (loginListener != null) {
            if (success) {
                loginListener.onLoginSuccess(this.accessToken);
            } else {
                loginListener.onLoginFailure();
            }
        }
    }
}
