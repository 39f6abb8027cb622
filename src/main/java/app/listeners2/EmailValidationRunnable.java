package app.listeners2;

import com.soltator.activities.CreateNewAccountActivity;
import com.soltator.restmanager.jsonModels.EmailValidityCheckModel;

import app.dispatch4.ActionRunnable;
import app.login.LoginHelper;
import app.net.interceptors.SessionManager;
import events.FeedHost;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import retrofit2.Response;

/**
 * Kind 0 checks the entered e-mail: first with the server's check (as the sign-up's e-mail step
 * asks it), whose suggestion, warning or error goes to the screen's kind for it; then, for a valid
 * address (or when the check fails), by signing in with the entered credentials, whose answer (or
 * null without a connection) is posted as a FeedHost event that the sign-up screen handles on the
 * main thread.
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
                // A suggestion or a warning enables Next again, and Next with that e-mail goes on
                // without asking again; an error stays until the e-mail is changed.
                EmailValidityCheckModel answer = email.equals(activity.checkedEmail) ? null : check(email);
                if (answer != null && answer.suggestionModel != null) {
                    activity.checkedEmail = email;
                    activity.runOnUiThread(new app.dispatch2.DispatchRunnable(9, activity, answer));
                } else if (answer != null && answer.warning != null) {
                    activity.checkedEmail = email;
                    activity.runOnUiThread(new app.dispatch4.DispatchRunnable(10, activity, answer));
                } else if (answer != null && answer.error != null) {
                    activity.runOnUiThread(new ActionRunnable(8, activity, answer));
                } else {
                    EventBus.getDefault().post(new FeedHost(LoginHelper.loginWithEmailPassword(email, password)));
                }
                break;
            }
        }
    }

    /** The server's answer for the e-mail; null when the check fails, which never blocks the sign-up. */
    private static EmailValidityCheckModel check(String email) {
        try {
            Response<EmailValidityCheckModel> response = SessionManager.getRestService().getIsValidEmail(email).execute();
            return response.isSuccessful() ? response.body() : null;
        } catch (IOException e) {
            return null;
        }
    }
}
