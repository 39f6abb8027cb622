/*
 * Handles two sign-in screen buttons, chosen by type: 0 opens account creation, and every other
 * value starts Google sign-in through SmartLockManager. Each branch records its analytics event
 * before acting, and the Google branch only proceeds when the device is online.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.CreateNewAccountActivity;
import com.soltator.activities.SignInActivity;

import app.analytics.EventTracker;
import app.campaign2.DateFormatHelper;
import app.campaign2.SmartLockManager;
import soltator.web.app.R;

public final class SignInClickListener implements View.OnClickListener {

    /**
     * 0 is the new-account button; every other value is treated as the Google sign-in button.
     */
    public final int type;

    public final SignInActivity activity;

    public SignInClickListener(SignInActivity signInActivity, int type) {
        this.type = type;
        this.activity = signInActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SignInActivity signInActivity = this.activity;
                int requestCode = SignInActivity.DEFAULT_REQUEST_CODE;
                signInActivity.eventTracker.trackEvent(EventTracker.EventName.SIGN_IN_BUTTON_NEW_ACCOUNT);
                Intent intent = new Intent(signInActivity, CreateNewAccountActivity.class);
                intent.putExtra("with_animation", true);
                // The screen's incoming intent data Uri is forwarded to account creation, and
                // request code 0 lets SignInActivity match the returned result.
                intent.setData(signInActivity.getIntent().getData());
                signInActivity.startActivityForResult(intent, 0);
                // Called right after the start so that the custom slide animations replace the
                // default transition for it.
                signInActivity.overridePendingTransition(R.anim.in_from_right_animation, R.anim.out_from_left_animation);
                return;
            default:
                SignInActivity signInActivity2 = this.activity;
                int requestCode2 = SignInActivity.DEFAULT_REQUEST_CODE;
                signInActivity2.getClass();
                // When the device is offline, only the login error shows. Otherwise the sign-in
                // item is disabled, progress shown and the keyboard hidden, then SmartLockManager
                // runs with this activity as both arguments.
                if (network.NetworkUtils.isConnected()) {
                    signInActivity2.eventTracker.trackEvent(EventTracker.EventName.SIGN_IN_BUTTON_GOOGLE);
                    // The sign-in menu item stays disabled until the activity re-enables it, which
                    // keeps a second request from starting while this one runs.
                    signInActivity2.setMenuItemEnabled(signInActivity2.signInMenuItem, false);
                    signInActivity2.progressView.setVisibility(0);
                    DateFormatHelper.hideKeyboard(signInActivity2.getBaseContext(), signInActivity2.emailInput.getEditText());
                    SmartLockManager.getInstance().signIn(signInActivity2, signInActivity2);
                    return;
                }
                signInActivity2.showLoginError();
                return;
        }
    }
}
