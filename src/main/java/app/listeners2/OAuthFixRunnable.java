/*
 * Repairs a splash-screen login. It blocks on synchronous Retrofit execute() calls and
 * Thread.sleep, then returns to the UI with runOnUiThread. A password login requests a
 * password-grant token, merges the user with it, records the result as an analytics event, waits a
 * remotely configured delay and posts follow-up work. Other logins pass the email to the sign-in
 * recovery screen and finish the splash screen. A rejected token request or any exception marks
 * the fix as impossible and resumes startup.
 */
package app.listeners2;
import retrofit2.Response;

import android.content.Intent;
import android.util.Log;

import app.analytics.EventTracker;
import app.campaign2.RemoteConfigManager2;
import reporting.ErrorReporter;
import app.listeners2.ActivityRunnable;

import com.soltator.activities.SignInRecoveryActivity;
import com.soltator.activities.SplashActivity;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.util.concurrent.TimeUnit;

public final class OAuthFixRunnable implements Runnable {

    public final SplashActivity activity;
    public final boolean passwordLogin;
    public final String email;

    public OAuthFixRunnable(SplashActivity splashActivity, boolean passwordLogin, String email) {
        this.activity = splashActivity;
        this.passwordLogin = passwordLogin;
        this.email = email;
    }

    @Override
    public final void run() {
        SplashActivity activity = this.activity;
        boolean passwordLogin = this.passwordLogin;
        String email = this.email;
        try {
            // The flag is cleared before any network call, so it ends up false whichever path
            // follows.
            activity.preferences.edit().putBoolean("check_oauth_chaos_registered", false).apply();
            if (passwordLogin) {
                SoltatorGoRestInterface restInterface = activity.restInterface;
                Response response = restInterface.requestOAuthTokenLogin("password", email, "", "YOUR_CLIENT_ID",
                        "YOUR_CLIENT_SECRET").execute();
                if (response.isSuccessful()) {
                    OAuth oAuth = (OAuth) response.body();
                    // A successful token response is expected to carry a body; a null body throws
                    // here and is handled by the catch block.
                    if (activity.restInterface.mergeUser(oAuth.getAccessToken(), 0).execute().isSuccessful()) {
                        activity.eventTracker.trackEvent(EventTracker.EventName.APP_LOGIN_FIX, "Flow", "Unregistered", "result", "Success", "email", email,
                                "grantType", "password");
                    } else {
                        activity.eventTracker.trackEvent(EventTracker.EventName.APP_LOGIN_FIX, "Flow", "Unregistered", "result", "Failure", "email", email,
                                "grantType", "password");
                    }
                    // Only the in-progress flag is cleared on this path; loginFixPossible keeps
                    // its value.
                    activity.loginFixInProgress = false;
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    RemoteConfigManager2 remoteConfigManager2 = activity.remoteConfig;
                    // The remote value is in seconds, so a value of 3 becomes a 3000 ms sleep on
                    // the current thread.
                    Thread.sleep(timeUnit.toMillis(remoteConfigManager2.getLong("oauth_fix_first_update_delay")));
                    activity.runOnUiThread(new ActivityRunnable(activity, 13));
                } else {
                    // A rejected token request resumes startup at once, with no analytics event
                    // and no delay.
                    activity.loginFixPossible = false;
                    activity.continueStartup();
                }
            } else {
                Intent intent = new Intent(activity, SignInRecoveryActivity.class);
                intent.putExtra("recovered_email", email);
                activity.startActivity(intent);
                activity.finish();
            }
        } catch (Exception e) {
            // Any failure, including an interrupted sleep or a failed merge call, is logged and
            // reported, then ends the fix and continues startup.
            Log.e("SplashActivity", "Exception: " + e);
            ErrorReporter.getInstance().recordException(e);
            activity.loginFixInProgress = false;
            activity.loginFixPossible = false;
            activity.continueStartup();
        }
    }
}
