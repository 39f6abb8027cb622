/*
 * Signs in through several screens against the local server: the onboarding e-mail and password
 * steps, the showcase with one rejected and then one accepted password, a sign-in link that fills
 * only the e-mail, the recovery sign-in, and the account check screen. Another test makes the
 * account-exists check fail and expects a choice sheet that leads to account creation. startServer
 * seeds a token reply, a user 501 profile and an empty role list. Tests replace the token or
 * exists reply where they need a failure. Each test starts the app with Host.start and drives the
 * screens through the shared Steps helpers.
 */
package com.soltator.jobs.start;

import static com.soltator.jobs.start.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceFragmentCompat;

import com.soltator.CoreApplication;
import com.soltator.activities.MainActivity;
import com.soltator.activities.OOTB;
import com.soltator.activities.ProductShowcaseActivity;
import com.soltator.activities.SignInActivity;
import com.soltator.activities.SignInRecoveryActivity;
import com.soltator.activities.SplashActivity;
import com.soltator.activities.VerifyAccountActivity;
import com.soltator.settings.SettingsActivity;
import com.soltator.tools.Host;
import com.soltator.views.designcomponents.CustomTextInputFieldWithError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.net.interceptors.SessionManager;
import soltator.devserver.DevServer;
import soltator.web.app.R;

