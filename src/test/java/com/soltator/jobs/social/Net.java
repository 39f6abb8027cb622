package com.soltator.jobs.social;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.soltator.tools.Host;

import app.net.interceptors.SessionManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import soltator.devserver.DevServer;

/** The server stand-in for one test, and waiting on the main looper for the app's callbacks. */
public final class Net {
    public final DevServer server;

    public Net() throws Exception {
        server = DevServer.start(0, null);
        System.setProperty(SessionManager.BASE_URL_PROPERTY, server.url());
    }

    public void stop() {
        System.clearProperty(SessionManager.BASE_URL_PROPERTY);
        server.stop();
    }

    /** What the server holds at path (a POST/PUT leaves its body there), or null. */
    public String held(String path) {
        return server.get(path);
    }

    /** Starts the app with WorkManager's test queue: queued work runs once its constraints are met. */
    public static Application startWithTestWork() throws Exception {
        Application app = Host.start();
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        return app;
    }

    /** Signs userId in as the app keeps a registered user: id, access token and e-mail. */
    public static void signIn(long userId) {
        com.soltator.CoreApplication.instance.getWineListPreferences().edit().putLong("userId", userId).putString("access_token", "tok")
                .putString("prefs_email", "user" + userId + "@example.com").commit();
    }

    /** Measures and lays the screen out at 1080x1920, as a device draws it, so list rows exist. */
    public static void layOut(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Measures and lays the screen out at the display's size (the test's qualifiers), as the phone draws it; returns its root. */
    public static View layOutAtDisplaySize(Activity screen) {
        DisplayMetrics size = screen.getResources().getDisplayMetrics();
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(size.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, size.widthPixels, size.heightPixels);
        return root;
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        await(done, Duration.ZERO);
    }

    /**
     * As await, with the main looper's clock moving on with the wait as a device's does: the image loader hands
     * its results over in timed batches, and a scan matched before its screen listens shows its success for a second.
     */
    public static void awaitAsTimePasses(BooleanSupplier done) throws InterruptedException {
        await(done, Duration.ofMillis(25));
    }

    /** Runs the main looper's due work every 25 ms of real time, its clock moved on by step each time, until done or a minute passes. */
    private static void await(BooleanSupplier done, Duration step) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
