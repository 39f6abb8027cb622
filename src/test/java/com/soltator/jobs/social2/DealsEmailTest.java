/*
 * Submits the deals landing page twice, first with a malformed address and then with a valid one.
 * It watches what Net records at the email-subscription path. setUp puts WorkManager in test mode
 * with a synchronous executor before the activity is built. The first submit must send nothing.
 * The second must send a form body whose first field is the address, after which the confirmation
 * view turns visible.
 */
package com.soltator.jobs.social2;

import com.soltator.jobs.social.Net;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.Button;

import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.soltator.activities.DealsSubscribeLandingActivity;
import com.soltator.tools.Host;
import com.soltator.views.designcomponents.CustomTextInputFieldWithError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import soltator.web.app.R;

/** The deals-email landing page signs an address up for the deals mail. */
@RunWith(RobolectricTestRunner.class)
public class DealsEmailTest {
    private Net net;

    @Before
    public void setUp() throws Exception {
        Application app = Host.start();
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        net = new Net();
    }

    @After
    public void tearDown() {
        net.stop();
    }

    @Test
    public void subscribesAnAddressToTheDealsMail() throws Exception {
        DealsSubscribeLandingActivity screen = Robolectric.buildActivity(DealsSubscribeLandingActivity.class).setup().get();
        CustomTextInputFieldWithError email = screen.findViewById(R.id.user_email);
        Button subscribe = screen.findViewById(R.id.subscribe_button);
        email.setText("not an address");
        subscribe.performClick();
        // Read right after the click with no wait: lastQuery stays null while no request has
        // reached the path.
        assertNull("nothing sent for a bad address", net.server.lastQuery("v/9.0.0/email_subscription"));

        email.setText("ana@example.com");
        subscribe.performClick();
        Net.await(() -> net.server.lastQuery("v/9.0.0/email_subscription") != null);
        // The body is URL-decoded because the @ is percent-encoded in a form body. The prefix
        // ending in & requires email to be the first of several fields.
        assertTrue(java.net.URLDecoder.decode(net.server.lastQuery("v/9.0.0/email_subscription"), "UTF-8").startsWith("email=ana@example.com&"));
        Net.await(() -> screen.findViewById(R.id.confirmation).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.confirmation).getVisibility());
    }
}
