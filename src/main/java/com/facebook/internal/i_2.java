package com.facebook.internal;

import android.content.DialogInterface;

import com.soltator.settings.DeleteAccountActivity;

/**
 * The app's merged dialog cancel listeners, told apart by kind. target is cast to the screen that
 * showed the dialog.
 */
public final class i_2 implements DialogInterface.OnCancelListener {
    public final Object target;
    public final int kind;

    public i_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (this.kind) {
            default:
                // Kind 1: cancelling the error message closes the deletion flow.
                ((DeleteAccountActivity) this.target).finish();
                return;
        }
    }
}
