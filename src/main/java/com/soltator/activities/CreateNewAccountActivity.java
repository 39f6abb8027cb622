/*
 * Runs the sign-up screen, offering e-mail and password sign-up next to Facebook and Google
 * sign-up. For e-mail, submitEmailSignUp checks the fields, stores them in enteredEmail and
 * enteredPassword, and starts EmailValidationRunnable on a background thread. The answer comes
 * back as a FeedHost event on the main thread, which either shows the already-registered state or
 * opens NewProfileActivity with request code 1. Facebook and Google go through
 * facebookLoginHelper, SmartLockManager and SocialLoginHelper, and their outcomes arrive as
 * EventBus events or listener callbacks. Success paths end in finishWithResult, and a local
 * broadcast can close the screen at any time.
 */
package com.soltator.activities;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import org.greenrobot.eventbus.Subscribe;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.credentials.Credential;
import com.soltator.CoreApplication;
import com.soltator.SingleClickListener;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.dialogfragments.NotificationDialogFragment;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.settings.SocialMediaDialogFragmentCompat;
import com.soltator.views.AnimationUtils;
import com.soltator.views.TextInputLayoutWithEditText;
import com.soltator.views.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.analytics.EventTracker;
import app.campaign2.DateFormatHelper;
import app.campaign2.SmartLockManager;
import app.listeners2.CreateAccountEditorListener;
import app.listeners2.CreateAccountRunnable;
import app.listeners2.CreateAccountTextWatcher;
import app.listeners2.CreateNewAccountTextWatcher;
import app.listeners2.EmailValidationRunnable;
import ui.NeedHelpClickListener;
import app.login.SocialLoginHelper;
import listeners.GoogleLoginListener;
import listeners.LoginCompleteListener;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import events.FeedHost;
import events.WineActivityHolder;
import events.FacebookLoginFailedEvent;
import events.GoogleSignInEvent;
import events.ProfileSavedEvent;
import events.SignUpCompleteEvent;

import soltator.web.app.R;
import errors.ErrorParser;

import account.DeviceIdProvider;

import network.NetworkUtils;

public class CreateNewAccountActivity extends BaseFragmentActivity implements View.OnClickListener, LoginCompleteListener, GoogleLoginListener
{
    /**
     * Hold the trimmed e-mail and the password exactly as typed, set only once submitEmailSignUp
     * accepts them; the ProfileSavedEvent handler reads both to save a Smart Lock credential.
     */
    public String enteredPassword;
    public String enteredEmail;
    /** The e-mail the server's check answered with a suggestion or a warning: Next with it goes on. */
    public String checkedEmail;
    public String pendingSocialId;
    public static final int DEFAULT_VALUE = 0;
    public View facebookSignupButton;
    public View googleSignupButton;
    public View loginLayout;
    public RelativeLayout creatingAccountLayout;
    public TextView emailRegisteredText;
    public TextView needHelpText;

