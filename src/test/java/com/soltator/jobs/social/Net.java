package com.soltator.jobs.social;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.net.interceptors.SessionManager;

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

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
