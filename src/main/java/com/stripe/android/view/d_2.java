package com.stripe.android.view;

import android.content.DialogInterface;
import android.widget.EditText;

import com.soltator.settings.DeleteAccountActivity;

/**
 * The app's merged dialog listeners, told apart by kind. target and arg are cast to what the
 * kind's dialog captured.
 */
public final class d_2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object arg;

    public d_2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            default: {
                // Kind 1: the account is deleted only when DELETE was typed, as the title asks;
                // otherwise the confirmation is asked again.
                DeleteAccountActivity activity = (DeleteAccountActivity) this.target;
                EditText input = (EditText) this.arg;
                if ("DELETE".equals(input.getText().toString().trim())) {
                    activity.accountDeleter.deleteAccount();
                } else {
                    activity.restartWithStep(DeleteAccountActivity.Step.CONFIRM, null);
                }
                return;
            }
        }
    }
}
