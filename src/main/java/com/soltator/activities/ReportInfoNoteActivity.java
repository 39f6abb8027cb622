package com.soltator.activities;

import android.widget.EditText;
import android.widget.TextView;

import soltator.web.app.R;

/**
 * The free-text note of a wine info report (at most 250 characters); ReportNoteTextWatcher keeps
 * its characters-left counter.
 */
public class ReportInfoNoteActivity extends BaseActivity {
    public EditText noteInput;
    public TextView charactersLeftText;

    /** The counter for an empty note: the whole limit is left. */
    public void resetCharactersLeft() {
        this.charactersLeftText.setText(getResources().getQuantityString(R.plurals.characters_left_plural, 250, 250));
    }
}
