/*
 * Runs the e-mail sign-up screen and the profile step that follows it in a French locale, with
 * server replies primed per test. The first two tests check how the e-mail validation answer gates
 * the Next action: a suggestion lets the second Next go on, while an error blocks it until the
 * address changes. The third releases the queued CreateUserWorker, gets a 409 for the new user,
 * and follows the resulting dialog to the sign-in screen. Replies are set before Host.start, and
 * UI state is waited on with await.
 */
package com.soltator.jobs.start;

import static com.soltator.jobs.start.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.soltator.activities.CreateNewAccountActivity;
import com.soltator.activities.NewProfileActivity;
import com.soltator.activities.SignInActivity;
import com.soltator.tools.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.net.interceptors.SessionManager;
import soltator.devserver.DevServer;
import soltator.web.app.R;

/** Creating an account by e-mail on the sign-up screen and its profile step, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-rFR")
public class CreateAccountTest {

    private DevServer server;

    @Before
    public void startServer() throws Exception {
        server = DevServer.start(0, null);
        // Set before Host.start runs in each test, so the app's calls reach this server.
        System.setProperty(SessionManager.BASE_URL_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty(SessionManager.BASE_URL_PROPERTY);
        server.stop();
        // The process also ends here, after the server is stopped.
        Host.endProcess();
    }

    @Test
    public void mistypedEmailGetsTheServersSuggestionThenGoesOn() throws Exception {
        // valid false with a suggestion_model; the screen must show that text verbatim even under
        // the French locale.
        server.put("v/9.0.0/email/_validate", "{\"suggestion_model\":\"Did you mean ann@gmail.com?\",\"valid\":false}");
        // A 403 non_existing_user on the token call is the answer the flow gets once it goes on
        // past the check.
        server.reply("v/9.0.0/oauth/token", 403, "{\"error\":{\"code\":\"non_existing_user\",\"message\":\"no user\"}}");
        Host.start();
        idle();
        CreateNewAccountActivity screen = Robolectric.buildActivity(CreateNewAccountActivity.class, new Intent()).setup().get();
        idle();
        screen.emailInput.getEditText().setText("ann@gmial.com");
        screen.passwordInput.getEditText().setText("s3cret");
        shadowOf(screen).clickMenuItem(R.id.action_next);

        await(() -> "Did you mean ann@gmail.com?".contentEquals(screen.errorText.getText()));
        // A suggestion leaves Next enabled.
        assertTrue(screen.nextMenuItem.isEnabled());
        // The validation query must begin with the typed address as the email parameter.
        assertTrue(server.lastQuery("v/9.0.0/email/_validate").startsWith("email=ann@gmial.com&"));
        // No token request may be recorded before the validation answer.
        assertNull("signed in before the check's answer", server.get("v/9.0.0/oauth/token"));

        // The second Next goes through, and the profile step receives the address as typed, not
        // the suggested one.
        shadowOf(screen).clickMenuItem(R.id.action_next);
        Intent profile = awaitStarted(screen, NewProfileActivity.class);
        assertNotNull("profile step not opened", profile);
        assertEquals("ann@gmial.com", profile.getStringExtra("email"));
    }

    @Test
    public void emailTheServerRejectsStopsTheSignUpUntilChanged() throws Exception {
        server.put("v/9.0.0/email/_validate", "{\"error\":\"This domain does not accept mail\",\"valid\":false}");
        Host.start();
        idle();
        CreateNewAccountActivity screen = Robolectric.buildActivity(CreateNewAccountActivity.class, new Intent()).setup().get();
        idle();
        screen.emailInput.getEditText().setText("ann@example.invalid");
        screen.passwordInput.getEditText().setText("s3cret");
        shadowOf(screen).clickMenuItem(R.id.action_next);

        await(() -> "This domain does not accept mail".contentEquals(screen.errorText.getText()));
        // An error, unlike a suggestion, disables Next.
        assertFalse(screen.nextMenuItem.isEnabled());
        idle();
        assertNull("signed in with a rejected e-mail", server.get("v/9.0.0/oauth/token"));
        // Editing the address enables Next again, without a new validation answer.
        screen.emailInput.getEditText().setText("ann@example.com");
        assertTrue(screen.nextMenuItem.isEnabled());
    }

    @Test
    public void profileStepTellsTheEmailHasAnAccountThenOpensTheSignIn() throws Exception {
        // Work must be set up before Host.start; the user creation in this test runs as queued
        // work.
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication(),
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        // A 409 conflict on user creation is what leads the profile step to show the dialog
        // offering sign-in.
        server.reply("v/9.0.0/users", 409, "{\"error\":{\"code\":\"conflict\",\"message\":\"e-mail taken\"}}");
        Host.start();
        idle();
        // The extras carry what the sign-up screen passes on: where it came from, the e-mail and
        // the password.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewProfileActivity.class)
                .putExtra("from", "CreateNewAccountActivity").putExtra("email", "ann@example.com").putExtra("password", "wrong");
        NewProfileActivity profile = Robolectric.buildActivity(NewProfileActivity.class, open).setup().get();
        idle();
        profile.firstNameEdit.setText("Ann");
        profile.lastNameEdit.setText("Example");
        // All fields and the terms switch are filled so that Done is accepted.
        profile.stateText.setText("California");
        profile.termsAgreeSwitch.setChecked(true);
        shadowOf(profile).clickMenuItem(R.id.action_done);
        idle();
        java.util.List<WorkInfo> work = WorkManager.getInstance(profile).getWorkInfosForUniqueWork("CreateUserWorker").get();
        assertEquals(1, work.size());
        // The CreateUserWorker stays blocked until it is released here.
        WorkManagerTestInitHelper.getTestDriver(profile).setAllConstraintsMet(work.get(0).getId());

        await(() -> existsDialog() != null);
        // Once the dialog shows, the progress dialog must be gone and Done enabled again.
        assertFalse(profile.registerProgressDialog.isShowing());
        assertTrue(profile.doneMenuItem.isEnabled());
        // The body posted to the users path must include the e-mail.
        assertTrue(server.get("v/9.0.0/users").contains("ann@example.com"));

        // Set before the button click, so any sign-in call the click makes gets a 401; the test
        // then expects the sign-in screen with the address in ARG_EMAIL.
        server.reply("v/9.0.0/oauth/token", 401, "{\"error\":{\"code\":\"invalid_credentials\",\"message\":\"no\"}}");
        existsDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent signIn = awaitStarted(profile, SignInActivity.class);
        assertNotNull("sign-in not opened", signIn);
        assertEquals("ann@example.com", signIn.getStringExtra("ARG_EMAIL"));
    }

    /** The shown "would you like to log in as ann@example.com" dialog, or null. */
    private static AlertDialog existsDialog() {
        // Scans every dialog shown so far and returns the first AlertDialog that is still showing
        // and whose message text contains the address. Returning null lets await keep polling.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            android.view.View message = dialog.findViewById(android.R.id.message);
            if (dialog instanceof AlertDialog && dialog.isShowing() && message instanceof android.widget.TextView
                    && ((android.widget.TextView) message).getText().toString().contains("ann@example.com")) return (AlertDialog) dialog;
        }
        return null;
    }
}
