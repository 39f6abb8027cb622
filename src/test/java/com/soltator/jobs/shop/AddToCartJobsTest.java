/*
 * Two tests follow the buy path. The first starts the quantity picker through
 * QuantityPickerLauncher for price 501 and waits for the sheet to take its bottle count from the
 * subtotal answer. It then taps add to cart and checks that the upsell screen starts with that
 * count and that the posted cart names price 501 and 3 bottles. The second puts cart 11 straight
 * into CartRepository and opens the upsell screen on it. It checks the shop name and the fragment,
 * then follows the checkout button to the order summary for the same cart.
 */
package com.soltator.jobs.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.soltator.activities.QuantityPickerBottomSheetActivity;
import com.soltator.elbevik.UpsellingFragment;
import com.soltator.elbevik.activities.UpsellingActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.Collections;
import com.soltator.fragments.QuantityPickerBottomSheetFragment;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.databasemanager.vivinomodels.Volume;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.campaign2.CartRepository;
import app.campaign2.QuantityPickerLauncher;
import app.database.DatabaseHelper;

/** Add to cart: the quantity sheet shows the subtotal, posts the bottles to a cart and opens the upsell sheet, which shows the cart just filled. */
@RunWith(RobolectricTestRunner.class)
public class AddToCartJobsTest extends ShopJob {

    @Test
    public void pickedBottlesGoIntoACartAndTheUpsellOpens() throws Exception {
        // The subtotal answer for price 501 sets bottle_count 3. The sheet's count comes from
        // here, since the test never picks a quantity. At 12.5 a bottle, 3 bottles give the 37.5
        // subtotal.
        server.put("v/9.0.0/prices/501/subtotal", "{\"bottle_count\":3,\"minimum_bottle_count\":1,\"price_per_bottle\":12.5,"
                + "\"currency\":\"USD\",\"subtotal_amount\":37.5,\"bottle_type_id\":1,\"other_sizes\":[]}");
        // Volume id 1 is the bottle_type_id named in the subtotal answer.
        DatabaseHelper.getVolumeDao2().insertOrReplace(new Volume(1, "Bottle", "750ml"));
        server.put("v/9.0.0/address_formats/us", "{\"ship_to\":{}}");
        // A bare FragmentActivity hosts the launcher; the picker intent it starts is read back
        // from its shadow.
        FragmentActivity wine = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QuantityPickerLauncher launcher = new QuantityPickerLauncher(wine);
        launcher.vintageId = 4242;
        launcher.sourceString = "Wine page";
        launcher.checkoutPrice = new CheckoutPriceBackend();
        launcher.checkoutPrice.id = 501L;
        launcher.checkoutPrice.amount = 12.5f;
        launcher.launch();
        Intent opened = shadowOf(wine).getNextStartedActivity();
        assertEquals(QuantityPickerBottomSheetActivity.class.getName(), opened.getComponent().getClassName());

        QuantityPickerBottomSheetActivity host = Robolectric.buildActivity(QuantityPickerBottomSheetActivity.class, opened).setup().get();
        // The sheet fragment is found by its tag only after setup, so the test waits for it
        // instead of reading it at once.
        await(() -> host.getSupportFragmentManager().findFragmentByTag("QuantityPickerBottomSheetFragment") != null);
        QuantityPickerBottomSheetFragment sheet = (QuantityPickerBottomSheetFragment) host.getSupportFragmentManager()
                .findFragmentByTag("QuantityPickerBottomSheetFragment");
        // The count reaches 3 only once the subtotal answer has been read into the sheet.
        await(() -> sheet.bottleCount == 3);
        assertEquals(3, sheet.bottleCount);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // a device is up for longer than one click interval
        sheet.binding.addToCart.performClick();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity can still
        // take it on the next line.
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent upsell = shadowOf(host).getNextStartedActivity();
        assertNotNull(upsell);
        assertEquals("com.soltator.elbevik.activities.UpsellingActivity", upsell.getComponent().getClassName());
        // The sheet's count of 3 is passed on to the upsell screen as ARG_BOTTLE_ADDED_TO_CART.
        assertEquals(3, upsell.getIntExtra("ARG_BOTTLE_ADDED_TO_CART", 0));
        String posted = held("v/9.0.0/carts");
        // The posted body doubles as the failure message, so a failed check shows what was sent.
        assertTrue(posted, posted.contains("\"price_id\":501") && posted.contains("\"bottle_count\":3"));
    }

    @Test
    public void upsellSheetShowsTheCartJustFilled() throws Exception {
        server.put("v/9.0.0/address_formats/us", "{\"ship_to\":{}}");
        // The repository is filled from the same cart JSON the server tests use, so the upsell
        // screen can find cart 11 by the id in its intent.
        CartRepository.setCarts(Collections.singletonList(new com.google.gson.Gson().fromJson(cart(11, 5, 1101), CartBackend.class)));
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), UpsellingActivity.class)
                .putExtra("ARG_SHOPPING_CART_ID", 11L).putExtra("ARG_BOTTLE_ADDED_TO_CART", 2);
        UpsellingActivity upsell = Robolectric.buildActivity(UpsellingActivity.class, intent).setup().get();
        await(() -> upsell.fragment != null && upsell.fragment.getView() != null);
        // The name follows the merchant argument 5 given to cart(11, 5, 1101).
        assertEquals("Shop 5", upsell.merchantName);
        assertNotNull(upsell.fragment);
        assertTrue(upsell.getSupportFragmentManager().findFragmentById(com.soltator.elbevik.R.id.fragment_container) instanceof UpsellingFragment);
        assertEquals(android.view.View.GONE, upsell.progressBar.getVisibility());

        // The same two-second idle as before the add-to-cart tap, so the checkout tap counts as a
        // new click.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        upsell.findViewById(com.soltator.elbevik.R.id.checkout).performClick();
        await(() -> shadowOf(upsell).peekNextStartedActivity() != null);
        Intent checkout = shadowOf(upsell).getNextStartedActivity();
        assertNotNull(checkout);
        assertEquals("com.soltator.checkout.activities.OrderSummaryActivity", checkout.getComponent().getClassName());
        // The cart id from the upsell intent is passed on to the order summary.
        assertEquals(11L, checkout.getLongExtra("ARG_SHOPPING_CART_ID", 0));
    }
}
