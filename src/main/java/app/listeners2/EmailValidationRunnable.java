package app.listeners2;

import com.soltator.activities.CreateNewAccountActivity;

import app.login.LoginHelper;
import events.FeedHost;

import org.greenrobot.eventbus.EventBus;

/**
 * Kind 0 checks the entered e-mail by signing in with the entered credentials; the answer (or
 * null without a connection) is posted as a FeedHost event, which the sign-up screen handles on
 * the main thread.
 */
public final class EmailValidationRunnable implements Runnable {
    public final CreateNewAccountActivity activity;
    public final int kind;

    public EmailValidationRunnable(CreateNewAccountActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default: {
                String email = activity.emailInput.getText().trim();
                String password = activity.passwordInput.getText();
                EventBus.getDefault().post(new FeedHost(LoginHelper.loginWithEmailPassword(email, password)));
                break;
            }
        }
    }
}
