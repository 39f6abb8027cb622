package com.stripe.android.view;

import android.content.DialogInterface;

/**
 * The app's merged stateless dialog listeners, told apart by kind.
 */
public final class b_2 implements DialogInterface.OnClickListener {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            default:
                // Kind 1: OK closes the error dialog; its dismiss listener does the rest.
                dialog.dismiss();
                return;
        }
    }
}
