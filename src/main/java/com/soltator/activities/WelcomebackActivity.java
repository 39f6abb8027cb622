/*
 * Drives the welcome-back sign-in screen, which has an email and password form plus Facebook and
 * Google buttons, on top of RegisterActivity. Text watchers enable the sign-in menu item when both
 * fields hold text and disable it otherwise, and attemptEmailSignIn validates the input and starts
 * an EmailTokenRefreshThread. Subscribed handlers receive events on the main thread and turn them
 * into error text through showError or into merge dialogs. A merge runs through mergeAccount,
 * MergeUserCallback and UserFetchCallback, which sets mergeFlag and then calls onLoginSuccess.
 * Facebook logins pass through handleFacebookProfile, an optional Smart Lock credential save and
 * retryExchange.
 */
package com.soltator.activities;

import androidx.fragment.app.FragmentTransaction;
import dagger.hilt.EntryPoints;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.facebook.AccessToken;
import com.google.gson.Gson;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.dialogfragments.NotificationDialogFragment;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.SocialNetwork;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.settings.SocialMediaDialogFragmentCompat;
import com.soltator.views.TextInputLayoutWithEditText;
import com.soltator.views.ViewUtils;
import com.soltator.workers.DownloadUserWineDataWorker;

import app.analytics.EventTracker;
import app.api2.AnalyticsComponent;
import app.api2.ApiClient;
import app.campaign2.DateFormatHelper;
import app.campaign2.PrefsHelper;
import app.campaign2.SmartLockManager;
import app.listeners2.WelcomeEditorActionListener;
import app.login.EmailTokenRefreshThread;
import app.login.FacebookTokenRefreshThread;
import app.login.LoginHelper;
import app.login.SocialLoginHelper;
import app.net.interceptors.SessionManager;
import app.database.DatabaseHelper;

import network.NetworkUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import events.FacebookLoginFailedEvent;
import events.FacebookLoginSuccessEvent;
import events.FeedHost;
import events.GoogleLoginFailedEvent;
import events.MergeAccountEvent;
import events.MergeGoogleAccountRequest;

import account.DeviceIdProvider;

import soltator.web.app.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import org.greenrobot.eventbus.Subscribe;

import errors.ErrorParser;

