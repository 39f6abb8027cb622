/*
 * Drives the onboarding screen from the e-mail step to the password step, taps the sign-in link
 * option, and checks the request that follows. The tap must queue exactly one unique work item
 * named NewPasswordWorker. Once the test driver releases that work it must succeed and send a
 * reminder-flow query for the typed address to the local server, and the link-sent step must be on
 * screen. Each test gets its own server, whose URL goes into the SessionManager base-URL property
 * before the app starts and is cleared afterwards.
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

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.net.interceptors.SessionManager;
import soltator.devserver.DevServer;
import soltator.web.app.R;

/** A user who forgot the password asks for a sign-in link from the sign-in step. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {

    private DevServer server;

    @Before
    public void startServer() throws Exception {
        // A new server per test keeps replies and recorded queries from one test out of the next.
        server = DevServer.start(0, null);
        System.setProperty(SessionManager.BASE_URL_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        // Clearing the property before stopping keeps a later test from reading the address of a
        // server that no longer runs.
        System.clearProperty(SessionManager.BASE_URL_PROPERTY);
        server.stop();
    }

    @Test
    public void forgottenPasswordSendsASignInLink() throws Exception {
        // With a synchronous executor, released work runs during the driver call, so its state can
        // be read right after without polling.
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication(),
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        Host.start();
        idle();
        OOTB activity = Robolectric.buildActivity(OOTB.class, new Intent()).setup().get();
        idle();
        activity.findViewById(R.id.btn_email_continue).performClick();
        idle();
        field(activity, R.id.custom_view_email).setText("ann@example.com");
        clickVisible(activity, R.id.btn_cta);
        // The password field is added only after the e-mail step gets an answer, so the test polls
        // for it instead of idling once.
        await(() -> activity.findViewById(R.id.custom_view_password) != null);

        idle();
        clickVisible(activity, R.id.tv_email_magic_link);
        idle();
        // A single entry under this unique name shows that one tap queued the request exactly
        // once.
        java.util.List<WorkInfo> work = WorkManager.getInstance(activity).getWorkInfosForUniqueWork("NewPasswordWorker").get();
        assertEquals(1, work.size());
        // The work stays enqueued until the test driver marks its constraints met; only then does
        // it run.
        WorkManagerTestInitHelper.getTestDriver(activity).setAllConstraintsMet(work.get(0).getId());
        idle();

        assertEquals(WorkInfo.State.SUCCEEDED,
                WorkManager.getInstance(activity).getWorkInfoById(work.get(0).getId()).get().getState());
        // Only the prefix is checked: the reminder flow and the e-mail as typed; whatever follows
        // the last ampersand may vary.
        assertTrue(server.lastQuery("v/9.0.0/users/_login_link").startsWith("flow=reminder&email=ann@example.com&"));
        // tv_resend exists only once the link-sent step is showing.
        assertNotNull("link step not shown", activity.findViewById(R.id.tv_resend));
    }

}