    public final String logTag = "CreateNewAccountActivity";
    public MenuItem nextMenuItem;
    public TextInputLayoutWithEditText emailInput;
    public TextInputLayoutWithEditText passwordInput;
    public View socialMediaLayout;
    public View progressView;
    public TextView errorText;
    /**
     * Finishes the screen when the local broadcast action registered in onCreate arrives;
     * onDestroy unregisters it and sets the field to null.
     */
    public BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override public final void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * Starts at 0, becomes EMAIL_SIGNUP when a profile is saved or FACEBOOK_SIGNUP when the
     * Facebook account event arrives, and is passed to finishWithResult by the listener callbacks,
     * onResume and request code 3.
     */
    public int signUpSource;
    private static final int EMAIL_SIGNUP = 1;
    private static final int FACEBOOK_SIGNUP = 2;
    private static final int GOOGLE_SIGNUP = 3;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_account);

        socialMediaLayout = findViewById(R.id.social_media);
        emailInput = (TextInputLayoutWithEditText) findViewById(R.id.til_email);
        passwordInput = (TextInputLayoutWithEditText) findViewById(R.id.til_password);
        loginLayout = findViewById(R.id.rlForLogin);
        creatingAccountLayout = (RelativeLayout) findViewById(R.id.rlForCreatingAccount);
        emailRegisteredText = (TextView) findViewById(R.id.txtEmailAlreadyRegistered);
        needHelpText = (TextView) findViewById(R.id.txtNeedMoreHelp);
        progressView = findViewById(R.id.signin_progress);
        errorText = (TextView) findViewById(R.id.tv_error);

        // Hide the social login part when requested by the caller
        if (getIntent().getBooleanExtra("hide_social", false))
        {
            socialMediaLayout.setVisibility(View.GONE);
        }

        emailRegisteredText.setOnClickListener(this);
        needHelpText.setOnClickListener(new NeedHelpClickListener(this));

        emailInput.getEditText().addTextChangedListener(new CreateNewAccountTextWatcher(this));
        passwordInput.getEditText().addTextChangedListener(new CreateAccountTextWatcher(this));
        passwordInput.getEditText().setOnEditorActionListener(new CreateAccountEditorListener(this));

        // True unless hide_social is set, so the show event records whether the social buttons
        // were offered.
        boolean isSocial = getIntent() == null || !getIntent().getBooleanExtra("hide_social", false);

        analytics.trackEvent(EventTracker.EventName.CREATE_ACCOUNT_SCREEN_SHOW, "Social networks",
                isSocial);

        analytics.trackScreen("Android - Sign up with email");

        preferences.edit().putInt("registration_step", 1).apply();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(finishReceiver, new IntentFilter("Create_New_Account_Activity_FINISH"));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            // Up navigation is offered only when another activity sits below this one in the task;
            // as the task root both home options are turned off.
            if (!isTaskRoot())
            {
                actionBar.setHomeButtonEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            else
            {
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setHomeButtonEnabled(false);
            }

            // Apply typeface
            ViewUtils.setActionBarTypeface(this);
        }

        facebookSignupButton = findViewById(R.id.signupwithfacebook_layout);
        googleSignupButton = findViewById(R.id.signupwithgoogle_layout);
        facebookSignupButton.setOnClickListener(new SingleClickListener()
        {
            @Override public final void onSingleClick(View v)
            {
                // Connected is cleared before every Facebook attempt, including offline ones,
                // because it is written before the online check.
                CoreApplication.instance.getWineListPreferences().edit().putBoolean("Connected", false).apply();

                if (NetworkUtils.isOnline())
                {
                    analytics.trackEvent(EventTracker.EventName.CREATE_ACCOUNT_BUTTON_FB);
                    // The button stays disabled until showFacebookLoginFailure or a cancelled
                    // activity result turns it back on.
                    facebookSignupButton.setEnabled(false);
                    facebookLoginHelper.logIn(CreateNewAccountActivity.this, false);
                }
                else
                {
                    showConnectionError();
                }
            }
        });

        googleSignupButton.setOnClickListener(new SingleClickListener()
        {
            @Override public final void onSingleClick(View v) {
                if (NetworkUtils.isOnline()) {
                    analytics.trackEvent(EventTracker.EventName.CREATE_ACCOUNT_BUTTON_GOOGLE);
                    // This activity is passed as both context and GoogleLoginListener, whose
                    // onGoogleLoginSuccess and reenableGoogleSignUp are implemented below.
                    SmartLockManager.getInstance().signIn(CreateNewAccountActivity.this,
                            CreateNewAccountActivity.this);
                } else {
                    showConnectionError();
                }
            }
        });

        // Offer the stored e-mail addresses through the hint picker
        try {
            // Request code 2 ties the picker's answer to case 2 in onActivityResult, which fills
            // the e-mail field; a null intent or any exception only skips the picker, after the
            // exception is reported to Crashlytics and logged.
            PendingIntent intent = SmartLockManager.getInstance().createHintPickerIntent(this);
            if (intent != null)
                startIntentSenderForResult(intent.getIntentSender(), 2, null, 0, 0, 0);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(logTag, "Could not start hint picker Intent", e);
        }
    }

    @Override public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.create_new_account, menu);
        // nextMenuItem is assigned only here, so every method that enables or disables it depends
        // on the menu having been created first.
        nextMenuItem = menu.findItem(R.id.action_next);
        return true;
    }

    /**
     * Swaps the creating-account block for the login block, animates in the already-registered
     * text, turns both fields ruby and re-enables Next so another address can be tried.
     */
    public final void showEmailAlreadyRegistered() {
        emailRegisteredText.setText(null);
        // Start animation to change the text
        AnimationUtils.changeText(emailRegisteredText, R.string.email_already_registered);
        needHelpText.setVisibility(View.VISIBLE);
        loginLayout.setVisibility(View.VISIBLE);
        creatingAccountLayout.setVisibility(View.GONE);
        nextMenuItem.setEnabled(true);

        // Set red color on texts
        emailInput.getEditText().setTextColor(ContextCompat.getColor(CreateNewAccountActivity.this, R.color.ruby_bold));
        passwordInput.getEditText().setTextColor(ContextCompat.getColor(CreateNewAccountActivity.this, R.color.ruby_bold));

        analytics.trackEvent(EventTracker.EventName.CREATE_ACCOUNT_ERROR_EMAIL_EXISTS);
    }

    /**
     * The null check guards only the cursor-to-end and focus steps; the ruby colour and the
     * visible error text are applied either way.
     */
    public final void showErrorMessage(String message) {
        if (emailInput.getEditText() != null) {
            emailInput.getEditText().setSelection(emailInput.getEditText().getText().length());
            emailInput.getEditText().requestFocus();
        }
        emailInput.setRubyColor();
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
    }

    public final void showConnectionError() {
        if (emailRegisteredText != null) {
            emailRegisteredText.setVisibility(View.VISIBLE);
            needHelpText.setVisibility(View.VISIBLE);
            emailRegisteredText.setSingleLine(false);
            emailRegisteredText.setText(getResources().getString(R.string.unable_to_login_try_again_when_you_are_online));
        }
    }

    /**
     * Each call builds a fresh single-thread executor; shutdown lets the queued
     * CreateAccountRunnable run to completion and then lets the thread end, so nothing is left to
     * close later.
     */
    public final void createAccountInBackground() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new CreateAccountRunnable(this, 0));
        executor.shutdown();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Together with the null assignment below, this check keeps a second onDestroy from
        // unregistering the receiver again.
        if (finishReceiver != null) {
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
            localBroadcastManager.unregisterReceiver(finishReceiver);
        }
        finishReceiver = null;
    }

    @Override
    public void onClick(View view) {
        // Tapping the already-registered text opens NewPasswordActivity with the trimmed e-mail so
        // the reset form starts filled in.
        if (view.getId() == R.id.txtEmailAlreadyRegistered) {
            analytics.trackEvent(EventTracker.EventName.CREATE_ACCOUNT_BUTTON_FORGOT_PWD);
            Intent intent = new Intent(this, NewPasswordActivity.class);
            intent.putExtra("email", emailInput.getText().trim());
            startActivity(intent);
        }
    }

    @Override
    public final void onBackPressed() {
        analytics.trackEvent(EventTracker.EventName.CREATE_ACCOUNT_BUTTON_BACK);
        super.onBackPressed();
    }

    @Override public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case R.id.action_next:
                submitEmailSignUp();
                return true;

            case android.R.id.home:
                analytics.trackEvent(EventTracker.EventName.CREATE_ACCOUNT_BUTTON_BACK);
                // Home finishes without setResult, so the caller gets the default RESULT_CANCELED
                // unless a result was already set earlier.
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Offline, it shows the offline text and resets Next and the progress view. Online, an empty
     * e-mail or password does nothing, an address failing Patterns.EMAIL_ADDRESS shows a dialog, a
     * value of 200 or more characters stops here, and otherwise Next is disabled, progress shown
     * and EmailValidationRunnable started.
     */
    public final void submitEmailSignUp() {
        // A failure in this first tracking call is only logged, so it cannot stop the submission.
        try {
            analytics.trackEvent(EventTracker.EventName.SIGN_UP_WITH_EMAIL_BUTTON_NEXT);
        } catch (Exception ex) {
            Log.e(logTag, "Exception : ", ex);
        }

        boolean ok = true;
        // Hide the soft keyboard
        DateFormatHelper.hideKeyboard(CreateNewAccountActivity.this, emailInput.getEditText());
        if (NetworkUtils.isOnline()) {
            analytics.trackEvent(EventTracker.EventName.CREATE_ACCOUNT_BUTTON_NEXT);
            // Only the e-mail is trimmed; the password is used exactly as typed, spaces included.
            final String email = emailInput.getText().trim();
            final String password = passwordInput.getText();
            if (email.length() > 0 && password.length() > 0) {
                // Check email address
                if (email.trim().length() == 0
                        || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    FragmentManager fragmentManagerCompat = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManagerCompat.beginTransaction();
                    // Removing an earlier dialog with the same tag in the same transaction means a
                    // repeated Next with a bad address shows one dialog rather than a stack of
                    // them.
                    Fragment alertDialog = getSupportFragmentManager().findFragmentByTag("notificationDialog");
                    if (alertDialog != null) {
                        transaction.remove(alertDialog);
                    }
                    transaction.addToBackStack(null);

                    NotificationDialogFragment.newInstance(0, getString(R.string.app_name), getString(R.string.please_enter_valid_email_id))
                            .show(transaction, "notificationDialog");

                    ok = false;
                    analytics.trackEvent(EventTracker.EventName.CREATE_ACCOUNT_ERROR_EMAIL_INVALID);
                }
                // Check input lengths
                if (ok && (password.length() >= 200 || email.length() >= 200)) {
                    ok = false;
                }
                if (ok) {
                    // Disable next menu item
                    nextMenuItem.setEnabled(false);
                    progressView.setVisibility(View.VISIBLE);
                    enteredEmail = email;
                    enteredPassword = password;
                    // Same throwaway single-thread executor as createAccountInBackground, one per
                    // submission.
                    ExecutorService executorService = Executors.newSingleThreadExecutor();
                    executorService.execute(new EmailValidationRunnable(this, 0));
                    executorService.shutdown();
                }
            }
        } else {
            // Offline path: the message goes into the already-registered text and the login block
            // replaces the account-creation block.
            emailRegisteredText.setVisibility(View.VISIBLE);
            emailRegisteredText.setText(getString(R.string.unable_to_create_an_account_try_again_when_you_are_online));
            loginLayout.setVisibility(View.VISIBLE);
            creatingAccountLayout.setVisibility(View.GONE);
            nextMenuItem.setEnabled(true);
            progressView.setVisibility(View.GONE);
        }
    }

    @Override public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                analytics.trackEvent(EventTracker.EventName.SIGN_UP_WITH_EMAIL_BUTTON_BACK);
            } catch (Exception ex) {
                Log.e(logTag, "Exception : ", ex);
            }

            // Back on key release cancels the result and finishes; with_animation selects the
            // slide-out transition, which is applied after finish so it affects this closing.
            setResult(Activity.RESULT_CANCELED);
            finish();

            // Check if we should do animation
            if (getIntent().getBooleanExtra("with_animation", false)) {
                SimpleDateFormat dateFormat = DateFormatHelper.DATE_FORMAT;
                overridePendingTransition(R.anim.in_from_left_animation, R.anim.out_from_right_animation);
            }
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming BACK on key down leaves all of its handling to onKeyUp above.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both listener callbacks end the same way, finishing with whatever signUpSource the last
     * event handler stored.
     */
    @Override
    public final void onLoginComplete() {
       finishWithResult(signUpSource);
    }

    @Override
    public final void onSuccess() {
        finishWithResult(signUpSource);
    }

    /**
     * Called with the fetched Facebook profile, stores the state part of the location
     * and logs in with Facebook on success.
     */
    @Override public final void onFacebookProfile(JSONObject user, boolean success) {
        // Extract Facebook location
        if (user != null) {
            user.toString();
            // The location name is split on commas and the second part stored as facebook_state;
            // "Springfield, Ohio" stores " Ohio" with its leading space, while a name with no
            // comma stores nothing.
            JSONObject location = user.optJSONObject("location");
            if (location != null) {
                location.optString("name");
                final String city = location.optString("name");
                try {
                    if (!TextUtils.isEmpty(city)) {
                        String cityStateCountry[] = city.split(",");
                        if (cityStateCountry.length > 1 && cityStateCountry[1] != null) {
                            CoreApplication.instance.getWineListPreferences().edit()
                                    .putString("facebook_state", cityStateCountry[1])
                                    .apply();
                        }
                    }
                } catch (Exception ex) {
                    Log.e(logTag, "Exception: ", ex);
                }
            }
        }

        if (success) {
            // Backend login needs both the Facebook user id saved in preferences and a current
            // access token; if either is missing, nothing further happens in this method.
            final String facebookUserId =
                    CoreApplication.instance.getWineListPreferences().getString("facebook_user_id",
                            "");
            final String facebookAccessToken = AccessToken.getCurrentAccessToken() != null
                    ? AccessToken.getCurrentAccessToken().getToken()
                    : null;

            if (!TextUtils.isEmpty(facebookUserId) && facebookAccessToken != null) {
                SocialLoginHelper.loginWithFacebook(facebookUserId, facebookAccessToken);
            }

        } else {
            showFacebookLoginFailure();
        }
    }

    /**
     * Re-enables the Facebook button, adds the offline text when there is no connection, and shows
     * the failure alert in every case.
     */
    public final void showFacebookLoginFailure() {
        analytics.trackEvent(EventTracker.EventName.CREATE_ACCOUNT_SOCIAL_FAIL);
        facebookSignupButton.setEnabled(true);

        if (!NetworkUtils.isOnline()) {
            emailRegisteredText.setVisibility(View.VISIBLE);
            needHelpText.setVisibility(View.VISIBLE);
            emailRegisteredText.setSingleLine(false);
            emailRegisteredText.setText(getResources().getString(R.string.unable_to_login_try_again_when_you_are_online));
        }

        showAlert(
                getResources().getString(R.string.sharetofb_fb_login_failed));
    }

    /**
     * Completes the sign-up with a successful result
     * @param resultCode the sign-up source
     */
    public final void finishWithResult(int resultCode) {
        // RESULT_OK is set before this screen and the launching intent's data Uri go to
        // DateFormatHelper.completeSignUp with false, so the result is in place before that call.
        setResult(Activity.RESULT_OK);
        DateFormatHelper.completeSignUp(this, getIntent().getData(), false);
    }

    @Override
    public final void reenableGoogleSignUp() {
        googleSignupButton.setEnabled(true);
    }

    @Override public final void onGoogleLoginSuccess(String accessToken, String idToken) {
        // Only the id saved under googleplus_user_id and the access token go to SocialLoginHelper;
        // an empty id skips the login.
        final String googleplusUserId = CoreApplication.instance.getWineListPreferences().getString("googleplus_user_id",
                "");

        if (!TextUtils.isEmpty(googleplusUserId)) {
            SocialLoginHelper.loginInBackground(googleplusUserId, accessToken);
        }
    }

    @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SmartLockManager sees every result first, whatever the request code.
        SmartLockManager.getInstance().handleActivityResult(requestCode, resultCode, data);

        // Re-enable the social sign-up buttons when the result was cancelled
        if (resultCode == RESULT_CANCELED) {
            // Any cancelled result, for any request code, re-enables both social buttons so a
            // dismissed social flow can be retried.
            facebookSignupButton.setEnabled(true);
            googleSignupButton.setEnabled(true);
        }

        switch(requestCode) {
            case 2:
                if (resultCode == RESULT_OK) {
                    // The hint picker's chosen Credential becomes the pending credential and its
                    // id fills the e-mail field; with no credential the field is set to null.
                    SmartLockManager.getInstance().pendingCredential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                    emailInput.setText(SmartLockManager.getInstance().pendingCredential != null ? SmartLockManager.getInstance().pendingCredential.getId() : null);
                } else {
                    Log.e(logTag, "Hint Read: NOT OK");
                }
                break;
            // Request code 1 is NewProfileActivity from openNewProfile; only RESULT_OK closes this
            // screen with OK, other results leave it open.
            case 1: {
                if (resultCode == RESULT_OK) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
            }
            // Request code 3 finishes with the current signUpSource whatever the result code.
            case 3:
                finishWithResult(signUpSource);
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // If user is logged in and the profile was modified - finish this activity
        if (CoreApplication.getUserId() > 0) {
            // A logged-in user (id above 0) with profile_modified set finishes this screen on
            // return to it.
            boolean isProfileModified=CoreApplication.instance.getWineListPreferences().getBoolean("profile_modified",false);
            if(isProfileModified)
            finishWithResult(signUpSource);
        }
    }


    //------- Eventbus methods -------//

    /**
     * Called with the result of the email check
     *
     * @param event the event
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(FeedHost event) {
        // A 403 whose error code is invalid_credentials shows the already-registered state; a 403
        // with any other or no error code opens NewProfileActivity. A null response or any other
        // status restores the form and picks its message from the current online state.
        if (event.response != null && event.response.code() == 403) {
            final ErrorResponse errorResponse = ErrorParser.parseErrorResponse(event.response);
            if (errorResponse != null && errorResponse.getError() != null &&
                    "invalid_credentials".equals(errorResponse.getError().getCode())) {
                showEmailAlreadyRegistered();
                progressView.setVisibility(View.GONE);
            } else {
                // The fields are read again rather than enteredEmail and enteredPassword, so what
                // is passed on is what the fields hold when the answer arrives.
                String userName = emailInput.getText().trim();
                String password = passwordInput.getText();
                openNewProfile(userName, password);
            }
        } else {
            progressView.setVisibility(View.GONE);
            emailRegisteredText.setVisibility(View.VISIBLE);
            needHelpText.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.VISIBLE);
            creatingAccountLayout.setVisibility(View.GONE);
            nextMenuItem.setEnabled(true);
            if (NetworkUtils.isOnline()) {
                emailRegisteredText.setText(getString(R.string.networkconnectivity_title));
            } else {
                emailRegisteredText.setText(getString(R.string.try_again_when_you_are_online));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(ProfileSavedEvent event)
    {
        // Finish activity with result OK
        progressView.setVisibility(View.GONE);
        // Records e-mail as the source, saves a credential only when both entered values and a
        // current user exist, using the small square image as avatar when present, and finishes
        // right after either way.
        signUpSource = EMAIL_SIGNUP;
        User user = DeviceIdProvider.getCurrentUser();

        if (enteredEmail != null && !enteredEmail.isEmpty() && enteredPassword != null && !enteredPassword.isEmpty() && user != null) {
            Uri uri = (user.getWineImage() != null && user.getWineImage().getVariation_small_square() != null) ? user.getWineImage().getVariation_small_square() : null;
            SmartLockManager.getInstance().saveEmailCredential(this, user.getAlias(), enteredEmail, enteredPassword, uri, this);
        }

        finishWithResult(EMAIL_SIGNUP);
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(GoogleSignInEvent event) {
        // A 403 shows the Google social-media dialog; anything else is a failed sign-up with an
        // alert, plus the offline text when there is no connection. The Google button is
        // re-enabled on both paths.
        if (event.response != null && event.response.code() == 403) {
            SocialMediaDialogFragmentCompat.show(this, SocialMediaDialogFragmentCompat.SocialNetwork.GOOGLE, false);
            googleSignupButton.setEnabled(true);
        } else {
            analytics.trackEvent(EventTracker.EventName.CREATE_ACCOUNT_SOCIAL_FAIL);
            googleSignupButton.setEnabled(true);
            if (!NetworkUtils.isOnline()) {
                if (emailRegisteredText != null) {
                    emailRegisteredText.setVisibility(View.VISIBLE);
                    needHelpText.setVisibility(View.VISIBLE);
                    emailRegisteredText.setSingleLine(false);
                    emailRegisteredText.setText(getResources().getString(R.string.unable_to_login_try_again_when_you_are_online));
                }
            }
            showAlert(
                    getResources().getString(R.string.google_plus_login_failed));
            googleSignupButton.setEnabled(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SignUpCompleteEvent event) {
        // Passes GOOGLE_SIGNUP directly; signUpSource itself is left unchanged.
        finishWithResult(GOOGLE_SIGNUP);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FacebookLoginFailedEvent event) {
        // A 403 shows the Facebook social-media dialog in place of the generic failure path.
        if (event.response != null && event.response.code() == 403) {
            SocialMediaDialogFragmentCompat.show(this, SocialMediaDialogFragmentCompat.SocialNetwork.FB, false);
        } else {
            showFacebookLoginFailure();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WineActivityHolder event) {
        // Records Facebook as the source; with a saved Facebook e-mail and a user alias a
        // credential is saved with this activity as listener, otherwise the screen finishes at
        // once.
        signUpSource = FACEBOOK_SIGNUP;
        User user = DeviceIdProvider.getCurrentUser();
        String facebookEmail = CoreApplication.instance.getWineListPreferences().getString("facebook_email", "");

        if (!facebookEmail.isEmpty() && user != null && !user.getAlias().isEmpty()) {
            SmartLockManager.getInstance().saveFacebookCredential(this, user.getAlias(), facebookEmail, this);
        } else {
            finishWithResult(signUpSource);
        }
    }

    //------- End eventbus methods -------//

    public final void openNewProfile(String userName, String password) {
        // Resets Next and the progress view first, so the form is usable if NewProfileActivity
        // returns without success; the purchase-flow flag and data Uri are copied from this
        // screen's intent, and request code 1 routes the answer to onActivityResult.
        nextMenuItem.setEnabled(true);
        progressView.setVisibility(View.GONE);

        Intent intent = new Intent(this, NewProfileActivity.class);
        intent.putExtra("from", "CreateNewAccountActivity");
        intent.putExtra("email", userName);
        intent.putExtra("password", password);
        intent.putExtra("ARG_FROM_PURCHASE_FLOW", getIntent().getBooleanExtra("ARG_FROM_PURCHASE_FLOW", false));
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setData(getIntent().getData());

        startActivityForResult(intent, 1);
    }
}
