/*
 * Submits the email sign-up form of the create-account screen when the keyboard's editor action
 * fires, whatever the action id or key event.
 */
package app.listeners2;

import android.view.KeyEvent;
import android.widget.TextView;

import com.soltator.activities.CreateNewAccountActivity;

public final class CreateAccountEditorListener implements TextView.OnEditorActionListener {
    public final CreateNewAccountActivity activity;

    public CreateAccountEditorListener(CreateNewAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        CreateNewAccountActivity activity = this.activity;
        activity.submitEmailSignUp();
        // Returning false leaves the action unconsumed, so the text view still runs its default
        // editor-action handling.
        return false;
    }
}
