/*
 * Keeps the characters-left counter under the report note field in step with its text, against a
 * 250-character limit. It also restyles the field on every edit.
 */
package app.listeners2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.soltator.activities.ReportInfoNoteActivity;

import soltator.web.app.R;

public final class ReportNoteTextWatcher implements TextWatcher {
    public final ReportInfoNoteActivity activity;

    public ReportNoteTextWatcher(ReportInfoNoteActivity reportInfoNoteActivity) {
        this.activity = reportInfoNoteActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        String string = this.activity.noteInput.getText().toString();
        int length = string.length();
        // Only non-empty text of at most 250 characters gets a count. For example, 240 characters
        // leaves 10, which is shown through the plural resource with quantity 10.
        if (!TextUtils.isEmpty(string) && length <= 250) {
            int i = 250 - length;
            // Exactly 250 characters leaves 0, and 249 leaves 1. Both pass the same number as
            // quantity and format argument, just like the general branch.
            if (i == 0) {
                this.activity.charactersLeftText.setText(this.activity.getResources().getQuantityString(R.plurals.characters_left_plural, 0, 0));
                return;
            }
            if (i == 1) {
                this.activity.charactersLeftText.setText(this.activity.getResources().getQuantityString(R.plurals.characters_left_plural, 1, 1));
                return;
            } else {
                this.activity.charactersLeftText.setText(this.activity.getResources().getQuantityString(R.plurals.characters_left_plural, i, Integer.valueOf(i)));
                return;
            }
        }
        // Empty text, or text over 250 characters, falls back to the activity's reset of the
        // counter.
        this.activity.resetCharactersLeft();
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i11) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i11) {
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so any change sets the field to 14sp in the smoke
        // color.
        this.activity.noteInput.setTextSize(2, 14.0f);
        this.activity.noteInput.setTextColor(this.activity.getResources().getColor(R.color.smoke));
    }
}
