/*
 * Signs the user out. When launched with EXTRA_INITIATE_SIGN_OUT_FLOW, it calls logout(true)
 * directly; otherwise it shows the sign-out dialog, and cancelling that dialog closes the screen.
 * logout cancels all WorkManager work and every notification, then runs LogoutTask, which reports
 * back through onLogoutStarted and onLogoutFinished. Each report sets one of two flags, and only
 * when both are set does finishWhenLoggedOut open MainActivity with a logout extra and close this
 * screen.
 */
package com.soltator.settings;
import androidx.work.WorkManager;
import com.google.android.gms.auth.api.credentials.Credentials;

import androidx.fragment.app.FragmentTransaction;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.campaign2.LogoutTask;
import app.listeners2.CurrentUserHolder;

import com.soltator.activities.BaseFragmentActivity;
import com.soltator.activities.MainActivity;
import com.soltator.dialogfragments.SignOutDialogFragment;

import org.json.JSONObject;
public class LogoutActivity extends BaseFragmentActivity implements SignOutDialogFragment.Listener, LogoutTask.LogoutListener {

    /**
     * Turns true when onLogoutStarted reports, and stays true from then on.
     */
    public boolean serverLoggedOut;
    /**
     * Turns true when onLogoutFinished reports, and stays true from then on.
     */
    public boolean googleSignedOut;
    /**
     * Start time of the logout, used to log the elapsed time when it finishes.
     */
    public long logoutStartTime;

    @Override
    public final void logout(boolean logoutFromSocialAccounts) {
    	logoutStartTime = System.currentTimeMillis();
    	
    	Context applicationContext = getApplicationContext();
    	System.currentTimeMillis();
    	// Cancels all scheduled background jobs.
    	WorkManager jobManager = WorkManager.getInstance(applicationContext);
    	jobManager.cancelAllWork();
    	((NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    	
        // The task takes no inputs, hence the empty Void array; the service, preferences and both
        // flags go in through the constructor.
        new LogoutTask(apiService, preferences, this, false, logoutFromSocialAccounts).execute(new Void[0]);

    }

	@Override
	public final void onLogoutFinished() {
		// Elapsed milliseconds since logout began; for example, a start at 1000 and a finish at
		// 3500 log 2500.
		final long duration = System.currentTimeMillis() - logoutStartTime;
		FirebaseCrashlytics.getInstance().log("time to logout: " + duration);
		
		// The Facebook preferences are cleared only after the task reports that it has finished.
		CurrentUserHolder.clearFacebookPrefs(preferences);
		
		finishWhenLoggedOut(false, true);
	}

	@Override
	public final void onLogoutStarted() {
        // Smart Lock must not sign the user straight back in.
        Credentials.getClient((Context) this).disableAutoSignIn();
        finishWhenLoggedOut(true, false);
	}

	public final void finishWhenLoggedOut(boolean loggedOutOnServer, boolean signedOutOfGoogle) {
		
		// Each flag can only go from false to true, because a false argument keeps the earlier
		// value. For example, (true, false) followed by (false, true) leaves both true and exits
		// on the second call, and the reverse order does the same.
		serverLoggedOut = loggedOutOnServer ? loggedOutOnServer : serverLoggedOut;
		googleSignedOut = signedOutOfGoogle ? signedOutOfGoogle : googleSignedOut;
		
		
		if(serverLoggedOut && googleSignedOut) {		
	        final Intent intent = new Intent(LogoutActivity.this, MainActivity.class);
	        intent.putExtra("logout", true);
	        // CLEAR_TOP reuses an existing MainActivity in the task and removes the activities
	        // above it.
	        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        startActivity(intent);
	        finish();
		}
	}

	@Override
    public final void onSignOutConfirmed(JSONObject data, boolean changedAccount) {
    	
    }

	@Override
    public final void onSignOutCancelled() {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null && getIntent().getBooleanExtra("EXTRA_INITIATE_SIGN_OUT_FLOW", false)) {
            logout(true);

        } else {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            final SignOutDialogFragment signOutDialogFragment = new SignOutDialogFragment();
            signOutDialogFragment.show(transaction, "signOutDialog");
        }

    }
}
