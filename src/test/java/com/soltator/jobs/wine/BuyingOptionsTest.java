/*
 * Drives the buying options screen for vintage 4243 while the wine page that opened it showed
 * vintage 4242. start gives the fake server the 2016 vintage and two merchants' prices. open
 * builds the screen with both ids and waits for both rows, and row reads a laid-out row's holder.
 * The first test buys through a row and follows the quantity sheet until a cart is posted; the
 * second checks the header's bottle picture and the other-year link. await drives the main looper
 * and real time together, and PageListsTest also imports it.
 */
package com.soltator.jobs.wine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.BuyingOptionsActivity;
import com.soltator.activities.QuantityPickerBottomSheetActivity;
import com.soltator.databasemanager.vivinomodels.Volume;
import com.soltator.fragments.QuantityPickerBottomSheetFragment;
import com.soltator.jobs.social.Net;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.tools.Host;

import app.database.DatabaseHelper;
import app.social.adapters.BuyingOptionViewHolder;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Buying options, opened from a wine page for another year than the page's: buy a shop's offer, open that year, the page's bottle. */
@RunWith(RobolectricTestRunner.class)
public class BuyingOptionsTest {
    private Net net;

    @Before
    public void start() throws Exception {
        net = new Net();
        Host.start();
        Net.signIn(501);
        // The wine page (2018, vintage 4242) found its shops' offers for 2016 (vintage 4243).
        net.server.put("v/9.0.0/vintages/4243", "{\"id\":4243,\"year\":\"2016\",\"name\":\"Clos Example 2016\",\"wine\":{\"id\":72,\"name\":\"Clos Example\"}}");
        // Shop 6 at 14.0 comes first in this answer and Shop 5 at 12.5 second, yet the first test
        // expects Shop 5 in row 0.
        net.server.put("v/9.0.0/vintages/4243/checkout_prices", "{\"merchants_with_prices\":["
                + "{\"merchant\":{\"id\":6,\"name\":\"Shop 6\"},\"prices\":[{\"id\":601,\"amount\":14.0,\"currency\":\"USD\",\"vintage_id\":4243}]},"
                + "{\"merchant\":{\"id\":5,\"name\":\"Shop 5\"},\"prices\":[{\"id\":501,\"amount\":12.5,\"currency\":\"USD\",\"vintage_id\":4243}]}]}");
    }

    @After
    public void stop() {
        net.stop();
        Host.endProcess();
    }

