package com.soltator.jobs.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.soltator.checkout.activities.OrderSummaryActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.campaign2.CartRepository;

/** J5 checkout: the order summary of a cart opens on the cart's merchant and places no order by itself. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobsTest extends ShopJob {

    @Test
    public void orderSummaryOpensForTheCart() throws Exception {
        server.put("v/9.0.0/address_formats/us", "{\"ship_to\":{}}");
        server.put("v/9.0.0/carts/11", cart(11, 5, 1101));
        CartRepository.setCarts(Collections.singletonList(new com.google.gson.Gson().fromJson(cart(11, 5, 1101), CartBackend.class)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSummaryActivity.class).putExtra("ARG_SHOPPING_CART_ID", 11L);
        OrderSummaryActivity summary = Robolectric.buildActivity(OrderSummaryActivity.class, intent).setup().get();
        await(() -> summary.loadingView.getVisibility() != View.VISIBLE);
        assertFalse(summary.isFinishing());
        assertEquals(View.VISIBLE, summary.continueButton.getVisibility());
        assertNull(held("v/9.0.0/carts/11/_checkout"));
        assertFalse(CartRepository.orderPlaced);
    }
}
