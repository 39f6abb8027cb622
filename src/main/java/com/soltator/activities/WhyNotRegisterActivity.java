/*
 * Shows a screen offering email, Facebook or Google registration plus a Skip action, and turns
 * login outcomes into navigation. Taps on the three registration layouts go to listeners attached
 * in onCreate. Login results arrive through the SocialLoginCallbacks methods and through EventBus
 * events delivered on the main thread. Success events map to codes that handleLoginResult acts on,
 * while failure events either open a social-media dialog on an HTTP 409 or show an error in
 * messageView. Skip starts a background init and disables its menu item until a FeedHost event
 * enables it again; back, up and the back key all leave through navigateBack.
 */
package com.soltator.activities;

import network.NetworkUtils;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.soltator.settings.SocialMediaDialogFragmentCompat;

import java.text.SimpleDateFormat;

import app.analytics.EventTracker;
import app.campaign2.DateFormatHelper;
import app.campaign2.SmartLockManager;
import app.listeners2.ActionRunnable;
import app.login.LoginHelper;
import app.login.SocialLoginHelper;
import app.vintage.model.SocialLoginCallbacks;

import events.FacebookLoginFailedEvent;
import events.FacebookLoginSuccessEvent;
import events.FeedHost;
import events.GoogleLoginFailedEvent;
import events.GoogleLoginSuccessEvent;
import events.EmailLoginSuccessEvent;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import soltator.web.app.R;

import retrofit2.Response;

import org.greenrobot.eventbus.Subscribe;

public class WhyNotRegisterActivity extends BaseFragmentActivity implements SocialLoginCallbacks {
    public static final int DEFAULT_RESULT_CODE = 0;
    public View emailRegistrationLayout;
    public View facebookRegistrationLayout;
    public View googleRegistrationLayout;
    public TextView messageView;
    public ProgressBar progressBar;
    public ScrollView scrollView;
    /**
     * Set only in onCreateOptionsMenu, yet both the skip handler and the FeedHost handler use it,
     * so they rely on the menu having been created first.
     */
    public MenuItem skipMenuItem;

    @Override
    public final void onLoginComplete() {
    }

    @Override
    public final void handleJsonResponse(JSONObject jSONObject, boolean z) {
        // 0 is View.VISIBLE: the bar shows while the Facebook login runs and is hidden again with
        // 8 (View.GONE) on the error path.
        this.progressBar.setVisibility(0);
        // When z is false or the device is offline, no request is made and the Facebook error text
        // is shown instead.
        if (z && NetworkUtils.isOnline()) {
            // Sends the stored Facebook user id, which defaults to an empty string when none is
            // stored, with the current access token, or null when there is no current token.
            SocialLoginHelper.loginWithFacebook(preferences.getString("facebook_user_id", ""), AccessToken.getCurrentAccessToken() != null ? AccessToken.getCurrentAccessToken().getToken() : null);
            return;
        }
        this.progressBar.setVisibility(8);
        showError(getString(R.string.no_account_is_connected_to_your_facebook_profile_try_signing_in_with_your_mail));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.tracker.trackScreen("Android - Why Not Register");
        setContentView(R.layout.why_not_register_screen);
        this.messageView = (TextView) findViewById(R.id.already_account);
        // The message area starts hidden; the error and FeedHost handlers make it visible.
        this.messageView.setVisibility(8);
        this.emailRegistrationLayout = findViewById(R.id.emailRegistration_Layout);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.scrollView = (ScrollView) findViewById(com.facebook.R.id.scrollView);
        this.emailRegistrationLayout.setOnClickListener(new com.google.android.material.textfield.j_2(this, 20));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.facebookRegistrationLayout = findViewById(R.id.fbRegistration_Layout);
        this.googleRegistrationLayout = findViewById(R.id.googleRegistration_Layout);
        this.facebookRegistrationLayout.setOnClickListener(new com.facebook.d_2(this, 16));
        this.googleRegistrationLayout.setOnClickListener(new com.google.android.material.textfield.c_2(this, 22));
    }

