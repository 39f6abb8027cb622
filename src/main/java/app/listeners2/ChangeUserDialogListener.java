/*
 * Handles a dialog button for changing the signed-in user. It first logs the app banner's
 * change-user action, then calls AccountActivityBase.changeUser with the user name and remember
 * flag captured when the dialog was built.
 */
package app.listeners2;

import android.content.DialogInterface;

import app.analytics.EventTracker;

public final class ChangeUserDialogListener implements DialogInterface.OnClickListener
{
    public final AccountActivityBase activity;
    public final String userName;
    public final boolean remember;

    public ChangeUserDialogListener(AccountActivityBase accountActivityBase, String str, boolean z)
    {
        this.activity = accountActivityBase;
        this.userName = str;
        this.remember = z;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which)
    {
        AccountActivityBase accountActivity = this.activity;
        accountActivity.eventTracker.trackEvent(EventTracker.EventName.App_Banner_Action, "Action", "Change User", "Banner", "Change user");
        // The third argument is always true here. The pressed button is not checked, so every
        // button wired to this listener switches the user.
        accountActivity.changeUser(this.userName, this.remember, true);
    }
}
