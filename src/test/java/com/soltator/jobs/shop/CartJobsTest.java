package com.soltator.jobs.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.soltator.elbevik.ShoppingCartsOverviewFragment;
import com.soltator.elbevik.activities.ShoppingCartActivity;
import com.soltator.tools.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import app.campaign2.CartRepository;
import app.net.interceptors.SessionManager;
import soltator.devserver.DevServer;

/** J1 carts: the cart screen loads every cart from the server and shows the overview of several. */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {

    private DevServer server;

    @Before
    public void setUp() throws Exception {
        server = DevServer.start(0, null);
        System.setProperty(SessionManager.BASE_URL_PROPERTY, server.url());
        Host.start();
    }

    @After
    public void tearDown() {
        System.clearProperty(SessionManager.BASE_URL_PROPERTY);
        server.stop();
        Host.endProcess();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String cart(long id, long merchantId, long itemId) {
        return "{\"id\":" + id + ",\"merchant_id\":" + merchantId + ",\"merchant\":{\"id\":" + merchantId
                + ",\"name\":\"Shop " + merchantId + "\"},\"shipping_country\":\"us\",\"valid\":true,\"total_bottle_count\":2,"
                + "\"items\":[{\"id\":" + itemId + ",\"valid\":true,\"bottle_count\":2,\"price_id\":" + (itemId + 1)
                + ",\"vintage\":{\"id\":" + (itemId + 2) + ",\"year\":\"2018\",\"name\":\"Clos Example 2018\","
                + "\"wine\":{\"id\":" + (itemId + 3) + ",\"name\":\"Clos Example\"}}}]}";
    }

    @Test
    public void cartScreenLoadsAllCartsAndShowsTheOverview() throws Exception {
        server.put("v/9.0.0/carts", "[" + cart(11, 5, 1101) + "," + cart(12, 6, 1201) + "]");
        ActivityController<ShoppingCartActivity> controller = Robolectric.buildActivity(ShoppingCartActivity.class).setup();
        ShoppingCartActivity activity = controller.get();
        await(() -> CartRepository.getCarts().size() == 2
                && activity.getSupportFragmentManager().findFragmentById(com.soltator.elbevik.R.id.fragment_container) != null);
        assertEquals(2, CartRepository.getCarts().size());
        assertNotNull(CartRepository.getCart(12));
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(com.soltator.elbevik.R.id.fragment_container);
        assertTrue(String.valueOf(shown), shown instanceof ShoppingCartsOverviewFragment);
        assertNotNull(activity.actionBar);
        assertEquals(activity.getString(com.soltator.elbevik.R.string.shopping_carts), String.valueOf(activity.actionBar.getTitle()));
    }
}
