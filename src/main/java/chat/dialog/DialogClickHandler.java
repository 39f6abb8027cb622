/*
 * One dialog click listener serves several screens: the kind fixed at construction picks the type
 * the target is cast to and the action run, and the clicked button index is ignored. The target
 * must be of the type its kind expects, or the cast throws ClassCastException.
 */
package chat.dialog;

import android.content.DialogInterface;

import app.analytics.EventTracker;

import com.soltator.activities.MainTabActivity;
import com.soltator.activities.NewProfileActivity;
import com.soltator.activities.SplashActivity;
import com.soltator.ralvatix.activities.EditWineSearchActivity;

public final class DialogClickHandler implements DialogInterface.OnClickListener {

    public final int kind;

    public final Object target;

    public DialogClickHandler(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Kinds 0 to 3 have their own branch; every other value takes the default path and needs
        // an EditWineSearchActivity target.
        switch (kind) {
            case 0:
                EndSessionDialog host = (EndSessionDialog) target;
                host.onEndSession.invoke();
                break;
            case 1:
                MainTabActivity hostMTA = (MainTabActivity) target;
                // Installs the in-app update that was already downloaded, then logs that the user
                // chose to restart.
                hostMTA.appUpdateManager.completeUpdate();
                hostMTA.tracker.trackEvent(EventTracker.EventName.App_Banner_Action, "Action", "Restart");
                break;
            case 2:
                NewProfileActivity hostNPA = (NewProfileActivity) target;
                // The click counts as agreeing to the terms.
                hostNPA.termsAgreeSwitch.setChecked(true);
                break;
            case 3:
                SplashActivity hostSpA = (SplashActivity) target;
                final int splashFlag = SplashActivity.DEFAULT_FLAG;
                hostSpA.tracker.trackEvent(EventTracker.EventName.APP_LOGIN_FIX, "Flow", "Unregistered", "result", "User-no");
                // Dismisses first, then passes the registration key with false to a helper and
                // clears the activity's flag before the launch resumes.
                dialog.dismiss();
                android.support.v4.media.a_2.n(hostSpA.preferences, "check_oauth_chaos_registered", false);
                hostSpA.checkOauthRegistered = false;
                hostSpA.continueLaunch();
                break;
            default:
                EditWineSearchActivity hostEWS = (EditWineSearchActivity) target;
                final int searchFlag = EditWineSearchActivity.DEFAULT_FLAG;
                hostEWS.onBackPressed();
                break;
        }
    }
}
