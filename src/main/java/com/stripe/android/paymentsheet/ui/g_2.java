package com.stripe.android.paymentsheet.ui;

import android.view.View;

import com.soltator.fragments.sisu.UserSignInFragment;

import app.campaign2.DateFormatHelper;

/**
 * The app's merged focus-change lambdas, told apart by kind. target is cast per kind.
 */
public final class g_2 implements View.OnFocusChangeListener {
    public final Object target;
    public final int kind;

    public g_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 4: {
                // Sign-in form: focus moving to the form's content (a tap beside the fields)
                // closes the keyboard.
                UserSignInFragment fragment = (UserSignInFragment) target;
                if (hasFocus) {
                    DateFormatHelper.hideKeyboard(fragment.getActivity(), view);
                }
                return;
            }
            default:
                return;
        }
    }
}
