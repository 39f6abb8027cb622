/*
 * Blocking work that merges the current account into the one identified by an access token during
 * sign-in recovery. On success it tracks a success event, queues a user settings reload, sleeps
 * for a remotely configured number of seconds, clears the start_main_activity preference and
 * restarts through SplashActivity flagged as upgrading. An unsuccessful response is tracked as a
 * failure. When it has an error body, the parsed server message or a generic oops text is toasted
 * on the UI thread. Thrown exceptions and unsuccessful responses without an error body end in a
 * generic error toast.
 */
package com.soltator.activities;
import app.analytics.EventTracker;
import retrofit2.Response;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.campaign2.RemoteConfigManager2;
import errors.ErrorParser;
import app.net.interceptors.SessionManager;
import analytics.Analytics;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.workers.LoadUserSettingsWorker;

import java.util.concurrent.TimeUnit;

import soltator.web.app.R;
public final class MergeUserRunnable implements Runnable {
    public final SignInRecoveryActivity activity;

    public final String accessToken;

    public MergeUserRunnable(SignInRecoveryActivity activity, String accessToken) {
        this.activity = activity;
        this.accessToken = accessToken;
    }

    @Override
    public final void run() {
        try {
            SessionManager.getInstance().getClass();
            // execute() is Retrofit's synchronous call and blocks until the response arrives, so
            // run must not be on the main thread.
            Response response = SessionManager.getApiService().mergeUser(this.accessToken, 0).execute();

            if (response.isSuccessful()) {
                activity.eventTracker.trackEvent(EventTracker.EventName.APP_LOGIN_FIX, "Flow", "Registered", "result", "Success");

                LoadUserSettingsWorker.enqueueLoadUserSettings(activity.getApplicationContext());

                // Remote config gives seconds; e.g. a value of 3 becomes 3000 ms for the sleep
                // below.
                long millis1 = TimeUnit.SECONDS.toMillis(RemoteConfigManager2.getInstance().getLong("oauth_fix_first_update_delay"));

                int counter = SignInRecoveryActivity.counter;
                // The sleep blocks only this thread; an interrupt lands in the catch below and
                // ends with the generic error toast.
                Thread.sleep(millis1);
                CoreApplication.instance.getPreferences().edit().remove("start_main_activity").apply();
                Intent intent = new Intent(activity, SplashActivity.class);
                intent.putExtra("SPLASH_UPGRADING", true);
                activity.startActivity(intent);
                // finish removes the recovery screen so back navigation does not return to it.
                activity.finish();
                return;
            }

            activity.eventTracker.trackEvent(EventTracker.EventName.APP_LOGIN_FIX, "Flow", "Registered", "result", "Failure");

            if (response.errorBody() != null) {
                final ErrorResponse error = ErrorParser.parseError(response);
                // Views may only be touched on the UI thread, hence runOnUiThread for hiding
                // progress and toasting.
                activity.runOnUiThread(new Runnable() {
                    public final void run() {
                        SignInRecoveryActivity signInrecoveryActivity = activity;
                        ErrorResponse error2 = error;
                        // Falls back to oops_error when parsing gave no object or the object has
                        // no nested error.
                        String string = (error2 == null || error2.getError() == null) ? activity.getString(R.string.oops_error) : error.getError().getMessage();
                        signInrecoveryActivity.progressView.setVisibility(View.GONE);
                        CoreApplication.showToastMessage(string);
                    }
                });
                // Returning here skips the generic error toast at the end.
                return;
            }
        } catch (Exception ee) {
            Throwable e = ee;
            int counter = SignInRecoveryActivity.counter;
            StringBuilder sb = new StringBuilder();
            sb.append("IOException: ");
            sb.append(e);
            Log.e("SignInRecoveryActivity", sb.toString());
            activity.eventTracker.trackEvent(EventTracker.EventName.APP_LOGIN_FIX, "Flow", "Registered", "result", "Failure");
        }
        // Reached after an exception or after an unsuccessful response without an error body.
        activity.runOnUiThread(new Runnable() {
            public final void run() {
                SignInRecoveryActivity signInrecoveryActivity = activity;
                String string = signInrecoveryActivity.getString(R.string.error);
                signInrecoveryActivity.progressView.setVisibility(View.GONE);
                CoreApplication.showToastMessage(string);
            }
        });
    }
}
