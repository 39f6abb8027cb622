/*
 * Enables the new-password submit button only while the trimmed input passes
 * NewPasswordActivity.isPasswordValid. It also shows the password hint whenever the field holds
 * any text.
 */
package app.listeners2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.soltator.activities.NewPasswordActivity;

public final class PasswordTextWatcher implements TextWatcher {
    public final NewPasswordActivity activity;

    public PasswordTextWatcher(NewPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Nothing happens until the submit button exists.
        if (this.activity.submitButton != null) {
            // The emptiness check uses the untrimmed text. An input of "   " therefore shows the
            // hint, while validation runs on "".
            if (this.activity.passwordInput.getText().toString().length() > 0) {
                if (NewPasswordActivity.isPasswordValid(this.activity, this.activity.passwordInput.getText().toString().trim())) {
                    this.activity.submitButton.setEnabled(true);
                } else {
                    this.activity.submitButton.setEnabled(false);
                }
                this.activity.passwordHint.setVisibility(View.VISIBLE);
            } else {
                this.activity.submitButton.setEnabled(false);
                // 4 is View.INVISIBLE, so the hint is hidden but its layout space is kept.
                this.activity.passwordHint.setVisibility(4);
            }
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
