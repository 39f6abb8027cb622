package com.stripe.android.stripecardscan.scanui;

import android.content.DialogInterface;
import android.content.Intent;

import com.soltator.activities.SplashActivity;
import com.soltator.settings.DeleteAccountActivity;
import com.soltator.settings.LogoutActivity;

import app.analytics.EventTracker;
import app.campaign2.DateFormatHelper;
import app.listeners2.AccountActivityBase;

/**
 * The app's merged dialog button listeners, told apart by kind. target is cast to the screen that
 * showed the dialog.
 */
public final class b_2 implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 2: {
                // "No" to changing the password after a magic-link sign-in: home, as for a new
                // user.
                AccountActivityBase activity = (AccountActivityBase) this.target;
                activity.eventTracker.trackEvent(EventTracker.EventName.App_Banner_Action, "Action", "No", "Banner", "Welcome back");
                DateFormatHelper.openHome(activity);
                activity.supportFinishAfterTransition();
                return;
            }
            case 3:
                // Cancel on "you already have an account": the form stays as it is.
                dialog.dismiss();
                return;
            case 4: {
                // The expired login was acknowledged: start-up goes on without the session.
                SplashActivity activity = (SplashActivity) this.target;
                dialog.dismiss();
                activity.continueStartup();
                return;
            }
            case 6: {
                // The account is gone: the app signs out through the sign-out screen.
                DeleteAccountActivity activity = (DeleteAccountActivity) this.target;
                activity.startActivity(new Intent(activity, LogoutActivity.class));
                activity.finish();
                return;
            }
            default:
                return;
        }
    }
}
