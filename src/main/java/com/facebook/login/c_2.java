package com.facebook.login;

import android.content.DialogInterface;

import com.soltator.settings.DeleteAccountActivity;

import app.analytics.EventTracker;

/**
 * The app's merged dialog listeners, told apart by kind. target is cast to the screen that showed
 * the dialog.
 */
public final class c_2 implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public c_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            default: {
                // Kind 5: "Yes" to deleting the account leads to the typed confirmation.
                DeleteAccountActivity activity = (DeleteAccountActivity) this.target;
                EventTracker.getInstance().trackEvent(EventTracker.EventName.App_Banner_Action, "Action", "Yes", "Banner", "Account deletion");
                activity.restartWithStep(DeleteAccountActivity.Step.CONFIRM, null);
                return;
            }
        }
    }
}
