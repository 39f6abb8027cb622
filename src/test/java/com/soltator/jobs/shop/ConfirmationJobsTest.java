/*
 * Checks the order confirmation page under Robolectric against ShopJob's test server. The test
 * seeds the cart repository with cart 11 and builds the page with a purchase order parsed by Gson.
 * It then asserts the order number is shown and that the order's creation time was written in
 * milliseconds to the "wine_list" preferences.
 */
package com.soltator.jobs.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soltator.checkout.activities.OrderConfirmationActivity;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.restmanager.vivinomodels.CartBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.campaign2.CartRepository;

/** Order confirmation: the thank-you page of a placed order shows its number and notes when it was placed. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmationJobsTest extends ShopJob {

    @Test
    public void thankYouPageShowsThePlacedOrder() throws Exception {
        // cart(11, 5, 1101) builds a two-bottle cart at 12.5 a bottle. replaceFirst hits the
        // cart-level "valid":true, which comes before the item's, so the currency and totals of
        // 37.5 (2 × 12.5) land on the cart, not the item.
        CartRepository.setCarts(Collections.singletonList(new Gson().fromJson(cart(11, 5, 1101).replaceFirst("\"valid\":true,",
                "\"valid\":true,\"currency\":\"USD\",\"total_amount\":37.5,\"subtotal_amount\":37.5,"), CartBackend.class)));
        // Gson parses created_at into the order's date field, the value whose milliseconds the
        // page is expected to save.
        PurchaseOrderFull order = new Gson().fromJson("{\"id\":\"A-77\",\"created_at\":\"2026-12-15T20:00:00Z\","
                + "\"shipping\":{\"email\":\"buyer@example.com\"}}", PurchaseOrderFull.class);
        // The cart id 11 matches the cart put in the repository, so the page can find it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmationActivity.class)
                .putExtra("purchase_order_full", order).putExtra("ARG_SHOPPING_CART_ID", 11L);
        OrderConfirmationActivity page = Robolectric.buildActivity(OrderConfirmationActivity.class, intent).setup().get();
        // A single idle of the main looper, since the condition is already true.
        await(() -> true);
        assertFalse(page.isFinishing());
        assertTrue(((TextView) page.binding.orderNumber).getText().toString().contains("A-77"));
        // With 0 as the default, the check fails if the page never wrote the creation time rather
        // than passing by chance.
        assertEquals(order.created_at.getTime(), RuntimeEnvironment.getApplication()
                .getSharedPreferences("wine_list", Context.MODE_PRIVATE).getLong("LAST_ORDER_CREATED_AT_IN_MILLIS", 0));
    }
}