public class WelcomebackActivity extends RegisterActivity {
    public static final int defaultCode = 0;
    public LinearLayout loginLayout;
    public TextInputLayoutWithEditText passwordInput;
    /**
     * Written by UserFetchCallback just before onLoginSuccess; when true, onLoginSuccess deletes
     * all local data before storing the new profile.
     */
    public boolean mergeFlag;
    public RelativeLayout signingInLayout;
    public TextView forgotPasswordView;
    public TextInputLayoutWithEditText emailInput;
    public TextView errorTextView;
    public ScrollView scrollView;
    /**
     * Null until onCreateOptionsMenu runs. The email and password set from the intent extras
     * during onCreate fire the watchers before that, which is why setSignInMenuEnabled checks for
     * null.
     */
    public MenuItem signInMenuItem;
    public View googleRegistrationLayout;
    public View facebookRegistrationLayout;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AnalyticsTracker.logScreen("Android - Welcome back");
        setContentView(R.layout.welcome_back);
        init();
        loginLayout = (LinearLayout) findViewById(R.id.rlForLogin);
        signingInLayout = (RelativeLayout) findViewById(R.id.rlForSigningIn);
        forgotPasswordView = (TextView) findViewById(R.id.txtForgotYourPassword);
        emailInput = (TextInputLayoutWithEditText) findViewById(R.id.til_email);
        errorTextView = (TextView) findViewById(R.id.incorrect_TextView);
        passwordInput = (TextInputLayoutWithEditText) findViewById(R.id.til_password);
        scrollView = (ScrollView) findViewById(com.facebook.R.id.scrollView);
        forgotPasswordView.setOnClickListener(this);
        emailInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void afterTextChanged(Editable editable) {
                // Each edit posts another delayed scroll without cancelling earlier ones, so fast
                // typing queues several scrolls.
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(33);
                    }
                }, 500L);
                // The item is enabled only when the email and the password both have a length
                // above 0. Here the email is not trimmed, so an email of two spaces still counts
                // as text.
                boolean NotEmpty = false;
                if (emailInput.getText().length() > 0) {
                    {
                        if (passwordInput.getText().length() > 0)
                            NotEmpty = true;

                        setSignInMenuEnabled(signInMenuItem, NotEmpty);
                    }

                } else {
                    setSignInMenuEnabled(signInMenuItem, false);
                }
            }
        });
        // This watcher trims the email before checking it. A spaces-only email disables the item
        // when the password changes, even though the email watcher would have enabled it.
        passwordInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void afterTextChanged(Editable editable) {
                boolean NotEmpty = false;
                if (passwordInput.getText().length() > 0) {
                    if (emailInput.getText().trim().length() > 0) {
                        NotEmpty = true;
                    }
                    setSignInMenuEnabled(signInMenuItem, NotEmpty);
                } else {
                    setSignInMenuEnabled(signInMenuItem, false);
                }
            }
        });
        passwordInput.getEditText().setOnEditorActionListener(new WelcomeEditorActionListener(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        ViewUtils.setActionBarTypeface(this);
        // Extras are optional. An "email" extra only fills the field, while a "password" extra
        // also starts an automatic sign-in.
        Bundle bundle2 = getIntent().getExtras();
        if (bundle2 != null) {
            if (bundle2.containsKey("email")) {
                emailInput.setText(bundle2.getString("email"));
            }
            if (bundle2.containsKey("password")) {
                passwordInput.setText(bundle2.getString("password"));
                // Runs after onCreate has returned, so the filled-in fields are read by
                // attemptEmailSignIn.
                passwordInput.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        attemptEmailSignIn();
                    }
                }, 500L);
            }
        }
        AnalyticsTracker.logEvent(EventTracker.EventName.SIGN_IN_SCREEN_SCREEN_SHOW);
        facebookRegistrationLayout = findViewById(R.id.fbRegistration_Layout);
        googleRegistrationLayout = findViewById(R.id.googleRegistration_Layout);
        facebookRegistrationLayout.setOnClickListener(new com.facebook.internal.j_2(this, 22));
        googleRegistrationLayout.setOnClickListener(new com.google.android.material.textfield.j_2(this, 19));
    }

    /**
     * Ignores calls made before the menu exists; those states are not replayed later.
     */
    public final void setSignInMenuEnabled(MenuItem menuItem, boolean z) {
        if (menuItem != null) {
            menuItem.setEnabled(z);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.welcome_back, menu);
        // From here on the watchers, showError and the callbacks can toggle the item.
        signInMenuItem = menu.findItem(R.id.action_signin);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Returns true on every branch, including the one that hands the item to the superclass
        // and discards its result.
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_signin) {
            AnalyticsTracker.logEvent(EventTracker.EventName.SIGN_IN_BUTTON_SIGN_IN);
            attemptEmailSignIn();
            return true;
        } else if (itemId != 16908332) {
            super.onOptionsItemSelected(menuItem);
            return true;
        } else {
            AnalyticsTracker.logEvent(EventTracker.EventName.SIGN_IN_BUTTON_BACK);
            supportFinishAfterTransition();
            return true;
        }
    }

    /**
     * Does nothing at all if the trimmed email or the raw password is empty. When offline it only
     * shows the offline error. Otherwise it disables the item, swaps the layouts and validates the
     * email.
     */
    public final void attemptEmailSignIn() {
        String trim = emailInput.getText().trim();
        String paswwrodPlaintText = passwordInput.getText();
        if (!(trim.length() <= 0 || paswwrodPlaintText.length() <= 0)) {
            DateFormatHelper.hideKeyboard(this);
            if (NetworkUtils.isOnline()) {
                setSignInMenuEnabled(signInMenuItem, false);
                loginLayout.setVisibility(8);
                signingInLayout.setVisibility(0);
                boolean isEmailValid = true;
                if ((trim.trim().length() == 0 || !Patterns.EMAIL_ADDRESS.matcher(trim).matches())) {
                    isEmailValid = false;
                }
                if (!isEmailValid) {
                    AnalyticsTracker.logEvent(EventTracker.EventName.SIGN_IN_ERROR_NON_INVALID_EMAIL);
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    // Any dialog already shown under the same tag is removed in the same
                    // transaction, so only one validation dialog is on screen.
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("notificationDialog");
                    if (fragment != null) {
                        transaction.remove(fragment);
                    }
                    // Putting the transaction on the back stack lets Back dismiss the dialog.
                    transaction.addToBackStack(null);
                    NotificationDialogFragment.newInstance(0, getString(R.string.app_name), getString(R.string.please_enter_valid_email_id)).show(transaction, "notificationDialog");
                }
                if (isEmailValid) {
                    showProgress();
                    String str2 = LoginHelper.TAG;
                    // The email is trimmed and the password is sent as typed. The thread runs off
                    // the main thread, and its outcome reaches this screen only through other
                    // calls such as the event handlers below.
                    new EmailTokenRefreshThread(trim, paswwrodPlaintText, EntryPoints.get(CoreApplication.instance, AnalyticsComponent.class).restClient()).start();
                } else {
                    // The layouts are swapped back here, but the item disabled above stays
                    // disabled until the next edit re-evaluates it.
                    loginLayout.setVisibility(0);
                    signingInLayout.setVisibility(8);
                }
            } else {
                showError(getString(R.string.unable_to_login_try_again_when_you_are_online));
            }
        }
    }

    /**
     * Common reset for every error path: it ends progress, brings the form back, shows the text on
     * several lines if needed and re-enables the item whatever the fields contain.
     */
    public final void showError(String str) {
        dismissProgress();
        loginLayout.setVisibility(0);
        signingInLayout.setVisibility(8);
        errorTextView.setVisibility(0);
        errorTextView.setSingleLine(false);
        errorTextView.setText(str);
        setSignInMenuEnabled(signInMenuItem, true);
    }

    @Override
    public final void mergeAccount(SocialProvider socialProvider, String str, boolean z) {
        // The boolean is sent as 1 or 0. MergeUserCallback keeps it so that a confirmed merge
        // later clears local data.
        restInterface.mergeUser(str, z ? 1 : 0).enqueue(new MergeUserCallback(this, z, socialProvider));
    }

    @Override
    public final void showSocialFailure() {
        // Re-enables the Facebook button, which is otherwise left as the failed flow set it.
        facebookRegistrationLayout.setEnabled(true);
        showError(getString(R.string.unable_to_login_try_again_when_you_are_online));
        AnalyticsTracker.logEvent(EventTracker.EventName.SIGN_IN_SOCIAL_FAIL);
    }

    @Override
    public final void onGoogleFailed() {
        googleRegistrationLayout.setEnabled(true);
        showError(getString(R.string.unable_to_login_try_again_when_you_are_online));
        AnalyticsTracker.logEvent(EventTracker.EventName.SIGN_IN_SOCIAL_FAIL);
        // Google failures add a message on top of the error text, so callers that use this method
        // show nothing extra.
        showMessage(getResources().getString(R.string.google_plus_login_failed));
    }

    @Override
    public final void onLoginSuccess(UserBackend userBackend) {
        if (mergeFlag) {
            // Runs only after a merge reported through UserFetchCallback, and before anything else
            // is stored.
            DatabaseHelper.deleteAllData();
        }
        AnalyticsTracker.logSignInMethod(EventTracker.SignInMethod.FACEBOOK);
        // A null user, as passed from retryExchange, skips the profile storage and the user id but
        // still completes the rest of the login.
        if (userBackend != null) {
            SessionManager.saveUserProfile(userBackend);
            DateFormatHelper.storeUser(userBackend);
            AnalyticsTracker.setUserId(userBackend.getId());
        }
        // The purchase-flow extra defaults to false, so a normal sign-in opens the home screen
        // below.
        if (getIntent().getBooleanExtra("ARG_FROM_PURCHASE_FLOW", false)) {
            AnalyticsTracker.logEvent(EventTracker.EventName.CHECKOUT_FLOW_SIGN_UP_EXISTING_ACCOUNT);
        }
        DownloadUserWineDataWorker.enqueue();
        android.support.v4.media.b_2.n(CoreApplication.instance, "profile_modified", true);
        CoreApplication.instance.getWineListPreferences().edit().putBoolean("fresh_intallation", false).apply();
        // The calling activity sees success once this one finishes.
        setResult(RESULT_OK);
        if (!getIntent().getBooleanExtra("ARG_FROM_PURCHASE_FLOW", false)) {
            DateFormatHelper.openHome(this, false, false);
        } else {
            PrefsHelper prefs = analysis;

            Intent intent;
            // Comparing against the literal handles a null value, which falls to the
            // RegisterActivity branch.
            if ("on".equals(prefs.getString("unverified_users_alert"))) {
                intent = new Intent(this, GuestUserSiSuActivity.class);
                intent.putExtra("IS_ANONYMOUS_USER_SISU", true);
            } else {
                intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("arg_close", true);
            }
            startActivity(intent);
        }
        // Both the home path and the purchase path end by closing this screen.
        supportFinishAfterTransition();
    }

    @Override
    public final void retryExchange() {
        SoltatorGoRestInterface soltatorRestApi = restInterface;
        SocialNetwork socialNetwork = SocialNetwork.facebook;
        // Sends the current Facebook token and the stored facebookUserId to the external OAuth
        // endpoint.
        String token = AccessToken.getCurrentAccessToken().getToken();
        String str = facebookUserId;
        Gson gson = ApiClient.gson;
        soltatorRestApi.requestOAuthTokenExternal("external", socialNetwork, token, str,
                "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET").enqueue(new Callback<OAuth>() {
            @Override
            public final void onFailure(Call<OAuth> call, Throwable th) {
                int i = WelcomebackActivity.defaultCode;
                Log.e("WelcomebackActivity", "onFailure");
                showMergeDialog(2);
            }

            @Override
            public final void onResponse(Call<OAuth> call, Response<OAuth> apiResponse) {
                int i = WelcomebackActivity.defaultCode;
                if (apiResponse.isSuccessful()) {
                    showMergeDialog(2);
                } else {
                    // An unsuccessful reply completes the login with no user; see onLoginSuccess
                    // for what a null user skips.
                    onLoginSuccess((UserBackend) null);
                }
            }
        });
    }

    @Override
    public final void startGoogleSignIn() {
        // When offline it shows only a message and does not touch the Google button.
        if (NetworkUtils.isOnline()) {
            SmartLockManager.getInstance().signIn(this, this);
        } else {
            showMessage(getString(R.string.internet_not_available));
        }
    }

    @Override
    public final void onGoogleCredentials(String token, String email) {
        // The stored Google user id falls back to "" when none is saved. It is handed, with the
        // token, to a background thread.
        String string = CoreApplication.instance.getWineListPreferences().getString("googleplus_user_id", "");
        int state = SocialLoginHelper.DEFAULT_FLAG;
        new Thread(new h6.b_2(1, string, token)).start();
    }

    @Override
    public final void onBackPressed() {
        AnalyticsTracker.logEvent(EventTracker.EventName.SIGN_IN_BUTTON_BACK);
        super.onBackPressed();
    }

    @Override
    public final void onSignInFailed() {
        onGoogleFailed();
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Smart Lock results are forwarded after the superclass has seen them.
        SmartLockManager.getInstance().handleActivityResult(i, i2, intent);
    }

    @Override
    public final void onSuccess() {
        // Both the success and the cancellation of the Smart Lock save continue with the same
        // token exchange.
        retryExchange();
    }

    @Override
    public final void onFlowCancelled() {
        retryExchange();
    }

    @Override
    public final void handleFacebookProfile(JSONObject jSONObject, boolean z) {
        // A false flag and being offline fail the same way, before the token is checked.
        if (!z || !NetworkUtils.isOnline()) {
            showSocialFailure();
            return;
        }
        AccessToken currentAccessToken = AccessToken.getCurrentAccessToken();
        // A missing token and an empty token are both treated as a failure.
        if (currentAccessToken == null || TextUtils.isEmpty(currentAccessToken.getToken())) {
            showSocialFailure();
            return;
        }
        // With a profile the id comes from its "id" field; optString returns an empty string
        // rather than null when the field is absent, so the flow continues.
        if (jSONObject != null) {
            facebookUserId = jSONObject.optString("id");
            accessToken = currentAccessToken.getToken();
        } else {
            accessToken = AccessToken.getCurrentAccessToken() != null ? AccessToken.getCurrentAccessToken().getToken() : null;
            // Without a profile the id falls back to the stored value, which may be null.
            facebookUserId = CoreApplication.instance.getWineListPreferences().getString("facebook_user_id", null);
        }
        String str = facebookUserId;
        // If either value is null nothing happens: no progress, no error and no thread.
        if (str != null) {
            String str2 = accessToken;
            if (str2 != null) {
                showProgress();
                int state = SocialLoginHelper.DEFAULT_FLAG;
                new FacebookTokenRefreshThread(str, str2, EntryPoints.get(CoreApplication.instance, AnalyticsComponent.class).restClient()).start();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final FeedHost event) {
        dismissProgress();
        // Every path of this handler ends in showError. A null response gives the connectivity
        // title, and an unparsable one gives the generic oops text.
        if (event.response != null) {
            ErrorResponse errorResponse = ErrorParser.parseError(event.response);
            String str;
            if (errorResponse != null && errorResponse.getError() != null) {
                str = errorResponse.getError().getMessage();
            } else {
                str = getString(R.string.oops_error);
            }
            if (!TextUtils.isEmpty(str)) {
                // A server message such as "The credentials were incorrect." is replaced by the
                // app's own wrong-credentials text; any other non-empty message is shown as it is.
                if (str.contains("credentials were incorrect")) {
                    AnalyticsTracker.logEvent(EventTracker.EventName.SIGN_IN_ERROR_NON_EXIST_EMAIL);
                    showError(getString(R.string.credential_wrong));
                    return;
                }
                showError(str);
                return;
            }
        }
        showError(getString(R.string.networkconnectivity_title));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MergeAccountEvent mergeAccountEvent) {
        dismissProgress();
        // The email is kept for the merge dialog and for a later mergeAccount call.
        pendingEmail = mergeAccountEvent.email;
        showMergeDialog(3);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoogleLoginFailedEvent googleSignInFailedEvent) {
        // Only a present response with HTTP code 403 opens the social-media dialog; a null
        // response or any other code counts as an ordinary Google failure.
        if (!(googleSignInFailedEvent.response == null || googleSignInFailedEvent.response.raw().code() != 403)) {
            googleRegistrationLayout.setEnabled(true);
            SocialMediaDialogFragmentCompat.show(this, SocialMediaDialogFragmentCompat.SocialNetwork.GOOGLE, false);
        } else {
            onGoogleFailed();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MergeGoogleAccountRequest mergeGoogleAccountRequest) {
        googleRegistrationLayout.setEnabled(true);
        // Unlike MergeAccountEvent, this handler does not dismiss progress before showing the
        // dialog.
        pendingEmail = mergeGoogleAccountRequest.email;
        showDefaultMergeDialog();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FacebookLoginFailedEvent facebookSignInFailedEvent) {
        // Same 403 rule as for Google; other failures go through showSocialFailure.
        if (!(facebookSignInFailedEvent.response == null || facebookSignInFailedEvent.response.raw().code() != 403)) {
            facebookRegistrationLayout.setEnabled(true);
            SocialMediaDialogFragmentCompat.show(this, SocialMediaDialogFragmentCompat.SocialNetwork.FB, false);
        } else {
            showSocialFailure();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FacebookLoginSuccessEvent mergeFacebookAccountRequest) {
        facebookRegistrationLayout.setEnabled(true);
        pendingEmail = mergeFacebookAccountRequest.email;
        User userFromDB = DeviceIdProvider.getCurrentUser();
        String string = CoreApplication.instance.getWineListPreferences().getString("facebook_email", "");
        // The credential is saved only when a Facebook email is stored and the current user has a
        // non-empty alias. Otherwise the exchange runs at once.
        if (string.isEmpty() || userFromDB == null || userFromDB.getAlias().isEmpty()) {
            retryExchange();
            return;
        }
        SmartLockManager instance = SmartLockManager.getInstance();
        String alias = userFromDB.getAlias();
        // This screen is the listener, so onSuccess or onFlowCancelled runs retryExchange after
        // the save.
        instance.saveFacebookCredential(this, alias, string, this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txtForgotYourPassword) {
            AnalyticsTracker.logEvent(EventTracker.EventName.SIGN_IN_BUTTON__FORGOT_YOUR_PASSWORD);
            Intent intent = new Intent(this, NewPasswordActivity.class);
            // Passes the trimmed email so the password screen can start from it.
            intent.putExtra("email", emailInput.getText().toString().trim());
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right_animation, R.anim.out_from_left_animation);
        }
    }
}
