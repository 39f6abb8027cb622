/*
 * Signs a user in by e-mail and password or through Google or Facebook, and ends the screen with
 * RESULT_OK once signed in. onCreate wires the views and listeners and prefills the e-mail from
 * saved preferences, an intent extra or a /sign_in/ link. attemptSignIn validates the fields and
 * starts an asynchronous login. The onEventMainThread overloads receive login outcomes on the main
 * thread through EventBus. They update the error text, the menu item, the progress view and the
 * social buttons, save credentials through SmartLockManager and then finish. Activity results and
 * social-login callbacks feed the same failure and finish helpers.
 */
package com.soltator.activities;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.Subscribe;
import retrofit2.Response;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.facebook.AccessToken;
import com.soltator.CoreApplication;
import com.soltator.SingleClickListener;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.settings.SocialMediaDialogFragmentCompat;
import com.soltator.views.AnimationUtils;
import com.soltator.views.TextInputLayoutWithEditText;
import com.soltator.views.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import account.DeviceIdProvider;
import app.analytics.EventTracker;
import app.login.LoginListener;
import app.vintage.model.SocialLoginListener;
import chat.dialog.DismissDialogListener;
import chat.dialog.MultiDialogClickHandler;
import errors.ErrorParser;
import app.campaign2.DateFormatHelper;
import app.campaign2.SmartLockManager;
import app.listeners2.EditorActionListener;
import app.listeners2.SignInClickListener;
import app.login.LoginHelper;
import app.login.SocialLoginHelper;
import app.settings.LocaleChangeListener;
import network.NetworkUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import events.AlertMessageEvent;
import events.FacebookLoginFailedEvent;
import events.FacebookLoginSuccessEvent;
import events.FeedHost;
import events.GoogleLoginFailedEvent;
import events.GoogleLoginSuccessEvent;
import events.EmailLoginSuccessEvent;
import events.ValidationErrorEvent;

import soltator.web.app.R;
public class SignInActivity extends BaseFragmentActivity implements LoginListener, SocialLoginListener {

  //region Constants
  public static final int DEFAULT_REQUEST_CODE = 0;
  //endregion

  //region Variables
  public MenuItem signInMenuItem;
  public TextInputLayoutWithEditText emailInput;
  public TextInputLayoutWithEditText passwordInput;
  public TextView errorText;
  public TextView helpText;

  public View facebookButton;
  public View googleButton;
  public AlertDialog alertDialog;

  /**
   * Set by attemptSignIn just before the asynchronous login and read by the e-mail success handler
   * to save credentials; both stay null until a sign-in is attempted.
   */
  public String email;
  public String password;

  /**
   * True when the launching URI matched the /sign_in/ pattern; on e-mail success it makes the
   * handler mark the profile modified and pass the URI to handleDeepLink.
   */
  public boolean isSignInLink = false;
  /**
   * When true, a successful e-mail login ends with supportFinishAfterTransition instead of
   * finishWithSuccess, so no RESULT_OK is set.
   */
  public boolean handleAccountExists = false;
  public View progressView;

  public LocaleChangeListener preferenceListener = new LocaleChangeListener(this);
  //endregion

  //region Overrides
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    loginRequired = false;
    Uri uri = getIntent().getData();
    if (uri != null) {
      String path = uri.getPath();
      Pattern pattern = Pattern.compile("\\/sign_in\\/(.*)\\/(.*)");
      Matcher matcher = pattern.matcher(path);
      if (matcher.matches()) {
        // The link only fills in its e-mail; the user signs in with the password they type.
        getIntent().putExtra("ARG_EMAIL", matcher.group(1));
        isSignInLink = true;
      }
    }

    // Defaults to false when the launcher did not set the extra.
    handleAccountExists = getIntent().getBooleanExtra("ARG_HANDLE_FLOW_FOR_ACCOUNT_ALREADY_EXISTS", false);

    setContentView(R.layout.sign_in);

    TextView txtForgotYourPassword = (TextView) findViewById(R.id.txtForgotYourPassword);
    TextView txtNeedANewAccount = (TextView) findViewById(R.id.txtNeedANewAccount);
    errorText = (TextView) findViewById(R.id.txtEmailOrPasswordWasIncorrect);

