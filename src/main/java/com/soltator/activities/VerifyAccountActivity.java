/*
 * Verifies an account by email and password, with an optional merge into an existing account. The
 * next menu item runs attemptSignIn, which validates the input, shows the signing-in layout and
 * starts LoginHelper.loginWithEmailAsync. Outcomes return as EventBus events on the main thread. A
 * FeedHost event brings back the form in its error state. An EmailLoginSuccessEvent opens the
 * merge dialog, calls mergeUser after a dialog choice, or completes the login and restarts
 * SplashActivity. The flags needsMerge, signInInProgress and mergeWithExisting carry the merge
 * choice from one event to the next, so the order attempt, success, dialog choice, sign-in and
 * second success matters.
 */
package com.soltator.activities;
import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.FragmentTransaction;
import dagger.hilt.EntryPoints;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.analytics.EventTracker;

import com.facebook.AccessToken;
import com.soltator.CoreApplication;
import com.soltator.dialogfragments.MergeAccountDialogFragment;
import com.soltator.views.ViewUtils;

import di.LoginEntryPoint;

import events.FeedHost;
import events.EmailLoginSuccessEvent;

import app.listeners2.ClearButtonTouchListener;
import app.listeners2.DismissDialogClickListener;
import listeners.EmailTextWatcher;
import listeners.PasswordTextWatcher;
import app.listeners2.VerifyAccountEditorListener;
import app.listeners2.VerifyAccountTouchListener;

import app.login.EmailTokenRefreshThread;
import app.login.LoginHelper;

import network.NetworkUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.campaign2.DateFormatHelper;
import app.campaign2.SocialLoginHelper;
import app.campaign2.SocialNetworkConnector;

import soltator.web.app.R;

@SuppressWarnings("deprecation")
public class VerifyAccountActivity extends BaseFragmentActivity implements View.OnClickListener, MergeAccountDialogFragment.MergeAccountListener {

    public static final int DEFAULT_ZERO_VALUE = 0;
    /**
     * The private "wine_list" preferences, set by init during onCreate. The success handler reads
     * and writes them, so init must run before any login event arrives.
     */
    public SharedPreferences preferences;
    public RelativeLayout loginLayout;
    public RelativeLayout signingInLayout;
    public Button clearEmailButton;
    public Button clearPasswordButton;
    public TextView forgotPasswordText;
    public EditText emailEdit;
    public EditText passwordEdit;
    public TextView forgotPasswordMessage;
    /**
     * Set in onCreateOptionsMenu. attemptSignIn, showLoginLayout and showLoginError enable or
     * disable it, so they depend on the menu having been created.
     */
    public MenuItem nextMenuItem;
    /**
     * Set by attemptSignIn when the intent carries mergeFromFacebook or mergeFromGoogle, and
     * cleared by signIn. While set, a success event opens the merge dialog instead of finishing
     * the login.
     */
    public boolean needsMerge;
    public boolean signInInProgress;
    /**
     * Sent to mergeUser as 1 when true and 0 when false.
     */
    public boolean mergeWithExisting;

    /**
     * Brings back the editable form after an invalid email. Unlike showLoginError, it leaves text
     * colours and the forgot-password message as they are.
     */
    public static void showLoginLayout(VerifyAccountActivity loginActivity) {
        loginActivity.loginLayout.setVisibility(View.VISIBLE);
        loginActivity.signingInLayout.setVisibility(View.INVISIBLE);
        loginActivity.forgotPasswordText.setVisibility(View.VISIBLE);
        loginActivity.nextMenuItem.setEnabled(true);
    }

    @Override
    public final void onMergeDeclineUnused(JSONObject json, boolean autoConnectFacebook) {
    }

    @Override
    public final void onMergeAccept(int autoConnectFacebook) {
        signIn(true);
    }

    @Override
    public final void onMergeDecline(int autoConnectFacebook) {
        analyticsTracker.identify(CoreApplication.getUserId());
        signIn(false);
    }

