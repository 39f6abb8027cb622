/*
 * Keeps the next menu item's enabled state in step with the sign-up form after every text change.
 * The item is enabled only when the password has at least one character and the email still has
 * text after trimming.
 */
package app.listeners2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;

import com.soltator.activities.CreateNewAccountActivity;

public final class CreateAccountTextWatcher implements TextWatcher {
    public final CreateNewAccountActivity activity;

    public CreateAccountTextWatcher(CreateNewAccountActivity createNewAccountActivity) {
        this.activity = createNewAccountActivity;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // The password length is not trimmed, so a password of only spaces counts, while an email
        // of only spaces leaves the item disabled. A null menu item is skipped in both paths.
        if (this.activity.passwordInput.getText().length() > 0) {
            CreateNewAccountActivity createNewAccountActivity = this.activity;
            if (createNewAccountActivity.nextMenuItem != null) {
                if (createNewAccountActivity.emailInput.getText().toString().trim().length() > 0) {
                    this.activity.nextMenuItem.setEnabled(true);
                    return;
                } else {
                    this.activity.nextMenuItem.setEnabled(false);
                    return;
                }
            }
            return;
        }
        MenuItem menuItem = this.activity.nextMenuItem;
        if (menuItem != null) {
            menuItem.setEnabled(false);
        }
    }
}
