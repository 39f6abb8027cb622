/*
 * Checks that the package's launcher intent names SplashActivity and that the splash, built from
 * that intent on a fresh start, starts OOTB.
 */
package com.soltator.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.soltator.activities.OOTB;
import com.soltator.tools.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The launcher entry of a fresh install hands over to the onboarding (sign-in/sign-up). */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void freshInstallOpensOnboarding() throws Exception {
        // Host.start returns the Application whose package manager resolves the launcher intent.
        Application app = Host.start();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        assertEquals("com.soltator.activities.SplashActivity", launch.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> splash = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(splash, launch).setup().get();
        // Runs the work queued on the main looper, so the splash's hand-over happens before the
        // started intent is read.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("splash started nothing", next);
        assertEquals(OOTB.class.getName(), next.getComponent().getClassName());
    }
}
