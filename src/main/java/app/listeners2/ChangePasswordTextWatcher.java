/*
 * After each text change, updates ChangePasswordActivity's submitted flag, its done menu item and
 * the repeat field's clear button. It does this according to whether the repeat-password field has
 * text.
 */
package app.listeners2;

import android.text.Editable;
import android.text.TextWatcher;

import com.soltator.activities.ChangePasswordActivity;

public final class ChangePasswordTextWatcher implements TextWatcher {

    public final ChangePasswordActivity activity;

    public ChangePasswordTextWatcher(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Does nothing until the activity has created its done menu item.
        if (this.activity.doneMenuItem != null) {
            this.activity.submitted = false;
            if (this.activity.repeatPasswordEdit.getText().toString().length() > 0) {
                this.activity.submitted = true;
                // Non-empty repeat text enables done only if pendingSubmit is also true.
                // Visibility 0 is VISIBLE and 4 is INVISIBLE, so the button keeps its space.
                this.activity.doneMenuItem.setEnabled(this.activity.pendingSubmit);
                this.activity.repeatClearButton.setVisibility(0);
                return;
            }
            this.activity.doneMenuItem.setEnabled(false);
            this.activity.repeatClearButton.setVisibility(4);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
