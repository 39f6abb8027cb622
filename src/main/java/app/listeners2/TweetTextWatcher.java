/*
 * TextWatcher for the tweet editor: after each edit it recomputes the remaining count and writes
 * it into the screen's counter text, while the before and on hooks do nothing.
 */
package app.listeners2;

import android.text.Editable;
import android.text.TextWatcher;

import com.soltator.activities.ShareToTwitterActivity;

import soltator.web.app.R;

/** Keeps the tweet screen's counter at the characters still free: the limit minus the text's length. */
public final class TweetTextWatcher implements TextWatcher {
    public final ShareToTwitterActivity activity;

    public TweetTextWatcher(ShareToTwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The result goes negative once the text passes maxCharacters, e.g. a limit of 140 with
        // 150 typed gives -10.
        int charactersLeft = activity.maxCharacters - editable.length();
        // The count is passed twice: once to pick the plural form and once as the format argument
        // shown in the string.
        activity.charactersLeftText.setText(activity.getResources().getQuantityString(R.plurals.characters_left_plural,
                charactersLeft, charactersLeft));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
