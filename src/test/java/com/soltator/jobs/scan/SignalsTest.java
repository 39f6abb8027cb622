/*
 * Opens the signal screen for vintage 70 of wine 7 with price 31 and taps the positive answer. It
 * then checks that the screen is finishing, runs the queued signal work by name and reads back the
 * body the local server received on the signals path. The server's address reaches the app through
 * a system property set before the app starts.
 */
package com.soltator.jobs.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.work.ListenableWorker;

import com.soltator.CoreApplication;
import com.soltator.R;
import com.soltator.elbevik.activities.SignalsActivity;
import com.soltator.tools.Host;

import app.net.interceptors.SessionManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import soltator.devserver.DevServer;

/** A "yes" on a recommended wine closes the signal screen and sends the wine's positive signal. */
@RunWith(RobolectricTestRunner.class)
public class SignalsTest {
    private DevServer server;

    @After
    public void stop() {
        // Cleared after each test so a base URL set here does not carry over to later tests in the
        // same JVM.
        System.clearProperty(SessionManager.BASE_URL_PROPERTY);
        if (server != null) server.stop();
    }

    @Test
    public void positiveSignalReachesTheServer() throws Exception {
        server = DevServer.start(0, null);
        server.put("v/9.0.0/vintages/70", "{\"id\":70,\"year\":\"2018\",\"wine\":{\"id\":7,\"name\":\"Ripasso\"}}");
        // Set before Host.start, so the app is already pointed at this server when it starts.
        System.setProperty(SessionManager.BASE_URL_PROPERTY, server.url());
        Host.start();
        CoreApplication.instance.getWineListPreferences().edit().putLong("userId", 5L).commit();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignalsActivity.class)
                .putExtra("VINTAGE_ID", 70L).putExtra("wine_id", 7L).putExtra("price_id", 31L);
        SignalsActivity activity = Robolectric.buildActivity(SignalsActivity.class, intent).setup().get();
        activity.findViewById(R.id.positive).performClick();
        // Runs the work the click posted to the main looper, so the finish and the queued signal
        // have happened before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        ListenableWorker.Result result = MyWinesSyncTest.runWork(activity.getApplication(), "SendSignalWorkerUWP_WINE_POS7");
        assertTrue(result instanceof ListenableWorker.Result.Success);
        String sent = MyWinesSyncTest.get(server, "v/9.0.0/signals");
        // The expected value 7 and price_id 31 are the wine_id and price_id extras passed in; the
        // vintage id 70 is not part of the body.
        assertEquals("{\"type_name\":\"uwp_wine_pos\",\"value\":7,\"extras\":{\"price_id\":31}}", sent);
    }
}
