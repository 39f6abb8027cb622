/*
 * Drives Google and Facebook sign-in through the onboarding, showcase and sign-in screens under
 * Robolectric, against a local DevServer that answers the profile and roles paths and whose
 * oauth/token reply each test sets. Each test starts the app with Host.start, builds a screen and
 * feeds it a provider result: a Google account handed back through receiveResult, or a Facebook
 * AccessToken with a profile. It then polls with the Steps helpers until the next screen starts or
 * a dialog appears. A 403 forbidden token reply leads to the existing-e-mail sheet or the social
 * dialog, and a TOKEN reply leads on with user 501 stored. The PlayServicesToken shadow makes
 * GoogleAuthUtil.getToken return g-token, and setup sets the server's URL as a system property
 * that teardown clears.
 */
package com.soltator.jobs.start;

import static com.soltator.jobs.start.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.AccessToken;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.soltator.CoreApplication;
import com.soltator.activities.MainActivity;
import com.soltator.activities.OOTB;
import com.soltator.activities.ProductShowcaseActivity;
import com.soltator.activities.SignInActivity;
import com.soltator.tools.Host;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashSet;

import app.net.interceptors.SessionManager;
import soltator.devserver.DevServer;
import soltator.web.app.R;

/**
 * Continuing with Google or Facebook, against the server stand-in (the providers' own sign-in
 * screens hand their account and token to the app as their SDKs do).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SocialSignInTest.PlayServicesToken.class)
public class SocialSignInTest {

    /**
     * A token grant the app accepts; the tests pair it with the users/me reply put in setup, whose
     * id 501 they then expect from CoreApplication.getUserId.
     */
    private static final String TOKEN = "{\"access_token\":\"tok-1\",\"refresh_token\":\"ref-1\",\"expires_in\":3600}";
    /**
     * The token path answers this with a 403, which the app meets with the existing-e-mail sheet
     * on onboarding or the social dialog elsewhere.
     */
    private static final String REFUSED = "{\"error\":{\"code\":\"forbidden\",\"message\":\"e-mail account\"}}";

    private DevServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 leaves the port to the system, so the URL is read back from server.url() rather
        // than fixed.
        server = DevServer.start(0, null);
        // The paths must match what the app requests, including the differing versions 9.0.1 and
        // 9.0.0.
        server.put("v/9.0.1/users/me", "{\"id\":501,\"alias\":\"Ann Example\",\"email\":\"ann@example.com\"}");
        server.put("v/9.0.0/users/501/roles", "[]");
        // Points SessionManager's base URL at the local server; it must be set before each test
        // starts the app with Host.start.
        System.setProperty(SessionManager.BASE_URL_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        // Clearing the property, stopping the server and ending the process keep one test's URL,
        // replies and app state out of the next.
        System.clearProperty(SessionManager.BASE_URL_PROPERTY);
        server.stop();
        Host.endProcess();
    }

    @Test
    public void googleResultSignsIn() throws Exception {
        // The token request succeeds at once, so no e-mail sheet comes between Google's result and
        // the main screen.
        server.reply("v/9.0.0/oauth/token", TOKEN);
        OOTB activity = signInWithGoogle();
        assertNotNull("main screen not opened", awaitStarted(activity, MainActivity.class));
        // Google's account id g-1, built in signInWithGoogle, is saved under googleplus_user_id
        // once the sign-in completes.
        assertEquals("g-1", CoreApplication.instance.getWineListPreferences().getString("googleplus_user_id", null));
        // What the app sent to the token path must carry the token the PlayServicesToken shadow
        // returns.
        assertTrue(server.get("v/9.0.0/oauth/token").contains("g-token"));
        assertEquals(501L, CoreApplication.getUserId());
    }

    @Test
    public void googleForAnEmailAccountOffersTheLogInThenSignsIn() throws Exception {
        // With the token refused as forbidden, the Google attempt falls through to the
        // existing-e-mail sheet.
        server.reply("v/9.0.0/oauth/token", 403, REFUSED);
        OOTB activity = signInWithGoogle();
        logInFromSheet(activity);

        // Swapped before the password is entered, so the second token request, the password
        // log-in, succeeds.
        server.reply("v/9.0.0/oauth/token", TOKEN);
        field(activity, R.id.custom_view_password).setText("s3cret");
        clickVisible(activity, R.id.btn_cta);
        assertNotNull("main screen not opened", awaitStarted(activity, MainActivity.class));
        // The password grant sends the e-mail as username, form-encoded so @ becomes %40.
        assertTrue(server.get("v/9.0.0/oauth/token").contains("username=ann%40example.com"));
        assertEquals(501L, CoreApplication.getUserId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void facebookForAnEmailAccountOffersTheLogIn() throws Exception {
        server.reply("v/9.0.0/oauth/token", 403, REFUSED);
        Host.start();
        idle();
        OOTB activity = Robolectric.buildActivity(OOTB.class, new Intent()).setup().get();
        idle();
        // Facebook SDK's constructor: token f-token, application id 1234, user id f-1, with null
        // permissions, source and times; the d_2 call below then gets this current token.
        AccessToken.setCurrentAccessToken(new AccessToken("f-token", "1234", "f-1", null, null, null, null, null, null, null));
        // Facebook's answer to the profile request the login makes.
        new com.facebook.login.d_2(5, activity.getFacebookCallbackHolder(), activity)
                .onCompleted(new JSONObject("{\"id\":\"f-1\",\"email\":\"ann@example.com\"}"), null);
        // The refused token request leads to the same sheet as Google's, naming the e-mail from
        // the profile JSON.
        logInFromSheet(activity);
    }

    @Test
    public void socialResultsReachTheShowcaseAndTheSignIn() throws Exception {
        // Idling after Host.start runs the app's start-up work before the showcase is built.
        Host.start();
        idle();
        // The controller is kept so the showcase can be paused, stopped and destroyed before the
        // sign-in screen is built.
        ActivityController<ProductShowcaseActivity> opened = Robolectric.buildActivity(ProductShowcaseActivity.class, new Intent()).setup();
        ProductShowcaseActivity showcase = opened.get();
        server.reply("v/9.0.0/oauth/token", 403, REFUSED);
        showcase.onGoogleSignInResult("ann@example.com", "g-token");
        await(() -> socialDialog(showcase) != null);
        // Dismissed at once, so the second attempt begins with no dialog on screen.
        socialDialog(showcase).dismissNow();

        server.reply("v/9.0.0/oauth/token", TOKEN);
        showcase.onGoogleSignInResult("ann@example.com", "g-token");
        assertNotNull("main screen not opened", awaitStarted(showcase, MainActivity.class));
        // The showcase finishes itself after starting the main screen.
        assertTrue(showcase.isFinishing());
        opened.pause().stop().destroy();

        // The stored facebook_user_id matches the user id f-1 of the AccessToken set next.
        CoreApplication.instance.getWineListPreferences().edit().putString("facebook_user_id", "f-1").commit();
        AccessToken.setCurrentAccessToken(new AccessToken("f-token", "1234", "f-1", null, null, null, null, null, null, null));
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, new Intent()).setup().get();
        server.reply("v/9.0.0/oauth/token", 403, REFUSED);
        // With the refusal in place, the token request made with the current AccessToken ends in
        // the social dialog.
        signIn.onFacebookProfile(null, true);
        await(() -> socialDialog(signIn) != null);
        // The token request carried the Facebook token f-token set above.
        assertTrue(server.get("v/9.0.0/oauth/token").contains("f-token"));

        server.reply("v/9.0.0/oauth/token", TOKEN);
        signIn.onFacebookProfile(null, true);
        await(signIn::isFinishing);
        // SignInActivity reports success with RESULT_OK and finishes, and the waiting loop relies
        // on isFinishing for that.
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());
        assertEquals(501L, CoreApplication.getUserId());
    }

    /** Continue with Google on the onboarding; Google's sign-in screen hands back Ann's account. */
    private static OOTB signInWithGoogle() throws Exception {
        Host.start();
        idle();
        OOTB activity = Robolectric.buildActivity(OOTB.class, new Intent()).setup().get();
        idle();
        // The click starts Google's sign-in screen for a result; its intent is taken back so
        // receiveResult answers that same request.
        activity.findViewById(R.id.btn_google_continue).performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g-1", null, "ann@example.com", "Ann Example", "Ann", "Example", null, 0L, "g-1", new HashSet<>());
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        return activity;
    }

    /** The existing-e-mail sheet names Ann's address, and its "Log me in" opens the password step. */
    private void logInFromSheet(OOTB activity) throws InterruptedException {
        // The sheet appears only after the app has asked users/_exists about the e-mail, so that
        // request is checked right after.
        await(() -> sheet(activity) != null);
        assertTrue(server.get("v/9.0.0/users/_exists").contains("ann@example.com"));
        // The sheet has its own dialog window, so its views are found from that window's decor
        // view rather than the activity's.
        View sheet = sheet(activity).getDialog().getWindow().getDecorView();
        assertTrue(((TextView) sheet.findViewById(R.id.tv_message)).getText().toString().contains("ann@example.com"));
        sheet.findViewById(R.id.btn_cta).performClick();
        // The password field exists only once the password step is shown, which shows the sheet's
        // button was handled.
        await(() -> activity.findViewById(R.id.custom_view_password) != null);
    }

    /** Google Play services' token for the account (Robolectric has no Play services to ask). */
    @Implements(GoogleAuthUtil.class)
    public static class PlayServicesToken {
        @Implementation
        protected static String getToken(Context context, Account account, String scope) {
            // Every call returns g-token, whatever the account and scope, so the tests can look
            // for it in the token request.
            return "g-token";
        }
    }

    private static DialogFragment sheet(FragmentActivity activity) {
        // Null until the sheet is shown, which the await conditions rely on.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CustomGenericBottomSheetDialogFragment");
    }

    private static DialogFragment socialDialog(FragmentActivity activity) {
        // Null until the social dialog is shown; the await loops poll for it.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SocialMediaDialogFragment");
    }
}