/**
 * Sign in with email and password from the onboarding screen (the settings then show the user's
 * name), the showcase and the account check, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private DevServer server;

    @Before
    public void startServer() throws Exception {
        server = DevServer.start(0, null);
        // A later reply call for the same path replaces this one, as the showcase test does with
        // its 401 and then its success.
        server.reply("v/9.0.0/oauth/token",
                "{\"access_token\":\"tok-1\",\"refresh_token\":\"ref-1\",\"expires_in\":3600}");
        // The first and last names here are what the settings screen must show after sign-in.
        server.put("v/9.0.1/users/me", "{\"id\":501,\"alias\":\"Ann Example\",\"email\":\"ann@example.com\",\"first_name\":\"Ann\",\"last_name\":\"Example\"}");
        server.put("v/9.0.0/users/501/roles", "[]");
        System.setProperty(SessionManager.BASE_URL_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty(SessionManager.BASE_URL_PROPERTY);
        server.stop();
        // The process state the test started with Host.start is ended after the server stops.
        Host.endProcess();
    }

    @Test
    public void emailAndPasswordSignInOpensMain() throws Exception {
        Host.start();
        idle();
        OOTB activity = Robolectric.buildActivity(OOTB.class, new Intent()).setup().get();
        idle();
        activity.findViewById(R.id.btn_email_continue).performClick();
        idle();

        field(activity, R.id.custom_view_email).setText("ann@example.com");
        activity.findViewById(R.id.btn_cta).performClick();
        // The password field appears only after the e-mail step's server round trip, so the test
        // polls for it.
        await(() -> activity.findViewById(R.id.custom_view_password) != null);

        // Checks that this is the password field before typing into it.
        assertEquals("Password", field(activity, R.id.custom_view_password).getBinding().textInputLayout.getHint().toString());
        field(activity, R.id.custom_view_password).setText("s3cret");
        clickVisible(activity, R.id.btn_cta);
        Intent next = awaitStarted(activity, MainActivity.class);
        assertNotNull("main screen not opened", next);
        String sent = server.get("v/9.0.0/oauth/token");
        // The token request is form-encoded, so the @ in the e-mail appears as %40; the grant type
        // must be password.
        assertTrue(sent, sent.contains("grant_type=password") && sent.contains("username=ann%40example.com")
                && sent.contains("password=s3cret"));
        // The access token comes from the token reply and the id 501 from the users/me reply.
        assertEquals("tok-1", SessionManager.oauth.getAccessToken());
        assertEquals(501L, CoreApplication.getUserId());
        // A settings screen built after sign-in must show the names from users/me, which shows the
        // profile was stored.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, new Intent()).setup().get();
        idle();
        PreferenceFragmentCompat shown = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals("Ann", ((EditTextPreference) shown.findPreference("pref_key_first_name")).getText());
        assertEquals("Example", ((EditTextPreference) shown.findPreference("pref_key_last_name")).getText());
    }

    @Test
    public void showcaseSignInTellsAWrongPasswordThenSignsIn() throws Exception {
        Host.start();
        idle();
        ProductShowcaseActivity showcase = Robolectric.buildActivity(ProductShowcaseActivity.class, new Intent()).setup().get();
        showcase.findViewById(R.id.txtIHaveAnAccount).performClick();
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, awaitStarted(showcase, SignInActivity.class)).setup().get();
        signIn.emailInput.setText("ann@example.com");
        signIn.passwordInput.getEditText().setText("wrong");
        // Switching the token reply to a 401 before the tap makes this attempt fail with
        // invalid_credentials.
        server.reply("v/9.0.0/oauth/token", 401, "{\"error\":{\"code\":\"invalid_credentials\",\"message\":\"no\"}}");
        shadowOf(signIn).clickMenuItem(R.id.action_signin);
        // contentEquals compares the shown CharSequence with the wrong-password string, whatever
        // text type the view holds.
        await(() -> signIn.getString(R.string.the_password_is_not_correct).contentEquals(signIn.errorText.getText()));

        // Restoring the success reply before the second tap lets the same screen sign in without
        // being rebuilt.
        server.reply("v/9.0.0/oauth/token", "{\"access_token\":\"tok-1\",\"refresh_token\":\"ref-1\",\"expires_in\":3600}");
        signIn.passwordInput.getEditText().setText("s3cret");
        shadowOf(signIn).clickMenuItem(R.id.action_signin);
        await(signIn::isFinishing);
        // RESULT_OK tells the caller that the sign-in succeeded.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(signIn).getResultCode());
        assertEquals(501L, CoreApplication.getUserId());
    }

    /** A sign-in link opens the sign-in with its e-mail filled in; the user's typed password signs in and the link goes on to the main screen. */
    @Test
    public void signInLinkFillsTheEmailAndSignsInWithTheTypedPassword() throws Exception {
        Host.start();
        idle();
        // The link's path holds both an e-mail and a password segment; only the e-mail is expected
        // to be filled in.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.soltator.com/sign_in/ann@example.com/s3cret"));
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, link).setup().get();
        idle();
        assertEquals("ann@example.com", signIn.emailInput.getText());
        assertEquals("", signIn.passwordInput.getText());
        // Opening the link must not sign in on its own: the token path has no recorded request
        // until the tap.
        assertNull("nothing is sent before the user signs in", server.get("v/9.0.0/oauth/token"));
        signIn.passwordInput.getEditText().setText("s3cret");
        shadowOf(signIn).clickMenuItem(R.id.action_signin);
        await(signIn::isFinishing);
        assertEquals(501L, CoreApplication.getUserId());
        // Main must receive the same link data, so the link can carry on after sign-in.
        assertEquals(link.getData(), awaitStarted(signIn, MainActivity.class).getData());
    }

    /** The recovery sign-in, opened with the lost account's e-mail as its starters open it, shows Log in; a tap sends the typed password. */
    @Test
    public void recoverySignInSendsTheTypedPassword() throws Exception {
        Host.start();
        idle();
        // Only the recovered e-mail is passed as an extra; the password is typed below.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SignInRecoveryActivity.class).putExtra("recovered_email", "ann@example.com");
        SignInRecoveryActivity recovery = Robolectric.buildActivity(SignInRecoveryActivity.class, open).setup().visible().get();
        idle();
        recovery.passwordInput.getEditText().setText("s3cret");
        View logIn = recovery.findViewById(R.id.action_signin);
        assertNotNull("Log in not shown", logIn);
        logIn.performClick();
        // The confirm dialog showing marks the end of the attempt, so the token request can be
        // read after it.
        await(() -> recovery.confirmDialog.isShowing());
        String sent = server.get("v/9.0.0/oauth/token");
        assertTrue(sent, sent.contains("username=ann%40example.com") && sent.contains("password=s3cret"));
    }

    @Test
    public void failedAccountCheckOffersTheChoiceThenCreatesAnAccount() throws Exception {
        // A 500 on the exists check makes the lookup fail; the flow must then offer the choice
        // sheet instead of either step.
        server.reply("v/9.0.0/users/_exists", 500, "{\"error\":{\"code\":\"internal\",\"message\":\"down\"}}");
        Host.start();
        idle();
        OOTB activity = Robolectric.buildActivity(OOTB.class, new Intent()).setup().get();
        idle();
        activity.findViewById(R.id.btn_email_continue).performClick();
        idle();
        field(activity, R.id.custom_view_email).setText("ann@example.com");
        clickVisible(activity, R.id.btn_cta);

        // The sheet is a dialog fragment found by tag, and its views live in the dialog's window,
        // not in the activity.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("CustomGenericBottomSheetDialogFragment") != null);
        View sheet = ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("CustomGenericBottomSheetDialogFragment")).getDialog().getWindow().getDecorView();
        assertEquals(activity.getString(R.string.what_would_you_like_to_do), ((android.widget.TextView) sheet.findViewById(R.id.tv_title)).getText().toString());
        // The sheet's main button must lead to account creation, shown by the
        // CreatePasswordFragment tag.
        sheet.findViewById(R.id.btn_cta).performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("CreatePasswordFragment") != null);
    }

    @Test
    public void verifyAccountGoesOnAfterItsSignIn() throws Exception {
        Host.start();
        idle();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VerifyAccountActivity.class).putExtra("email", "ann@example.com");
        VerifyAccountActivity verify = Robolectric.buildActivity(VerifyAccountActivity.class, open).setup().get();
        verify.passwordEdit.setText("s3cret");
        // Next must sign in with the typed password and then start the splash.
        shadowOf(verify).clickMenuItem(R.id.action_next);
        assertNotNull("splash not opened", awaitStarted(verify, SplashActivity.class));
        assertEquals(501L, CoreApplication.getUserId());
    }
}
