/*
 * Ties the first-name clear button to the first-name field. After each edit, a non-empty field
 * shows the button and hides the last-name clear button, and an empty field hides the first-name
 * button. The before and during callbacks do nothing.
 */
package app.listeners2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.soltator.activities.NewProfileActivity;

public final class ProfileNameWatcher implements TextWatcher {

    public final NewProfileActivity activity;

    public ProfileNameWatcher(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Reads firstNameEdit directly instead of the editable passed in, so the outcome is the
        // same whichever field triggered the call.
        boolean active = activity.firstNameEdit.getText().toString().length() > 0;
        if (active) {
            final int gone = 8;
            activity.clearLastNameButton.setVisibility(gone);
            activity.clearFirstNameButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearFirstNameButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i10, int i11, int i12) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i10, int i11, int i12) {
    }
}
