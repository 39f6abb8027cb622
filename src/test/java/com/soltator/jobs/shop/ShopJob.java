package com.soltator.jobs.shop;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.soltator.tools.Host;

import org.junit.After;
import org.junit.Before;

import java.util.function.BooleanSupplier;

import app.net.interceptors.SessionManager;
import soltator.devserver.DevServer;

/** The server stand-in, the host's start and a wait that lets the main looper and the network run. */
public abstract class ShopJob {

    protected DevServer server;

    @Before
    public void startServer() throws Exception {
        server = DevServer.start(0, null);
        System.setProperty(SessionManager.BASE_URL_PROPERTY, server.url());
        Host.start();
    }

    @After
    public void stopServer() {
        System.clearProperty(SessionManager.BASE_URL_PROPERTY);
        server.stop();
        Host.endProcess();
    }

    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger put down and lifted at one spot of the view. */
    protected static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger on the middle of the view where it shows in its window. */
    protected static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        tap(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    /** What the server holds at path, or null. */
    protected String held(String path) {
        return server.get(path);
    }

    protected static String cart(long id, long merchantId, long itemId) {
        return "{\"id\":" + id + ",\"merchant_id\":" + merchantId + ",\"merchant\":{\"id\":" + merchantId
                + ",\"name\":\"Shop " + merchantId + "\"},\"shipping_country\":\"us\",\"valid\":true,\"total_bottle_count\":2,"
                + "\"items\":[{\"id\":" + itemId + ",\"valid\":true,\"bottle_count\":2,\"price_id\":" + (itemId + 1)
                + ",\"price\":{\"id\":" + (itemId + 1) + ",\"amount\":12.5},\"vintage\":{\"id\":" + (itemId + 2) + ",\"year\":\"2018\",\"name\":\"Clos Example 2018\",\"image\":{\"variations\":{}},"
                + "\"wine\":{\"id\":" + (itemId + 3) + ",\"name\":\"Clos Example\"}}}]}";
    }
}