    /**
     * Proceeds only when both fields are non-empty; the email is trimmed here, but the password is
     * not. Clearing needsMerge and setting signInInProgress sends the next success event to the
     * mergeUser branch instead of reopening the dialog. The thread gets the repository object that
     * the Hilt LoginEntryPoint provides.
     */
    public final void signIn(boolean mergeWithExistingUser) {
        String email = emailEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        if (email.length() > 0 && password.length() > 0) {
            needsMerge = false;
            signInInProgress = true;
            mergeWithExisting = mergeWithExistingUser;
            EventTracker loginRepository = EntryPoints.get(CoreApplication.instance, LoginEntryPoint.class).loginRepository();
            new EmailTokenRefreshThread(email, password, loginRepository).start();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analyticsTracker.trackScreen("Android - Verify Account");
        analyticsTracker.trackEvent(EventTracker.EventName.VERIFY_ACCOUNT_SCREEN_SHOW);
        setContentView(R.layout.verify_account);
        // init only loads the preferences; the view lookups follow it.
        init();

        loginLayout = findViewById(R.id.Login_RelativeLayout);
        signingInLayout = findViewById(R.id.SigningIn_RelativeLayout);
        clearEmailButton = findViewById(R.id.ClearEmail_Button);
        clearPasswordButton = findViewById(R.id.ClearPassword_Button);
        forgotPasswordText = findViewById(R.id.ForgotPassword_TextView);
        emailEdit = findViewById(R.id.Email_EditText);
        passwordEdit = findViewById(R.id.Password_EditText);
        forgotPasswordMessage = findViewById(R.id.ForgotPassword_Message_TextView);
        RelativeLayout parentLayout = findViewById(R.id.parentLayout);

        clearEmailButton.setOnClickListener(this);
        clearPasswordButton.setOnClickListener(this);
        forgotPasswordText.setOnClickListener(this);

        emailEdit.setOnTouchListener(new VerifyAccountTouchListener(this));
        passwordEdit.setOnTouchListener(new ClearButtonTouchListener(this));

        passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
        emailEdit.addTextChangedListener(new EmailTextWatcher(this));

        passwordEdit.setOnEditorActionListener(new VerifyAccountEditorListener(this));

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the soft keyboard as soon as the screen appears.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        // Pre-fills the email passed in the "email" extra (empty when absent) and puts the cursor
        // at its end.
        emailEdit.setText(getIntent().getStringExtra("email"));
        emailEdit.setSelection(emailEdit.getText().toString().length());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        ViewUtils.setActionBarTypeface(this);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.verify_account, menu);
        nextMenuItem = menu.findItem(R.id.action_next);
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FeedHost login) {
        getString(R.string.the_password_is_not_correct);
        showLoginError();
    }

