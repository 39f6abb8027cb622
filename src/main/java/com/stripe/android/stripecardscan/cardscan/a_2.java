package com.stripe.android.stripecardscan.cardscan;

import android.view.MotionEvent;
import android.view.View;

import com.soltator.activities.NewProfileActivity;

/**
 * The app's merged touch listeners, told apart by kind. target is cast to the screen that owns
 * the touched view.
 */
public final class a_2 implements View.OnTouchListener {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.kind) {
            default: {
                // Kind 1: touching the first name field, the mirror of PasswordTouchListener on the
                // last name field. The last name clear button hides, and the first name clear
                // button shows only while that field has text.
                NewProfileActivity activity = (NewProfileActivity) this.target;
                activity.clearLastNameButton.setVisibility(View.GONE);
                if (activity.firstNameEdit.getText().toString().length() > 0) {
                    activity.clearFirstNameButton.setVisibility(View.VISIBLE);
                } else {
                    activity.clearFirstNameButton.setVisibility(View.GONE);
                }
                // The touch goes on to the field.
                return false;
            }
        }
    }
}