    emailInput = (TextInputLayoutWithEditText) findViewById(R.id.til_email);
    passwordInput = (TextInputLayoutWithEditText) findViewById(R.id.til_password);
    progressView = findViewById(R.id.signin_progress);
    helpText = (TextView) findViewById(R.id.txtNeedMoreHelp);
    txtNeedANewAccount.setOnClickListener(new SignInClickListener(this, 0));
    helpText.setOnClickListener(new SingleClickListener(2000L) {
      @Override
      public void onSingleClick(View view) {
        eventTracker.trackEvent(EventTracker.EventName.SIGN_IN_BUTTON_NEED_HELP);
        NetworkUtils.openHelpCenter(SignInActivity.this, 1);
      }
    });
    txtForgotYourPassword.setOnClickListener(new com.google.android.material.textfield.c_2(this, 17));

    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    ViewUtils.setActionBarTypeface(this, toolbar);
    eventTracker.trackEvent(EventTracker.EventName.SIGN_IN_SCREEN_SCREEN_SHOW);
    eventTracker.trackScreen("Android - Sign in");

    // Create the alert dialog used for showing alert messages.
    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
    // One dialog is built here and reused by the AlertMessageEvent handler, which only replaces
    // its message.
    alertBuilder.setNeutralButton(android.R.string.ok, null);
    alertBuilder.setPositiveButton(R.string.update_now, new MultiDialogClickHandler(this, 3));
    this.alertDialog = alertBuilder.create();

    // A saved e-mail takes priority, so an e-mail from a sign-in link appears only when none is
    // stored in preferences.
    String email = preferences.getString("prefs_email", null);
    if (email != null) {
      emailInput.setText(email);
    } else if (getIntent().hasExtra("ARG_EMAIL")) {
      emailInput.setText(getIntent().getStringExtra("ARG_EMAIL"));
    }

