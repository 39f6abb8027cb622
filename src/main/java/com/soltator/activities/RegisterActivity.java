package com.soltator.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.facebook.AccessToken;
import com.soltator.CoreApplication;
import com.soltator.dialogfragments.QuestionDialogFragment;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.settings.SocialMediaDialogFragmentCompat;
import com.soltator.workers.DownloadUserWineDataWorker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.api2.AnalyticsComponent;
import app.campaign2.DateFormatHelper;
import app.campaign2.SmartLockManager;
import app.login.FacebookTokenRefreshThread;
import app.login.SocialLoginHelper;
import app.net.interceptors.SessionManager;
import app.vintage.model.SaveCredentialListener;
import app.vintage.model.SignInListener;
import dagger.hilt.EntryPoints;
import events.FeedHost;
import events.EmailLoginSuccessEvent;
import events.FacebookLoginFailedEvent;
import events.FacebookLoginSuccessEvent;
import events.GoogleLoginSuccessEvent;
import events.GoogleLoginFailedEvent;
import events.MergeGoogleAccountRequest;
import events.WineActivityHolder;
import network.NetworkUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import soltator.web.app.R;

/**
 * Sign-up choice screen (email, Facebook, Google, or sign in to an existing account) and the base
 * of WelcomebackActivity, which shares its social login, account-merge and progress handling.
 * Extras: "arg_close" and "ARG_FROM_PURCHASE_FLOW" make a finished login close this screen with
 * RESULT_OK instead of opening the home screen; "from" names the screen that sent the user.
 */
