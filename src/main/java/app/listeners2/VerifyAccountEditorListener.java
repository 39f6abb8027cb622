/*
 * Calls attemptSignIn on the verification activity for every editor action on the field, whatever
 * the action id or key event.
 */
package app.listeners2;

import android.view.KeyEvent;
import android.widget.TextView;

import com.soltator.activities.VerifyAccountActivity;

public final class VerifyAccountEditorListener implements TextView.OnEditorActionListener {

    public final VerifyAccountActivity activity;

    public VerifyAccountEditorListener(VerifyAccountActivity verifyAccountActivity) {
        this.activity = verifyAccountActivity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        VerifyAccountActivity verifyAccountActivity = this.activity;
        int defaultZeroValue = VerifyAccountActivity.DEFAULT_ZERO_VALUE;
        verifyAccountActivity.attemptSignIn();
        // Returning false leaves the action unconsumed, so the platform's default editor action
        // handling still runs.
        return false;
    }
}
