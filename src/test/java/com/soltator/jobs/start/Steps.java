package com.soltator.jobs.start;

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
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import app.net.interceptors.SessionManager;
import soltator.devserver.DevServer;
import soltator.web.app.R;

/** The steps the sign-in screens' tests take on OOTB and the looper. */
public final class Steps {
    private Steps() {
    }

    /** The started screen of that class, skipping others (the hint picker the email step opens). */
    static Intent awaitStarted(android.app.Activity activity, Class<?> screen) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end; ) {
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) return next;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }

    static CustomTextInputFieldWithError field(OOTB activity, int id) {
        CustomTextInputFieldWithError field = activity.findViewById(id);
        assertNotNull(field);
        return field;
    }

    /** Clicks the shown view of that id (each step keeps its own call-to-action button). */
    static void clickVisible(OOTB activity, int id) {
        View root = activity.getWindow().getDecorView();
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        collect(root, id, found);
        for (View v : found) {
            if (v.isShown()) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no shown view " + id);
    }

    public static void collect(View v, int id, java.util.List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), id, out);
        }
    }

    /** Runs the main looper; the clock moves on past the buttons' double-click guard. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** User 501 signed in, as the sign-in leaves it: the user id and the token stored. */
    static void signedIn() {
        CoreApplication.instance.getWineListPreferences().edit().putLong("userId", 501L).commit();
        SessionManager.saveOAuthToken(new com.soltator.restmanager.jsonModels.OAuth("tok-1", "ref-1", 3600L));
    }

    /** Lets the test WorkManager run the work of those tags now (their network constraint met). */
    static boolean runWork(android.content.Context context, String... tags) {
        try {
            for (String tag : tags) {
                for (androidx.work.WorkInfo work : androidx.work.WorkManager.getInstance(context).getWorkInfosByTag(tag).get()) {
                    if (!work.getState().isFinished()) {
                        androidx.work.testing.WorkManagerTestInitHelper.getTestDriver(context).setAllConstraintsMet(work.getId());
                    }
                }
            }
            return true;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper run while the view model's background work talks to the server. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