    /**
     * Does nothing unless the trimmed email and trimmed password are both non-empty, so a password
     * of only spaces is ignored. Otherwise it hides the keyboard and disables next while showing
     * the signing-in layout. Offline, it goes straight to the error state. Online, the email is
     * checked before the async login starts.
     */
    public final void attemptSignIn() {

        boolean mergeFromFb = getIntent().getBooleanExtra("mergeFromFacebook", false);
        final boolean mergeFromGolge = getIntent().getBooleanExtra("mergeFromGoogle", false);
        boolean valid = true;
        String alertTitle;
        String alertMessage;

        String email = emailEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();

        if (email.length() > 0 && password.trim().length() > 0) {
            DateFormatHelper.hideKeyboard(this, passwordEdit);
            nextMenuItem.setEnabled(false);
            loginLayout.setVisibility(View.INVISIBLE);
            signingInLayout.setVisibility(View.VISIBLE);

            // needsMerge is set before the network check, so it stays set even if this attempt
            // stops offline or on an invalid email.
            if (mergeFromFb || mergeFromGolge) {
                needsMerge = true;
            }

            if (NetworkUtils.isOnline()) {
                if (email.trim().length() == 0 || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    alertTitle = getString(R.string.app_name);
                    alertMessage = getString(R.string.please_enter_valid_email_id);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(alertTitle);
                    builder.setMessage(alertMessage);
                    builder.setPositiveButton(getString(android.R.string.ok), new DismissDialogClickListener());
                    builder.create().show();
                    valid = false;
                    showLoginLayout(this);
                }

                if (valid) {
                    // The result arrives later as an EmailLoginSuccessEvent or FeedHost event.
                    LoginHelper.loginWithEmailAsync(email, password, false, analyticsTracker);
                }
            } else {
                alertMessage = getString(R.string.try_again_when_you_are_online);
                // Offline, the signing-in layout is replaced at once by the error state.
                showLoginError();
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        final int clickedItemId = item.getItemId();

        if (clickedItemId == R.id.action_next) {
            analyticsTracker.trackEvent(EventTracker.EventName.VERIFY_ACCOUNT_BUTTON_SIGN_IN);
            attemptSignIn();
        } else if (clickedItemId == android.R.id.home) {
            finish();
            analyticsTracker.trackEvent(EventTracker.EventName.VERIFY_ACCOUNT_BUTTON_BACK);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Restores the form and enables next again, marking both fields in the ruby_bold colour and
     * showing the forgot-password message.
     */
    public final void showLoginError() {
        loginLayout.setVisibility(View.VISIBLE);
        signingInLayout.setVisibility(View.INVISIBLE);
        emailEdit.setTextColor(getResources().getColor(R.color.ruby_bold));
        passwordEdit.setTextColor(getResources().getColor(R.color.ruby_bold));
        forgotPasswordMessage.setVisibility(View.VISIBLE);
        forgotPasswordText.setSingleLine(false);
        nextMenuItem.setEnabled(true);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.ForgotPassword_TextView) {
            analyticsTracker.trackEvent(EventTracker.EventName.VERIFY_ACCOUNT_BUTTON_FORGOT_PWD);
            Intent intent = new Intent(this, NewPasswordActivity.class);
            intent.putExtra("email", emailEdit.getText().toString().trim());
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right_animation, R.anim.out_from_left_animation);
        } else if (i == R.id.ClearEmail_Button) {
            emailEdit.setText("");
        } else if (i == R.id.ClearPassword_Button) {
            passwordEdit.setText("");
        }
    }

    @Override
    public final void onBackPressed() {
        analyticsTracker.trackEvent(EventTracker.EventName.VERIFY_ACCOUNT_BUTTON_BACK);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EmailLoginSuccessEvent signIn) {
        if (needsMerge) {
            // Any dialog already under the same tag is removed first, so a repeated success event
            // does not stack two dialogs. addToBackStack makes back pop the dialog's transaction.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment prev = getSupportFragmentManager().findFragmentByTag("MergeAccountDialog");
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);
            MergeAccountDialogFragment.newInstance(0).show(ft, "MergeAccountDialog");
        } else if (signInInProgress) {
            // The merge request goes out with a first argument of null and the 1 or 0 choice;
            // VerifyAccountCallback receives the response.
            apiService.mergeUser(null, mergeWithExisting ? 1 : 0).enqueue(new VerifyAccountCallback(this));
        } else {
            android.support.v4.media.a_2.n(preferences, "profile_modified", true);
            // The key "fresh_intallation" is spelled as stored and must be kept as is for existing
            // data to match.
            preferences.edit().putBoolean("fresh_intallation", false).apply();

            String fbToken = null;

            if (AccessToken.getCurrentAccessToken() != null) {
                fbToken = AccessToken.getCurrentAccessToken().getToken();
            }

            String fbId = preferences.getString("facebook_user_id", "");

            long userId = CoreApplication.getUserId();
            // Facebook is connected only with a positive user id, a current Facebook token and a
            // stored Facebook user id. For example, a user id of 0 skips it even with a token.
            if (userId > 0 && !TextUtils.isEmpty(fbToken) && !TextUtils.isEmpty(fbId)) {
                SocialNetworkConnector connector = new SocialNetworkConnector();
                connector.connectFacebook(getResources(), apiService, fbId, fbToken);
            }

            String googleId = preferences.getString("googleplus_user_id", "");
            preferences.getString("googleplus_user_username", "");
            // Google is connected only with a stored Google id, a positive user id, a
            // "Googleplustoken" extra in the intent and google_connect_done not yet true.
            if (!TextUtils.isEmpty(googleId) && userId > 0 && getIntent().hasExtra("Googleplustoken") && !preferences.getBoolean("google_connect_done", false)) {
                SocialLoginHelper loginHelper = new SocialLoginHelper();
                loginHelper.connectGoogle(googleId, getIntent().getStringExtra("Googleplustoken"), null);
            }
            Intent intent = new Intent("finish");
            // A local "finish" broadcast reaches screens in this process that registered for that
            // action.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            Intent intent1 = new Intent(VerifyAccountActivity.this, SplashActivity.class);
            // SplashActivity receives the SPLASH_UPGRADING extra, and this screen finishes right
            // after starting it.
            intent1.putExtra("SPLASH_UPGRADING", true);
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent1);
            finish();
        }
    }

    public final void init() {
        // Loads the private "wine_list" preferences that the success handler uses.
        preferences = getSharedPreferences("wine_list", Context.MODE_PRIVATE);
        CoreApplication.getUserId();
    }
}