public class RegisterActivity extends BaseFragmentActivity
        implements View.OnClickListener, SignInListener, SaveCredentialListener, QuestionDialogFragment.Callback {

    /** Which login asked for an account merge. */
    public enum SocialProvider {
        FB,
        EMAIL,
        GOOGLE
    }

    public String facebookUserId;
    public String accessToken;
    /** Email of the existing account a merge would join. */
    public String pendingEmail;
    public ProgressDialog progressDialog;
    public View progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        init();
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.emailRegistration_Layout).setOnClickListener(this);
        findViewById(R.id.already_account).setOnClickListener(this);
        findViewById(R.id.fbRegistration_Layout).setOnClickListener(v -> {
            if (NetworkUtils.isOnline()) {
                facebookLoginHelper.logIn(this, false);
            } else {
                showSocialFailure();
            }
        });
        findViewById(R.id.googleRegistration_Layout).setOnClickListener(v -> startGoogleSignIn());
    }

    /** Prepares the progress shown while a login runs; called once the layout is set. */
    public void init() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setCancelable(false);
    }

    public void showProgress() {
        if (progressDialog != null && !isFinishing()) {
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.emailRegistration_Layout) {
            Intent intent = new Intent(this, CreateNewAccountActivity.class);
            intent.putExtra("with_animation", true);
            intent.putExtra("from", getIntent().getStringExtra("from"));
            startActivityForResult(intent, 1);
        } else if (id == R.id.already_account) {
            Intent intent = new Intent(this, WelcomebackActivity.class);
            intent.putExtra("ARG_FROM_PURCHASE_FLOW", getIntent().getBooleanExtra("ARG_FROM_PURCHASE_FLOW", false));
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the email sign-up; once it finished, this screen is done too.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /** The Facebook profile request's answer is the login answer of this screen. */
    @Override
    public void handleJsonResponse(JSONObject responseJSON, boolean success) {
        handleFacebookProfile(responseJSON, success);
    }

    /** Exchanges the Facebook account for a session; the outcome arrives as a bus event. */
    public void handleFacebookProfile(JSONObject profile, boolean success) {
        AccessToken current = AccessToken.getCurrentAccessToken();
        if (!success || !NetworkUtils.isOnline() || current == null || TextUtils.isEmpty(current.getToken())) {
            showSocialFailure();
            return;
        }
        facebookUserId = profile != null ? profile.optString("id")
                : CoreApplication.instance.getWineListPreferences().getString("facebook_user_id", null);
        accessToken = current.getToken();
        if (facebookUserId != null) {
            showProgress();
            new FacebookTokenRefreshThread(facebookUserId, accessToken,
                    EntryPoints.get(CoreApplication.instance, AnalyticsComponent.class).restClient()).start();
        }
    }

    /** Tries the Facebook exchange again with the id and token already known. */
    public void retryExchange() {
        if (facebookUserId != null && accessToken != null) {
            showProgress();
            new FacebookTokenRefreshThread(facebookUserId, accessToken,
                    EntryPoints.get(CoreApplication.instance, AnalyticsComponent.class).restClient()).start();
        } else {
            showSocialFailure();
        }
    }

    public void startGoogleSignIn() {
        if (NetworkUtils.isOnline()) {
            SmartLockManager.getInstance().signIn(this, this);
        } else {
            showMessage(getString(R.string.internet_not_available));
        }
    }

    @Override
    public void onGoogleCredentials(String token, String email) {
        String googleUserId = CoreApplication.instance.getWineListPreferences().getString("googleplus_user_id", "");
        SocialLoginHelper.loginInBackground(googleUserId, token);
    }

    @Override
    public void onSignInFailed() {
        onGoogleFailed();
    }

    public void showSocialFailure() {
        dismissProgress();
        showMessage(getString(R.string.facebook_login_failed));
    }

    public void onGoogleFailed() {
        dismissProgress();
        showMessage(getString(R.string.google_plus_login_failed));
    }

    /**
     * The login is done: a given profile is stored (a null one was stored by the login thread),
     * the user's wine data is fetched, and the user goes home, or back to the screen that asked.
     */
    public void onLoginSuccess(UserBackend userBackend) {
        dismissProgress();
        if (userBackend != null) {
            SessionManager.saveUserProfile(userBackend);
            DateFormatHelper.storeUser(userBackend);
        }
        DownloadUserWineDataWorker.enqueue();
        CoreApplication.instance.getWineListPreferences().edit().putBoolean("fresh_intallation", false).apply();
        setResult(RESULT_OK);
        if (!getIntent().getBooleanExtra("arg_close", false) && !getIntent().getBooleanExtra("ARG_FROM_PURCHASE_FLOW", false)) {
            DateFormatHelper.openHome(this, false, false);
        }
        supportFinishAfterTransition();
    }

    /** The credential of the Facebook account was saved (or not): the exchange goes on. */
    @Override
    public void onSuccess() {
        retryExchange();
    }

    @Override
    public void onFlowCancelled() {
        retryExchange();
    }

    /** Asks whether to join this login with the existing account; code says which login asked. */
    public void showMergeDialog(int code) {
        dismissProgress();
        String message = pendingEmail != null
                ? getString(R.string.would_you_like_to_combine_with_account, pendingEmail)
                : getString(R.string.would_you_like_to_combine_accounts);
        QuestionDialogFragment.newInstance(message, code, getString(R.string.combine_accounts),
                getString(R.string.yes), getString(R.string.no)).show(getSupportFragmentManager(), "mergeDialog");
    }

    /** The merge question of a Google login. */
    public void showDefaultMergeDialog() {
        showMergeDialog(1);
    }

    @Override
    public void onQuestionAnswered(int code) {
        SocialProvider provider = code == 2 ? SocialProvider.FB : code == 3 ? SocialProvider.EMAIL : SocialProvider.GOOGLE;
        showProgress();
        mergeAccount(provider, SessionManager.oauth.getAccessToken(), true);
    }

    /** Joins the account of the given session token with this one; merge false discards it. */
    public void mergeAccount(SocialProvider socialProvider, String token, boolean merge) {
        restInterface.mergeUser(token, merge ? 1 : 0).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    onLoginSuccess((UserBackend) null);
                } else {
                    dismissProgress();
                    showMessage(getString(R.string.combine_with_account_failed));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                dismissProgress();
                showMessage(getString(R.string.combine_with_account_failed));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EmailLoginSuccessEvent event) {
        onLoginSuccess((UserBackend) null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FacebookLoginSuccessEvent event) {
        onLoginSuccess((UserBackend) null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoogleLoginSuccessEvent event) {
        onLoginSuccess((UserBackend) null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FeedHost event) {
        dismissProgress();
        showMessage(getString(R.string.login_failed));
    }

    /** A 403 means the Facebook account is not allowed yet: the social-media dialog explains. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FacebookLoginFailedEvent event) {
        if (event.response != null && event.response.raw().code() == 403) {
            dismissProgress();
            SocialMediaDialogFragmentCompat.show(this, SocialMediaDialogFragmentCompat.SocialNetwork.FB, false);
        } else {
            showSocialFailure();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoogleLoginFailedEvent event) {
        if (event.response != null && event.response.raw().code() == 403) {
            SocialMediaDialogFragmentCompat.show(this, SocialMediaDialogFragmentCompat.SocialNetwork.GOOGLE, false);
        } else {
            onGoogleFailed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MergeGoogleAccountRequest event) {
        pendingEmail = event.email;
        showDefaultMergeDialog();
    }

    /** The Facebook account's email belongs to an existing account: the merge question is asked. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WineActivityHolder event) {
        pendingEmail = event.email;
        showMergeDialog(2);
    }
}
