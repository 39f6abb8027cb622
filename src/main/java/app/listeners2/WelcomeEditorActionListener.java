/*
 * Editor-action listener that starts email sign-in on the welcome-back screen for any action id or
 * key event. It then returns false, so the action stays unconsumed and default handling continues.
 */
package app.listeners2;

import android.view.KeyEvent;
import android.widget.TextView;

import com.soltator.activities.WelcomebackActivity;

public final class WelcomeEditorActionListener implements TextView.OnEditorActionListener {

    public final WelcomebackActivity activity;

    public WelcomeEditorActionListener(WelcomebackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        WelcomebackActivity welcomebackActivity = this.activity;
        int defaultCode = WelcomebackActivity.defaultCode;
        welcomebackActivity.attemptEmailSignIn();
        return false;
    }

}
