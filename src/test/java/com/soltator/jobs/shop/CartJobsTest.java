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

import app.campaign2.CartRepository;

/** J1 carts: the cart screen loads every cart from the server and shows the overview of several. */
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
}
