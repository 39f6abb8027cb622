/*
 * Checks reorder from the past orders list against ShopJob's test server. pastOrders stores user
 * 12, seeds that user's single confirmed order of vintage 41 from shop 5, opens the list and
 * clicks the row's reorder button. Each test seeds the vintage's checkout prices before calling
 * it, since the click starts the reorder. One test has shop 5 still selling and expects the cart
 * to open with the vintage added. The other offers only another shop and expects the failure
 * dialog for order 77.
 */
package com.soltator.jobs.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.elbevik.OrderHistoryOverviewFragment;
import com.soltator.jobs.social.Net;
import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.OrderHistoryActivity;
import com.soltator.elbevik.activities.ShoppingCartActivity;
import com.soltator.elbevik.dialogfragments.OrderHistoryReorderFailedDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Past orders: reorder on a confirmed order puts its wine in the cart and opens the cart; when its shop no longer sells the wine, the failure dialog offers the order. */
@RunWith(RobolectricTestRunner.class)
public class ReorderTest extends ShopJob {

    /** The past orders screen of user 12, holding one confirmed order of two bottles of vintage 41 from shop 5. */
    private OrderHistoryActivity pastOrders() throws Exception {
        // The stored user id picks the path the list loads from, users/12/purchase_orders.
        CoreApplication.instance.getWineListPreferences().edit().putLong("userId", 12L).commit();
        // One confirmed order, id 77, from shop 5, with two bottles of vintage 41.
        server.put("v/9.0.0/users/12/purchase_orders", "[{\"id\":\"77\",\"status\":\"Confirmed\",\"merchant\":{\"id\":5,\"name\":\"Shop 5\"},\"items_total_sum\":25,"
                + "\"currency_code\":\"USD\",\"items\":[{\"bottle_count\":2,\"vintage\":{\"id\":41,\"year\":\"2016\",\"name\":\"Clos A 2016\",\"image\":{\"variations\":{}}}}]}]");
        OrderHistoryActivity activity = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
        // The list's RecyclerView is read from the activity's current fragment, which is the
        // overview fragment here.
        RecyclerView list = ((OrderHistoryOverviewFragment) activity.currentFragment).recyclerView;
        // Waits until the adapter has a row and position 0 has a bound view holder, so the row's
        // button can be found.
        Net.await(() -> list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null);
        // A confirmed order's row shows the action button labelled with order_reorder.
        TextView reorder = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.action_button);
        assertEquals(View.VISIBLE, reorder.getVisibility());
        assertEquals(activity.getString(R.string.order_reorder), String.valueOf(reorder.getText()));
        // The click starts the reorder, so any checkout prices must already be seeded when this
        // helper is called.
        reorder.performClick();
        return activity;
    }

    @Test
    public void reorderPutsTheWineInTheCartAndOpensIt() throws Exception {
        // Shop 5, the order's own shop, is listed with status 1 and price 301, so the reorder can
        // use it.
        server.put("v/9.0.0/vintages/41/checkout_prices", "{\"merchants_with_prices\":[{\"merchant\":{\"id\":5,\"status\":1},\"prices\":[{\"id\":301}]}]}");
        // The subtotal for price 301 is for two bottles, the count of the past order.
        server.put("v/9.0.0/prices/301/subtotal", "{\"bottle_count\":2}");
        // The carts path answers with cart 900 from shop 5.
        server.reply("v/9.0.0/carts", cart(900, 5, 100));
        OrderHistoryActivity activity = pastOrders();
        // A one-element array lets the lambda keep the intent it pops, since
        // getNextStartedActivity removes it.
        Intent[] cart = new Intent[1];
        Net.await(() -> (cart[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull("the cart opened", cart[0]);
        assertEquals(ShoppingCartActivity.class.getName(), cart[0].getComponent().getClassName());
        // The cart screen opens on cart 900, the id the server answered with.
        assertEquals(900L, cart[0].getLongExtra("ARG_SHOPPING_CART_ID", -1));
        // The body held at the carts path holds the vintage the reorder added.
        String added = held("v/9.0.0/carts");
        assertNotNull(added);
        // seen_vintage_id is 41, the vintage of the past order.
        assertEquals(41L, com.google.gson.JsonParser.parseString(added).getAsJsonObject().get("seen_vintage_id").getAsLong());
    }

    @Test
    public void aReorderItsShopCannotSellShowsTheFailure() throws Exception {
        // Only shop 6, with status 3, sells the vintage; shop 5 isn't listed, so the reorder can't
        // be filled there.
        server.put("v/9.0.0/vintages/41/checkout_prices", "{\"merchants_with_prices\":[{\"merchant\":{\"id\":6,\"status\":3},\"prices\":[{\"id\":302}]}]}");
        OrderHistoryActivity activity = pastOrders();
        // The failure is shown as a dialog fragment tagged "ReorderFail".
        Net.await(() -> activity.getSupportFragmentManager().findFragmentByTag("ReorderFail") != null);
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("ReorderFail");
        assertNotNull("the failure shown", dialog);
        assertEquals(OrderHistoryReorderFailedDialogFragment.class, dialog.getClass());
        // The dialog's arguments carry order 77's id.
        assertEquals("77", dialog.getArguments().getString("purchase_id"));
    }
}
