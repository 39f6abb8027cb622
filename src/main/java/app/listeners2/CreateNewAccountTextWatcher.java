/*
 * After every edit, enables the create-account screen's next menu item only while both the email
 * and password inputs hold text, and disables it otherwise.
 */
package app.listeners2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;

import com.soltator.activities.CreateNewAccountActivity;

public final class CreateNewAccountTextWatcher implements TextWatcher {

    public final CreateNewAccountActivity activity;

    public CreateNewAccountTextWatcher(CreateNewAccountActivity createNewAccountActivity) {
        this.activity = createNewAccountActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // nextMenuItem may be null, and then nothing changes. The email length is checked without
        // trimming, so a single space counts as text.
        if (this.activity.emailInput.getText().toString().length() <= 0 || this.activity.nextMenuItem == null) {
            MenuItem menuItem = this.activity.nextMenuItem;
            if (menuItem != null) {
                menuItem.setEnabled(false);
                return;
            }
            return;
        }
        if (this.activity.passwordInput.getText().length() > 0) {
            this.activity.nextMenuItem.setEnabled(true);
        } else {
            this.activity.nextMenuItem.setEnabled(false);
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
