/*
 * Takes a new user in the fr-FR locale through the onboarding e-mail, password, name and terms
 * steps. The server answers the exists check with 404, so the flow goes on to account creation.
 * The final tap must queue one unique work item named CreateUserWorker. Once that work is
 * released, the users path and the token path must both have a recorded request and main must
 * start. The stored user id must be 502, taken from the created-user reply. The synchronous
 * executor runs the released work during the driver call, and the base-URL property is set per
 * test.
 */
package com.soltator.jobs.start;

import static com.soltator.jobs.start.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.soltator.CoreApplication;
import com.soltator.activities.MainActivity;
import com.soltator.activities.OOTB;
import com.soltator.tools.Host;
import com.soltator.views.designcomponents.CustomTextInputFieldWithError;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.net.interceptors.SessionManager;
import soltator.devserver.DevServer;
import soltator.web.app.R;

/** A user in France signs up with email and password from the onboarding screen, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-rFR")
public class SignUpTest {

    private DevServer server;

    @Before
    public void startServer() throws Exception {
        server = DevServer.start(0, null);
        // The 404 on the exists check marks the e-mail as unknown, so the name step follows the
        // password instead of main.
        server.reply("v/9.0.0/users/_exists", 404, "{\"error\":{\"code\":\"not_found\",\"message\":\"no user\"}}");
        // The created user's country is fr, matching the fr-FR qualifier the class runs with.
        server.reply("v/9.0.0/users", "{\"id\":502,\"alias\":\"Bo Example\",\"email\":\"bo@example.com\",\"address\":{\"country\":\"fr\"}}");
        server.reply("v/9.0.0/oauth/token",
                "{\"access_token\":\"tok-1\",\"refresh_token\":\"ref-1\",\"expires_in\":3600}");
        server.put("v/9.0.1/users/me", "{\"id\":502,\"alias\":\"Bo Example\",\"email\":\"bo@example.com\"}");
        server.put("v/9.0.0/users/502/roles", "[]");
        System.setProperty(SessionManager.BASE_URL_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty(SessionManager.BASE_URL_PROPERTY);
        server.stop();
    }

    @Test
    public void emailAndPasswordSignUpOpensMain() throws Exception {
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication(),
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        Host.start();
        idle();
        OOTB activity = Robolectric.buildActivity(OOTB.class, new Intent()).setup().get();
        idle();
        activity.findViewById(R.id.btn_email_continue).performClick();
        idle();

        field(activity, R.id.custom_view_email).setText("bo@example.com");
        clickVisible(activity, R.id.btn_cta);
        // The password step appears only once the exists check answers, so the test polls for it.
        await(() -> activity.findViewById(R.id.custom_view_password) != null);
        field(activity, R.id.custom_view_password).setText("s3cret");
        clickVisible(activity, R.id.btn_cta);
        // Polling for the first-name field confirms the 404 sent the flow to sign-up.
        await(() -> activity.findViewById(R.id.custom_view_first_name) != null);

        field(activity, R.id.custom_view_first_name).setText("Bo");
        field(activity, R.id.custom_view_last_name).setText("Example");
        ((android.widget.CompoundButton) activity.findViewById(R.id.switch_tnc)).setChecked(true);
        idle();
        clickVisible(activity, R.id.btn_cta);
        idle();
        // One entry under this unique name shows the tap queued the account creation once.
        java.util.List<WorkInfo> work = WorkManager.getInstance(activity).getWorkInfosForUniqueWork("CreateUserWorker").get();
        assertEquals(1, work.size());
        // Releasing the constraints runs the creation synchronously; main is started after it.
        WorkManagerTestInitHelper.getTestDriver(activity).setAllConstraintsMet(work.get(0).getId());

        Intent next = awaitStarted(activity, MainActivity.class);
        assertNotNull("main screen not opened", next);
        String created = server.get("v/9.0.0/users");
        // The create body must carry the typed e-mail and first name as JSON fields.
        assertTrue(created, created.contains("\"email\":\"bo@example.com\"") && created.contains("\"first_name\":\"Bo\""));
        assertTrue(server.get("v/9.0.0/oauth/token").contains("grant_type=password"));
        // 502 is the id from the users reply, so the app keeps the created user's id.
        assertEquals(502L, CoreApplication.getUserId());
    }

}
