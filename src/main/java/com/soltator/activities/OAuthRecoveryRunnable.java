/*
 * Logs in with an email and password during sign-in recovery, blocking the calling thread. A
 * successful response stores the returned access and refresh tokens on the activity, then shows a
 * confirmation dialog on the UI thread. Its two buttons are labelled with the saved prefs_email
 * and the recovery email. A null or unsuccessful response shows the error area and animates in a
 * login error message when an error body exists. It also colours both inputs red, re-enables the
 * submit menu item and hides progress.
 */
package com.soltator.activities;
import androidx.core.content.ContextCompat;
import retrofit2.Response;

import android.view.MenuItem;
import android.view.View;

import errors.ErrorParser;
import app.login.LoginHelper;

import com.soltator.CoreApplication;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.views.AnimationUtils;
import soltator.web.app.R;
public final class OAuthRecoveryRunnable implements Runnable {
    public final SignInRecoveryActivity activity;

    public final String email;

    public final String password;

    public OAuthRecoveryRunnable(SignInRecoveryActivity activity, String email, String password) {
        this.activity = activity;
        this.email = email;
        this.password = password;
    }

    @Override
    public final void run() {
        // The response may be null, so both branches check for that before using it.
        final Response response = LoginHelper.loginWithEmailPassword(email, password);

        if (response != null && response.isSuccessful()) {
            OAuth oAuth = (OAuth) response.body();
            // The tokens are set on this background thread before the dialog is posted, so they
            // are in place when the dialog shows.
            activity.accessToken = oAuth.getAccessToken();
            activity.refreshToken = oAuth.getRefreshToken();

            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    activity.confirmDialog.show();
                    // getButton follows show because an AlertDialog creates its buttons when first
                    // shown; -1 is BUTTON_POSITIVE and -2 BUTTON_NEGATIVE.
                    activity.confirmDialog.getButton(-1).setText(CoreApplication.instance.getPreferences().getString("prefs_email", null));
                    activity.confirmDialog.getButton(-2).setText(activity.recoveryEmail);
                }
            });
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    activity.errorText.setVisibility(View.VISIBLE);
                    activity.errorContainer.setVisibility(View.VISIBLE);
                    if (response != null && response.errorBody() != null) {
                        SignInRecoveryActivity activity1 = activity;
                        int c = LoginHelper.getLoginErrorMessage(ErrorParser.parseError(response));
                        activity1.errorText.setText(null);
                        AnimationUtils.changeText(activity1.errorText, c);
                    }
                    activity.emailInput.getEditText().setTextColor(ContextCompat.getColor(activity.getBaseContext(), R.color.ruby_bold));
                    activity.passwordInput.getEditText().setTextColor(ContextCompat.getColor(activity.getBaseContext(), R.color.ruby_bold));
                    // The menu item may not exist yet, so it is checked before being re-enabled.
                    MenuItem menuItem = activity.submitMenuItem;
                    if (menuItem != null) {
                        menuItem.setEnabled(true);
                    }
                    activity.progressView.setVisibility(View.GONE);
                }
            });
        }
    }
}
