/*
 * Completes a magic-link sign-in. doInBackground optionally saves the OAuth token, then stores the
 * profile, fetches and stores user roles, flags the profile as modified and records sign-in
 * analytics, returning TRUE. Any exception in that sequence shows an error dialog on the UI thread
 * and returns FALSE. onPostExecute acts only on TRUE: it updates preferences, then sends returning
 * users to a create-password deep link or a change-password prompt, and new users to home. The
 * activity supplies the token, profile, api, preferences, tracker and remote config.
 */
package app.listeners2;
import retrofit2.Response;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;

import app.analytics.EventTracker;
import app.campaign2.DateFormatHelper;
import app.net.interceptors.SessionManager;
import account.DeviceIdProvider;

import com.soltator.CoreApplication;
import com.soltator.workers.DownloadUserWineDataWorker;

import java.util.List;

import soltator.web.app.R;

public final class MagicLinkTask extends AsyncTask<Void, Void, Boolean> {

   /**
    * Assigned 0 in the static initializer at the end of the class.
    */
   public static final int DEFAULT_FLAG;
   public final AccountActivityBase activity;
   /**
    * When true, the activity's oauthToken is saved before anything else.
    */
   public final boolean resetOnStart;

   public MagicLinkTask(final AccountActivityBase accountActivity, final boolean resetOnStart) {
      super();
      this.activity = accountActivity;
      this.resetOnStart = resetOnStart;
   }
   @Override
    @SuppressLint(value = {"ApplySharedPref"})

    public final Boolean doInBackground(Void[] aVoidArray) {
        if (this.resetOnStart) {
            // This call sits outside the try, so an exception here does not produce the error
            // dialog.
            SessionManager.saveOAuthToken(this.activity.oauthToken);
        }

        try {
            SessionManager.saveUserProfile(this.activity.profile);
            DateFormatHelper.updateProfileSettings(this.activity.profile);
            // execute() runs the request synchronously on this background thread. A failed
            // response leaves stored roles untouched and still counts as success.
            Response apiResponse = this.activity.api.getUserRoles(CoreApplication.getUserId()).execute();
            if (apiResponse.isSuccessful()) {
                DeviceIdProvider.saveUserRoles((List) apiResponse.body());
            }
            // commit() writes synchronously, which is why the ApplySharedPref lint warning is
            // suppressed on this method.
            this.activity.preferences.edit().putBoolean("profile_modified", true).commit();
            EventTracker eventTracker = this.activity.tracker;
            EventTracker.SignInMethod signInMethod = EventTracker.SignInMethod.MAGIC_LINK;
            eventTracker.trackSignInMethod(signInMethod);
            this.activity.tracker.trackSignInSuccess(signInMethod);
            EventTracker eventTracker2 = this.activity.tracker;
            eventTracker2.identify(CoreApplication.getUserId());
            return Boolean.TRUE;
        }
        catch (Exception e) {
            // Dialogs can only be shown from the main thread
            this.activity.runOnUiThread(() -> {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.activity);
                dialogBuilder.setTitle(R.string.oops_error);
                dialogBuilder.setMessage(R.string.something_went_wrong_please_try_again_later);
                dialogBuilder.setPositiveButton(android.R.string.ok, new com.stripe.android.view.b_2(1));
                MagicLinkDismissListener dismissListener = new MagicLinkDismissListener(this, 0);
                dialogBuilder.setOnDismissListener(dismissListener);
                dialogBuilder.show();
            });
            // FALSE makes onPostExecute do nothing, so the dialog is the only feedback on failure.
            return Boolean.FALSE;
        }
    }

    @Override
    public final void onPostExecute(Boolean result) {
        // Handle the result of the background task
        if (result) {
            android.support.v4.media.a_2.n(this.activity.preferences, "profile_modified", true);
            android.support.v4.media.a_2.n(this.activity.preferences, "fresh_intallation", false);
            if (this.activity.isReturningUser) {
                DownloadUserWineDataWorker.enqueue();
                // Both "no_unverified_users" and "with_unverified_users" for new_app_sisu lead to
                // the create-password link; any other value shows the welcome-back dialog.
                if ("no_unverified_users".equals(this.activity.remoteConfig.getString("new_app_sisu")) || "with_unverified_users".equals(this.activity.remoteConfig.getString("new_app_sisu"))) {
                    DateFormatHelper.openDeepLink(this.activity, Uri.parse("sisu_create_password"), true);
                    // Only this branch and the new-user branch finish the activity; the dialog
                    // branch leaves it open.
                    this.activity.supportFinishAfterTransition();
                } else {
                    this.activity.tracker.trackEvent(EventTracker.EventName.App_Banner_Show, "Banner", "Welcome back");
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.activity);
                    // The title is formatted with the profile's alias.
                    dialogBuilder.setTitle(this.activity.getString(R.string.magic_link_change_password_title, this.activity.profile.getAlias()));
                    dialogBuilder.setMessage(R.string.magic_link_change_password_message);
                    dialogBuilder.setPositiveButton(R.string.yes, new com.stripe.android.camera.d_2(this.activity, 3));
                    dialogBuilder.setNegativeButton(R.string.magic_link_change_password_negative, new com.stripe.android.stripecardscan.scanui.b_2(this.activity, 2));
                    dialogBuilder.show();
                }
            } else {
                // New users go straight to home, and this activity finishes.
                DateFormatHelper.openHome(this.activity);
                this.activity.supportFinishAfterTransition();
            }
        }
    }

    static {
        DEFAULT_FLAG = 0;
    }
}