    @Test
    public void aShopsBuyButtonPutsItsOfferInACart() throws Exception {
        // The subtotal for price 501 gives two bottles, which is the count the quantity sheet must
        // reach before the cart button is pressed.
        net.server.put("v/9.0.0/prices/501/subtotal", "{\"bottle_count\":2,\"minimum_bottle_count\":1,\"price_per_bottle\":12.5,"
                + "\"currency\":\"USD\",\"subtotal_amount\":25.0,\"bottle_type_id\":1,\"other_sizes\":[]}");
        // Volume 1 matches the bottle_type_id of 1 in the subtotal answer.
        DatabaseHelper.getVolumeDao2().insertOrReplace(new Volume(1, "Bottle", "750ml"));
        net.server.put("v/9.0.0/address_formats/us", "{\"ship_to\":{}}");
        BuyingOptionsActivity options = open(null);

        BuyingOptionViewHolder cheapest = row(options, 0);
        assertEquals("Shop 5", cheapest.soldBy.getText().toString());
        cheapest.buyButton.performClick();
        Intent opened = shadowOf(options).getNextStartedActivity();
        assertEquals(QuantityPickerBottomSheetActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(501L, (long) ((CheckoutPriceBackend) opened.getSerializableExtra("checkout_price")).id);
        // Each id comes from a different source: 501 is the price, 5 its merchant, 4243 the
        // offered vintage and 4242 the wine page's vintage.
        assertEquals(5L, opened.getLongExtra("merchant", 0));
        assertEquals(4243L, opened.getLongExtra("vintage_id", 0));
        assertEquals(4242L, opened.getLongExtra("requested_vintage_id", 0));

        QuantityPickerBottomSheetActivity host = Robolectric.buildActivity(QuantityPickerBottomSheetActivity.class, opened).setup().get();
        // Waits for the tagged sheet to exist and to take the subtotal's bottle count of 2.
        await(() -> host.getSupportFragmentManager().findFragmentByTag("QuantityPickerBottomSheetFragment") != null
                && ((QuantityPickerBottomSheetFragment) host.getSupportFragmentManager().findFragmentByTag("QuantityPickerBottomSheetFragment")).bottleCount == 2);
        QuantityPickerBottomSheetFragment sheet = (QuantityPickerBottomSheetFragment) host.getSupportFragmentManager().findFragmentByTag("QuantityPickerBottomSheetFragment");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // a device is up for longer than one click interval
        sheet.binding.addToCart.performClick();
        // Polls until the fake network holds something posted to the carts path.
        await(() -> net.held("v/9.0.0/carts") != null);
        String posted = net.held("v/9.0.0/carts");
        // The cart body must name price 501 and the two bottles from the subtotal.
        assertTrue(posted, posted != null && posted.contains("\"price_id\":501") && posted.contains("\"bottle_count\":2"));
    }

    @Test
    public void theOtherYearsLinkOpensThatYearAndTheHeaderShowsThePagesBottleAtOnce() throws Exception {
        // The picture lives on the fake server, so requesting it shows up as a query the test can
        // wait for.
        String bottle = net.server.url() + "bottles/4242.png"; // the picture the wine page shows
        BuyingOptionsActivity options = open(bottle);
        await(() -> net.server.lastQuery("bottles/4242.png") != null);
        assertNotNull("the header loads the wine page's bottle, the year's own details having none", net.server.lastQuery("bottles/4242.png"));

        await(() -> options.vintage != null); // the rows learn the offered year
        // Row 1 is Shop 6; row lays the list out again, so the holder shows the binding made after
        // the vintage arrived.
        BuyingOptionViewHolder row = row(options, 1);
        assertEquals(View.VISIBLE, row.alternateVintage.getVisibility());
        assertEquals("2016", row.alternateVintage.getText().toString());
        row.alternateVintage.performClick();
        Intent wine = shadowOf(options).getNextStartedActivity();
        assertEquals("com.soltator.activities.VintageDetailsActivity", wine.getComponent().getClassName());
        assertEquals(4243L, wine.getLongExtra("VINTAGE_ID", 0));
    }

    /** Buying options as the wine page opens them, with its bottle picture when given. */
    private BuyingOptionsActivity open(String bottle) throws InterruptedException {
        // Vintage 4243 is the offered year and requested_vintage_id 4242 the wine page's year; the
        // picture extra is added only when a path is given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyingOptionsActivity.class)
                .putExtra("VINTAGE_ID", 4243L).putExtra("wine_id", 72L).putExtra("requested_vintage_id", 4242L);
        if (bottle != null) {
            intent.putExtra("bottle_shot_image", bottle);
        }
        BuyingOptionsActivity options = Robolectric.buildActivity(BuyingOptionsActivity.class, intent).setup().visible().get();
        // Each poll lays the activity out again, because rows only appear as child views after a
        // layout pass; the wait ends when both merchants have a row.
        await(() -> {
            Net.layOut(options);
            return options.recyclerView.getChildCount() == 2;
        });
        return options;
    }

    /** The shown shop row at position, bound again after a change. */
    private static BuyingOptionViewHolder row(BuyingOptionsActivity options, int position) {
        Net.layOut(options);
        RecyclerView list = options.recyclerView;
        // position is a child index among laid-out views, which matches the adapter position here
        // because open waited for exactly two children.
        return (BuyingOptionViewHolder) list.getChildViewHolder(list.getChildAt(position));
    }

    /** Lets the main looper and the network run until done holds; fails after a minute. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // The deadline is checked before every pass, so a condition that never holds fails with
        // the message after about 60 seconds.
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            assertTrue("waited a minute", System.currentTimeMillis() < end);
            // Runs everything queued on the main looper, then sleeps 25 ms so work on other
            // threads can make progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // A last idle runs any main-thread tasks posted by the step that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
