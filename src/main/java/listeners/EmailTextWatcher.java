/*
 * Watches the verify screen's email field and updates its clear button after each edit.
 */
package listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.soltator.activities.VerifyAccountActivity;

/** Shows the email field's clear button while the field holds non-blank text. */
public final class EmailTextWatcher implements TextWatcher {
    public final VerifyAccountActivity activity;

    public EmailTextWatcher(VerifyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Trimming makes text of only spaces count as empty: "  " hides the button, while " a"
        // shows it.
        this.activity.clearEmailButton.setVisibility(editable.toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the finished text matters, so the before and during callbacks do nothing.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
