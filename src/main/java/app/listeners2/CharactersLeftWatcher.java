/*
 * Keeps the note screen's remaining-characters label current. Only afterTextChanged does any work,
 * and it reads the activity's limit and label anew on each edit.
 */
package app.listeners2;

import android.text.Editable;
import android.text.TextWatcher;

import com.soltator.activities.MyCellarNoteActivity;

import soltator.web.app.R;

public final class CharactersLeftWatcher implements TextWatcher {

    public final MyCellarNoteActivity activity;

    public CharactersLeftWatcher(MyCellarNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        int maxCharacters = this.activity.maxCharacters;
        // Empty or whitespace-only text shows the full limit. Otherwise the untrimmed length is
        // subtracted, so with a limit of 500 the text "  ab" leaves 496.
        int charactersLeft = s.toString().trim().length() > 0 ? this.activity.maxCharacters - s.length() : maxCharacters;
        MyCellarNoteActivity myCellarNoteActivity = this.activity;
        myCellarNoteActivity.charactersLeftView.setText(String.format(myCellarNoteActivity.getString(R.string.charactersLeft), Integer.valueOf(charactersLeft)));
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
