package com.soltator.jobs.social2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.net.interceptors.SessionManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import soltator.devserver.DevServer;

/** The server stand-in for one test, and waiting on the main looper for the app's callbacks. */
final class Net {
    final DevServer server;

    Net() throws Exception {
        server = DevServer.start(0, null);
        System.setProperty(SessionManager.BASE_URL_PROPERTY, server.url());
    }

    void stop() {
        System.clearProperty(SessionManager.BASE_URL_PROPERTY);
        server.stop();
    }

    /** What the server holds at path (a POST/PUT leaves its body there), or null. */
    String held(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        if (c.getResponseCode() != 200) return null;
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
