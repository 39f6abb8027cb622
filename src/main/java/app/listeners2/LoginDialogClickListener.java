/*
 * Starts an email sign-in from a dialog button on the profile screen. It logs the login event,
 * shows a blocking progress dialog, stores the credentials on the activity and then begins the
 * asynchronous login.
 */
package app.listeners2;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import app.analytics.EventTracker;
import app.login.LoginHelper;
import com.soltator.activities.NewProfileActivity;

import soltator.web.app.R;

public final class LoginDialogClickListener implements DialogInterface.OnClickListener
{
    public final String email;
    public final String password;
    public final NewProfileActivity activity;

    public LoginDialogClickListener(NewProfileActivity newProfileActivity, String str, String str2)
    {
        this.activity = newProfileActivity;
        this.email = str;
        this.password = str2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which)
    {
        NewProfileActivity profileActivity = this.activity;
        String str = this.email;
        String pass = this.password;
        profileActivity.eventTracker.trackEvent(EventTracker.EventName.NEW_PROFILE_BUTTON_LOGIN);
        // The new ProgressDialog replaces any earlier one held in progressDialog. The user cannot
        // cancel it, so it stays up until other code dismisses it.
        profileActivity.progressDialog = new ProgressDialog(profileActivity);
        profileActivity.progressDialog.setTitle(profileActivity.getResources().getString(R.string.signing_in_txt));
        profileActivity.progressDialog.setMessage(profileActivity.getResources().getString(R.string.please_wait));
        profileActivity.progressDialog.setIndeterminate(false);
        profileActivity.progressDialog.setCancelable(false);
        profileActivity.progressDialog.show();
        // The email and password are stored on the activity before the login call starts, so they
        // are set before any result of the asynchronous call can arrive.
        profileActivity.pendingEmail = str;
        profileActivity.pendingPassword = pass;
        // The third argument is always true here, and the pressed button is never checked.
        LoginHelper.loginWithEmailAsync(str, pass, true, profileActivity.eventTracker);
    }
}
