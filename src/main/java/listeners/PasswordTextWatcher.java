/*
 * Serves two screens with one watcher: each constructor fills one activity field and nulls the
 * other, and afterTextChanged branches on which one is set. The verify screen only toggles its
 * clear button, while the change-password screen also updates its pending flag and its Done item.
 */
package listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.soltator.activities.ChangePasswordActivity;
import com.soltator.activities.VerifyAccountActivity;

/**
 * Watches a password field: its clear button shows while the field holds text. On the change
 * password screen it also marks the first field filled and enables Done once both are filled.
 */
public final class PasswordTextWatcher implements TextWatcher {
    public final ChangePasswordActivity changePasswordActivity;
    public final VerifyAccountActivity verifyAccountActivity;

    public PasswordTextWatcher(ChangePasswordActivity activity) {
        this.changePasswordActivity = activity;
        this.verifyAccountActivity = null;
    }

    public PasswordTextWatcher(VerifyAccountActivity activity) {
        this.changePasswordActivity = null;
        this.verifyAccountActivity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // On the verify screen visibility follows the edited text's length: typing one character
        // shows the button, and deleting it hides it with GONE.
        if (this.verifyAccountActivity != null) {
            VerifyAccountActivity activity = this.verifyAccountActivity;
            activity.clearPasswordButton.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
            return;
        }
        ChangePasswordActivity activity = this.changePasswordActivity;
        // Nothing changes until the Done menu item exists. pendingSubmit is reset first so it ends
        // true only while the password field has text, and with text Done's enabled state is
        // copied from submitted rather than set outright.
        if (activity.doneMenuItem != null) {
            activity.pendingSubmit = false;
            if (activity.passwordEdit.getText().toString().length() > 0) {
                activity.pendingSubmit = true;
                activity.doneMenuItem.setEnabled(activity.submitted);
                activity.passwordClearButton.setVisibility(View.VISIBLE);
                return;
            }
            activity.doneMenuItem.setEnabled(false);
            // INVISIBLE, unlike GONE, keeps the button's space in the layout while the field is
            // empty.
            activity.passwordClearButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
