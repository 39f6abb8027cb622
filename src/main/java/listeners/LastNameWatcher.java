/*
 * Keeps the new-profile screen's clear buttons in step with the last-name field after every edit.
 * It reads the text from the activity's last-name field, not from the edited text handed in.
 */
package listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.soltator.activities.NewProfileActivity;

/**
 * Shows the last-name clear button only while the last name has text. Showing it also hides the
 * first-name clear button.
 */
public final class LastNameWatcher implements TextWatcher {

    public final NewProfileActivity activity;

    public LastNameWatcher(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // With text, the first-name clear button is hidden and this field's button is shown. An
        // empty field hides only this field's button and leaves the first-name button as it is.
        if (activity.lastNameEdit.getText().toString().length() > 0) {
            activity.clearFirstNameButton.setVisibility(View.GONE);
            activity.clearLastNameButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearLastNameButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