    passwordInput.getEditText().addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Disable signInMenuItem if text is empty
        if (passwordInput.getText().length() > 0) {
          setMenuItemEnabled(signInMenuItem, emailInput.getText().trim().length() > 0);
        } else {
          setMenuItemEnabled(signInMenuItem, false);
        }
      }
    });

    emailInput.getEditText().addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Disable signInMenuItem if text is empty
        if (emailInput.getText().length() > 0) {
          setMenuItemEnabled(signInMenuItem, passwordInput.getText().length() > 0);
        } else {
          setMenuItemEnabled(signInMenuItem, false);
        }
      }
    });

    passwordInput.getEditText().setOnEditorActionListener(new EditorActionListener(this, 2));
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      String from = getIntent().getStringExtra("from");
      // The Up arrow is shown only when the screen was opened from ProductShowcaseActivity or
      // SplashActivity; any other or missing "from" value hides it.
      if (!TextUtils.isEmpty(from) && (from.equals("ProductShowcaseActivity") || from.equals("SplashActivity"))) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
      } else {
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setHomeButtonEnabled(false);
      }
      actionBar.setTitle(R.string.welcome_back);
      ViewUtils.setActionBarTypeface(this);
    }

    CoreApplication.instance.active = false;
    facebookButton = findViewById(R.id.fbRegistration_Layout);
    facebookButton.setEnabled(true);
    googleButton = findViewById(R.id.googleRegistration_Layout);
    googleButton.setEnabled(true);
    facebookButton.setOnClickListener(new com.google.android.material.textfield.j_2(this, 13));
    // Registered here and again in onResume, because onStop unregisters it.
    preferences.registerOnSharedPreferenceChangeListener(preferenceListener);
    googleButton.setOnClickListener(new SignInClickListener(this, 1));
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.signin, menu);
    // Kept so that text watchers and event handlers can toggle it; it is null until the menu is
    // inflated, which setMenuItemEnabled tolerates.
    signInMenuItem = menu.findItem(R.id.action_signin);
    return super.onCreateOptionsMenu(menu);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(AlertMessageEvent event) {
    String message = event.message;
    alertDialog.setMessage(message);

    // The message is updated in place, so a second event while the dialog is open changes its text
    // without showing it again.
    if (!alertDialog.isShowing()) {
      alertDialog.show();
    }
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    // Handle item selection
    int itemId = item.getItemId();
    // The toolbar Up button uses the same exit path as the system back button.
    if (itemId == android.R.id.home) {
      handleBackNavigation();
      return true;
    } else if (itemId == R.id.action_signin) {
      attemptSignIn();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public final void onBackPressed() {
    handleBackNavigation();
  }

  @Override
  public final void onResume() {
    super.onResume();
    preferences.registerOnSharedPreferenceChangeListener(preferenceListener);
    // A user id above zero means someone is already signed in, for example after returning from
    // another screen, so the activity closes at once with RESULT_OK.
    if (CoreApplication.getUserId() > 0L) {
      finishWithSuccess();
    }
  }

  @Override
  public final void onStop() {
    super.onStop();
    if (preferenceListener != null) {
      preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
    }
  }

  //endregion

  //region eventbus listeners

  @Override
  public final void onSuccess() {
    // Both LoginListener callbacks end the screen with RESULT_OK, whether the flow succeeded or
    // was cancelled.
    finishWithSuccess();
  }

  @Override
  public final void onFlowCancelled() {
    finishWithSuccess();
  }

  /**
   * Handle login failed events.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(FeedHost event) {
    eventTracker.trackEvent(EventTracker.EventName.SIGN_IN_ERROR_NON_EXIST_EMAIL);

    // Error and help text are revealed even without a response; in that case the error text keeps
    // whatever it showed before.
    errorText.setVisibility(View.VISIBLE);
    helpText.setVisibility(View.VISIBLE);
    Response response = event.response;
    if (response != null) {
      try {
        // The parsed server error is mapped to a string resource id; if parsing or mapping throws,
        // the generic "e-mail or password was incorrect" text is used instead.
        int errorMessage = LoginHelper.getLoginErrorMessage(ErrorParser.parse(response));
        errorText.setText(null);
        AnimationUtils.changeText(errorText, errorMessage);
      } catch (Exception e) {
        e.getMessage();
        errorText.setText(null);
        AnimationUtils.changeText(errorText, R.string.email_or_password_was_incorrect);
      }
    }

    // Both fields turn red, the sign-in item is re-enabled and the spinner is hidden so that the
    // user can correct the fields and retry.
    emailInput.getEditText().setTextColor(ContextCompat.getColor(this, R.color.ruby_bold));
    passwordInput.getEditText().setTextColor(ContextCompat.getColor(this, R.color.ruby_bold));
    setMenuItemEnabled(signInMenuItem, true);
    progressView.setVisibility(View.GONE);
  }

  /**
   * Handle login success events.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(EmailLoginSuccessEvent event) {
    DeviceIdProvider.getCurrentUser();
    User user = DeviceIdProvider.getCurrentUser();
    // Credentials are saved only for an e-mail sign-in started by attemptSignIn, with both fields
    // non-empty and a current user available.
    if (this.email != null && !this.email.isEmpty() && this.password != null && !this.password.isEmpty() && user != null) {
      Uri userImageUri = null;
      // Profile image
      if (user.getWineImage() != null && user.getWineImage().getVariation_small_square() != null) {
        userImageUri = user.getWineImage().getVariation_small_square();
      }
      SmartLockManager.getInstance().saveEmailCredential(this, user.getAlias(), this.email, this.password, userImageUri, this);
    }

    // Both the link flow and the account-exists flow set the profile_modified flag and hand the
    // intent URI to handleDeepLink before the screen closes.
    if (this.isSignInLink || this.handleAccountExists) {
      preferences.edit().putBoolean("profile_modified", true).apply();
      DateFormatHelper.handleDeepLink(this, getIntent().getData(), false);
    }

    if (this.handleAccountExists) {
      supportFinishAfterTransition();
    } else {
      finishWithSuccess();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(ValidationErrorEvent event) {
    if (event != null) {
      showError(event.message);

      // Set the email address.
      if (event.email != null) {
        emailInput.setText(event.email);
      }
    }
  }

  /**
   * Handle google error events.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(GoogleLoginFailedEvent event) {
    Response response = event.response;
    // A 403 from the server opens the Google social-network dialog and restores the controls; any
    // other failure, or no response, goes through onGoogleLoginFailed.
    if (response != null && response.raw().code() == 403) {
      setMenuItemEnabled(signInMenuItem, true);
      googleButton.setEnabled(true);
      SocialMediaDialogFragmentCompat.show(this, SocialMediaDialogFragmentCompat.SocialNetwork.GOOGLE, false);
      progressView.setVisibility(View.GONE);
    } else {
      onGoogleLoginFailed();
    }
  }

  /**
   * Handle google success.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(GoogleLoginSuccessEvent event) {
    setMenuItemEnabled(signInMenuItem, true);
    googleButton.setEnabled(true);
    finishWithSuccess();
    progressView.setVisibility(View.GONE);
  }

  /**
   * Handle facebook error events.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(FacebookLoginFailedEvent event) {
    Response response = event.response;
    // Same 403 split as for Google, but with the Facebook dialog.
    if (response != null && response.raw().code() == 403) {
      setMenuItemEnabled(signInMenuItem, true);
      facebookButton.setEnabled(true);
      SocialMediaDialogFragmentCompat.show(this, SocialMediaDialogFragmentCompat.SocialNetwork.FB, false);
    } else {
      onFacebookLoginFailed();
    }
  }

  /**
   * Handle facebook success event.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(FacebookLoginSuccessEvent event) {
    setMenuItemEnabled(signInMenuItem, true);
    facebookButton.setEnabled(true);

    User user = DeviceIdProvider.getCurrentUser();
    String fbEmail = preferences.getString("facebook_email", "");
    // With a stored Facebook e-mail and a user alias, the credential is saved and this handler
    // does not finish the screen itself; otherwise it finishes right away.
    if (!fbEmail.isEmpty() && user != null && !user.getAlias().isEmpty()) {
      SmartLockManager.getInstance().saveFacebookCredential(this, user.getAlias(), fbEmail, this);
    } else {
      finishWithSuccess();
    }
  }

  //endregion

  //region Methods

  /**
   * Attempt to sign in the user.
   */
  public final void attemptSignIn() {
    String email = emailInput.getText().trim();
    String password = passwordInput.getText();
    // With either field empty (the e-mail is checked after trimming), the call does nothing at
    // all.
    if (email.length() > 0 && password.length() > 0) {
      eventTracker.trackEvent(EventTracker.EventName.SIGN_IN_BUTTON_SIGN_IN);

      DateFormatHelper.hideKeyboard(this, emailInput.getEditText());

      // When offline, no request is sent; the offline message is shown and the item stays enabled
      // so that the user can try again.
      if (NetworkUtils.isOnline()) {
        boolean isValid = true;

        // Check if it is a valid email.
        if (email.length() == 0 || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
          eventTracker.trackEvent(EventTracker.EventName.SIGN_IN_ERROR_NON_INVALID_EMAIL);
          String title = getResources().getString(R.string.app_name);
          String message = getResources().getString(R.string.please_enter_valid_email_id);
          AlertDialog.Builder builder = new AlertDialog.Builder(this);
          builder.setTitle(title);
          builder.setMessage(message);
          builder.setPositiveButton(getResources().getString(R.string.dialog_ok), new DismissDialogListener(2));
          builder.create().show();
          isValid = false;
        }

        // Sign in the user.
        if (isValid) {
          // The item is disabled and the spinner shown until a result handler re-enables or
          // finishes the screen.
          setMenuItemEnabled(signInMenuItem, false);
          progressView.setVisibility(View.VISIBLE);
          this.email = email;
          this.password = password;
          LoginHelper.loginWithEmailAsync(email, password, false, this.eventTracker);
        }
      } else {
        errorText.setVisibility(View.VISIBLE);
        helpText.setVisibility(View.VISIBLE);
        errorText.setSingleLine(false);
        errorText.setText(getResources().getString(R.string.unable_to_login_try_again_when_you_are_online));
        setMenuItemEnabled(signInMenuItem, true);
      }
    }
  }

  /**
   * Handle the back navigation.
   */
  public final void handleBackNavigation() {
    eventTracker.trackEvent(EventTracker.EventName.SIGN_IN_BUTTON_BACK);
    // finish is called without setResult, so the caller receives the default RESULT_CANCELED.
    finish();
    String from = getIntent().getStringExtra("from");
    // The slide-in-from-left animation is used only when the screen was opened from
    // ProductShowcaseActivity; other callers get the default exit animation.
    if (!TextUtils.isEmpty(from) && from.equals("ProductShowcaseActivity")) {
      SimpleDateFormat dateFormat = DateFormatHelper.DATE_FORMAT;
      overridePendingTransition(R.anim.in_from_left_animation, R.anim.out_from_right_animation);
    }
  }

  public final void finishWithSuccess() {
    setResult(Activity.RESULT_OK);
    finish();
  }

  public final void setMenuItemEnabled(MenuItem menuItem, boolean enabled) {
    if (menuItem != null) {
      menuItem.setEnabled(enabled);
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // SmartLockManager sees every result first, before this activity reacts to it.
    SmartLockManager.getInstance().handleActivityResult(requestCode, resultCode, data);
    // A cancelled result re-enables the social buttons, the sign-in item and hides the spinner, so
    // every pending flow can be retried.
    if (resultCode == Activity.RESULT_CANCELED) {
      facebookButton.setEnabled(true);
      googleButton.setEnabled(true);
    }

    if (resultCode == Activity.RESULT_OK) {
      // RESULT_OK for request codes 0, 2 or 11 finishes without RESULT_OK and returns early, which
      // also skips the code 3 check below.
      switch (requestCode) {
        case 0:
        case 2:
        case 11:
          finish();
          return;
        default:
          break;
      }
    } else if (resultCode == Activity.RESULT_CANCELED) {
      setMenuItemEnabled(signInMenuItem, true);
      progressView.setVisibility(View.GONE);
    }

    // Request code 3 finishes with RESULT_OK whatever the result code; for example a cancelled
    // result first restores the controls above and then closes the screen.
    if (requestCode == 3) {
      finishWithSuccess();
    }
  }
  /**
   * Handle the google login failed.
   */
  public final void onGoogleLoginFailed() {
    setMenuItemEnabled(signInMenuItem, true);
    eventTracker.trackEvent(EventTracker.EventName.SIGN_IN_SOCIAL_FAIL);
    googleButton.setEnabled(true);
    // The offline explanation is added only when the device is offline; the Google failure message
    // below is shown in every case.
    if (!NetworkUtils.isOnline()) {
      if (errorText != null) {
        errorText.setVisibility(View.VISIBLE);
        errorText.setSingleLine(false);
        helpText.setVisibility(View.VISIBLE);
        errorText.setText(getResources().getString(R.string.unable_to_login_try_again_when_you_are_online));
      }
    }
    showError(getResources().getString(R.string.google_plus_login_failed));
    progressView.setVisibility(View.GONE);
  }

  /**
   * Handle Facebook login failed.
   */
  public final void onFacebookLoginFailed() {
    facebookButton.setEnabled(true);
    eventTracker.trackEvent(EventTracker.EventName.SIGN_IN_SOCIAL_FAIL);
    if (!NetworkUtils.isOnline()) {
      errorText.setVisibility(View.VISIBLE);
      errorText.setSingleLine(false);
      helpText.setVisibility(View.VISIBLE);
      errorText.setText(getResources().getString(R.string.unable_to_login_try_again_when_you_are_online));
    }
    showError(getResources().getString(R.string.sharetofb_fb_login_failed));
    setMenuItemEnabled(signInMenuItem, true);
  }

  /**
   * Show message for login error.
   */
  public final void showLoginError() {
    // Unlike the failure handlers, this leaves the help text hidden and the menu item unchanged.
    if (errorText != null) {
      errorText.setVisibility(View.VISIBLE);
      errorText.setSingleLine(false);
      errorText.setText(getResources().getString(R.string.unable_to_login_try_again_when_you_are_online));
    }
  }

  /**
   * Handle the social login credentials.
   */
  @Override
  public final void onSocialCredentials(String email, String accessToken) {
    // The Google credentials are forwarded as they are, with null as the third argument.
    SocialLoginHelper.loginWithGoogle(accessToken, email, null);
  }

  @Override
  public final void onLoginFailed() {
    // Every login failure reported through this listener is handled as a Google failure.
    onGoogleLoginFailed();
  }

  @Override
  public final void onFacebookProfile(JSONObject jsonObject, boolean success) {
    if (jsonObject != null) {
      Log.e("SignInActivity", "user object" + jsonObject);
      JSONObject object = jsonObject.optJSONObject("location");
      if (object != null) {
        object.optString("name");
        String locationName = object.optString("name");
        try {
          if (!TextUtils.isEmpty(locationName)) {
            // A location such as "Austin, Texas" splits into "Austin" and " Texas"; the second
            // part is stored as facebook_state without trimming, so it keeps its leading space.
            String[] strings = locationName.split(",");
            if (strings.length > 1 && strings[1] != null) {
              Log.e("SignInActivity", "the state is" + strings[1]);
              preferences.edit().putString("facebook_state", strings[1]).apply();
            }
          }
        } catch (Exception exp) {
          Log.e("SignInActivity", "Exception: ", exp);
        }
      }
    }
    // On success, the Facebook login runs only when both the stored user id and the current access
    // token are non-empty; otherwise nothing further happens and no error is shown.
    if (success) {
      String facebookUserId = preferences.getString("facebook_user_id", "");
      String accessToken = null;
      if (AccessToken.getCurrentAccessToken() != null) {
        accessToken = AccessToken.getCurrentAccessToken().getToken();
      }
      if (!TextUtils.isEmpty(facebookUserId) && !TextUtils.isEmpty(accessToken)) {
        SocialLoginHelper.loginWithFacebook(facebookUserId, accessToken);
      }
    } else {
      onFacebookLoginFailed();
    }
  }
  //endregion

  /** The alert's "update now" button: opens the app's page in the store. */
  public void handleDialogChoice() {
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
  }
}
