package com.soltator.jobs.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.soltator.elbevik.R;
import com.soltator.elbevik.ShoppingCartsOverviewFragment;
import com.soltator.elbevik.activities.ShoppingCartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.elbevik.activities.AllMerchantsActivity;

import org.robolectric.RuntimeEnvironment;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.soltator.CoreApplication;
import com.soltator.models.VoucherCode;
import com.soltator.workers.UpdateCartCouponCodeWorker;

import app.campaign2.CartRepository;
import app.database.DatabaseHelper;

/** J1 carts: the cart screen loads every cart and shows the overview of several; J10 a voucher goes onto the cart of its country; J11 the shops list. */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest extends ShopJob {

    @Test
    public void cartScreenLoadsAllCartsAndShowsTheOverview() throws Exception {
        server.put("v/9.0.0/carts", "[" + cart(11, 5, 1101) + "," + cart(12, 6, 1201) + "]");
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        await(() -> CartRepository.getCarts().size() == 2
                && activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
        assertEquals(2, CartRepository.getCarts().size());
        assertNotNull(CartRepository.getCart(12));
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(String.valueOf(shown), shown instanceof ShoppingCartsOverviewFragment);
        assertNotNull(activity.actionBar);
        assertEquals(activity.getString(R.string.shopping_carts), String.valueOf(activity.actionBar.getTitle()));
    }

    @Test
    public void shopsListStoresTheServersShopsAndShowsTheOpenOnes() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("wine_list", Context.MODE_PRIVATE)
                .edit().putString("pref_key_country", "fr").commit();
        server.put("v/9.0.0/merchants/_find", "[{\"id\":31,\"name\":\"Cave Une\",\"status\":3,\"country\":\"fr\",\"description\":\"Vins fins\"},"
                + "{\"id\":32,\"name\":\"Cave Close\",\"status\":1,\"country\":\"fr\"}]");
        AllMerchantsActivity activity = Robolectric.buildActivity(AllMerchantsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() > 0);
        assertNotNull(DatabaseHelper.getMerchantDao2().load(32L));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Cave Une", activity.merchants.get(0).getName());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView name = list.getChildAt(0).findViewById(R.id.merchant_name);
        assertEquals("Cave Une", name.getText().toString());
    }

    @Test
    public void voucherGoesOntoTheCartOfItsCountry() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        server.put("v/9.0.0/carts", "[" + cart(11, 5, 1101) + "," + cart(12, 6, 1201).replace("\"us\"", "\"fr\"") + "]");
        VoucherCode code = new VoucherCode();
        code.voucherCode = "WELCOME10";
        UpdateCartCouponCodeWorker.CartCouponCodeEnqueuer.enqueue((CoreApplication) context, code);
        // The device is online: the work's network constraint is met.
        for (WorkInfo work : WorkManager.getInstance(context).getWorkInfosByTag("queue_cart_coupon_code").get()) {
            WorkManagerTestInitHelper.getTestDriver(context).setAllConstraintsMet(work.getId());
        }
        await(() -> { try { return held("v/9.0.0/carts/11") != null; } catch (Exception e) { return false; } });
        String put = held("v/9.0.0/carts/11");
        assertNotNull(put);
        assertTrue(put, put.contains("\"coupon_code\":\"WELCOME10\"") && put.contains("\"shipping_country\":\"us\""));
        assertEquals(null, held("v/9.0.0/carts/12"));
    }
}