    /**
     * Codes 2 and 3 (social sign-in done) go on through onLoggedIn, and 7 goes to the main screen. Any other code is
     * ignored.
     */
    public final void handleLoginResult(int i) {
        if (i == 2) {
            DateFormatHelper.onLoggedIn(this);
        } else if (i == 3) {
            DateFormatHelper.onLoggedIn(this);
        } else if (i == 7) {
            Intent intent = new Intent(this, MainActivity.class);
            // Both flags are kept, so an existing main screen is reused rather than recreated.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            // RESULT_OK tells the caller that login finished.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Every result goes to SmartLockManager first, whatever its request code, before this
        // screen checks for its own request.
        SmartLockManager.getInstance().handleActivityResult(i, i2, intent);
        // Request code 1 with RESULT_OK (-1) means the started screen succeeded, so this screen
        // passes RESULT_OK on to its caller and closes.
        if (i == 1 && i2 == -1) {
            setResult(-1);
            finish();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.why_not_register, menu);
        this.skipMenuItem = menu.findItem(R.id.action_skip);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Up (android.R.id.home) goes through navigateBack like the back key; items other than
        // home and skip fall through to the superclass.
        if (itemId != android.R.id.home) {
            if (itemId != R.id.action_skip) {
                return super.onOptionsItemSelected(menuItem);
            }
            // A tracking failure is logged and does not stop the skip.
            try {
                this.tracker.trackEvent(EventTracker.EventName.WHY_NOT_REGISTER_BUTTON_SKIP);
            } catch (Exception e) {
                Log.e("WhyNotRegisterActivity", "Exception : ", e);
            }
            // Disabled so repeated taps do not start a second init. The FeedHost event handler
            // enables it again, or the offline branch does at once.
            this.skipMenuItem.setEnabled(false);
            if (NetworkUtils.isOnline()) {
                // Online, the bar stays visible until the FeedHost handler hides it.
                this.progressBar.setVisibility(0);
                LoginHelper.startBackgroundInit(this);
            } else {
                this.skipMenuItem.setEnabled(true);
                showOfflineError();
            }
            return true;
        }
        navigateBack();
        return true;
    }

    @Override
    public final void onBackPressed() {
        // The back key and up share navigateBack, so both are tracked and use the same exit
        // animation.
        navigateBack();
    }

    public final void navigateBack() {
        try {
            this.tracker.trackEvent(EventTracker.EventName.WHY_NOT_REGISTER_BUTTON_BACK);
        } catch (Exception e) {
            Log.e("WhyNotRegisterActivity", "Exception : ", e);
        }
        finish();
        // Reads the shared date format; the value itself is not used.
        SimpleDateFormat dateFormat = DateFormatHelper.DATE_FORMAT;
        // overridePendingTransition is called right after finish() so the slide-out animation
        // applies to this exit.
        overridePendingTransition(R.anim.in_from_left_animation, R.anim.out_from_right_animation);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FeedHost feedHost) {
        // Runs when a FeedHost event arrives: it stops the progress, enables Skip again, and shows
        // a red message whose text depends on whether the device is online at that moment.
        this.progressBar.setVisibility(8);
        this.skipMenuItem.setEnabled(true);
        this.progressBar.setVisibility(8);
        this.messageView.setTextColor(getResources().getColor(R.color.ruby_bold));
        this.messageView.setVisibility(0);
        if (NetworkUtils.isOnline()) {
            this.messageView.setText(getString(R.string.networkconnectivity_title));
        } else {
            this.messageView.setText(getString(R.string.try_again_when_you_are_online));
        }
        // The runnable is posted to the scroll view, so it runs later on the UI thread rather than
        // inside this handler.
        this.scrollView.post(new androidx.activity.g_2(this, 18));
    }

    public final void showOfflineError() {
        // Used when Skip is pressed offline; unlike the FeedHost handler, it always shows the
        // try-again-online text.
        this.progressBar.setVisibility(8);
        this.messageView.setTextColor(getResources().getColor(R.color.ruby_bold));
        this.messageView.setVisibility(0);
        this.messageView.setText(getString(R.string.try_again_when_you_are_online));
        this.scrollView.post(new ActionRunnable(this, 1));
    }

    @Override
    public final void onGoogleLogin(String str, String str2) {
        // Sends the stored Google user id, defaulting to an empty string, with the first argument;
        // the second argument is not passed on.
        SocialLoginHelper.loginInBackground(preferences.getString("googleplus_user_id", ""), str);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EmailLoginSuccessEvent event) {
        // Email success uses code 7, the only login code after which handleLoginResult finishes
        // this screen.
        handleLoginResult(7);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FacebookLoginSuccessEvent facebookLoginSuccessEvent) {
        // Facebook and Google success use codes 2 and 3, so this screen stays open after
        // handleLoginResult.
        handleLoginResult(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoogleLoginSuccessEvent googleLoginSuccessEvent) {
        handleLoginResult(3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FacebookLoginFailedEvent facebookLoginErrorEvent) {
        Response apiResponse = facebookLoginErrorEvent.response;
        // A 409 Conflict reply opens the Facebook social-media dialog instead of an error; a null
        // response or any other status hides the bar and shows the Facebook error text.
        if (apiResponse != null && apiResponse.raw().code() == 409) {
            SocialMediaDialogFragmentCompat.show(this, SocialMediaDialogFragmentCompat.SocialNetwork.FB, false);
        } else {
            this.progressBar.setVisibility(8);
            showError(getString(R.string.no_account_is_connected_to_your_facebook_profile_try_signing_in_with_your_mail));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoogleLoginFailedEvent googleLoginErrorEvent) {
        Response apiResponse = googleLoginErrorEvent.response;
        // Same 409 rule as the Facebook handler, but the fallback shows the Google error text and
        // then runs an ActionRunnable on the UI thread.
        if (apiResponse != null && apiResponse.raw().code() == 409) {
            SocialMediaDialogFragmentCompat.show(this, SocialMediaDialogFragmentCompat.SocialNetwork.GOOGLE, false);
        } else {
            showError(getString(R.string.google_plus_login_failed));
            runOnUiThread(new ActionRunnable(this, 0));
        }
    }
}
