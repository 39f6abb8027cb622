/*
 * Runs checkout from the order summary for cart 11, which has two carrier services, then taps the
 * hold-at-location carrier and follows the picker it starts for a result. The picker should load
 * two pickup points around the cart's current pickup location. A tap at the map's centre turns the
 * pager to the point there, and a tap on that page returns it. The result is replayed into the
 * summary, which is expected to write both the point and the pickup carrier into cart 11's server
 * body.
 */
package com.soltator.jobs.shop2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.soltator.checkout.activities.LocationPickerActivity;
import com.soltator.checkout.activities.OrderSummaryActivity;
import com.soltator.checkout.fragments.LocationPickerFragment;
import com.soltator.jobs.shop.ShopJob;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.PickupLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Collections;

import app.campaign2.CartRepository;
import app.campaign2.RemoteConfigManager2;

/** Pickup point at checkout: a US cart's hold-at-location carrier opens the pickup picker; the point chosen on its map reaches the cart. */
@RunWith(RobolectricTestRunner.class)
public class PickupPointJobTest extends ShopJob {

    @Test
    public void pickupPointChosenOnTheMapReachesTheCart() throws Exception {
        // The pattern }$ matches only the final closing brace, so the pickup location at 40.7,
        // -74.0 and the two carrier services are appended inside the top-level cart object.
        String json = cart(11, 5, 1101).replaceFirst("}$", ",\"pickup_location_details\":{\"id\":\"P0\",\"location\":{\"latitude\":40.7,\"longitude\":-74.0}},"
                + "\"carrier_service_details\":[{\"carrierServiceSystemId\":\"fedex.ground\",\"carrierDisplayName\":\"FedEx Ground\",\"service_type\":\"standard\"},"
                + "{\"carrierServiceSystemId\":\"soltator.fedex-relay\",\"carrierDisplayName\":\"FedEx Hold at Location\",\"service_type\":\"pickup\"}]}");
        server.put("v/9.0.0/carts/11", json);
        server.put("v/9.0.0/address_formats/us", "{\"ship_to\":{}}");
        server.put("v/9.0.0/merchants/5/pickup_locations", "{\"pickup_locations\":["
                + "{\"id\":\"P1\",\"name\":\"FedEx Office\",\"location\":{\"latitude\":40.71,\"longitude\":-74.01}},"
                + "{\"id\":\"P2\",\"name\":\"Walgreens\",\"location\":{\"latitude\":40.7,\"longitude\":-74.0}}]}");
        // The repository gets the same parsed cart as the server path, so both copies agree.
        CartRepository.setCarts(Collections.singletonList(new com.google.gson.Gson().fromJson(json, CartBackend.class)));
        RemoteConfigManager2.getInstance().overrideCache.saveOverrides(Collections.singletonMap("pick_up_locations", "off"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSummaryActivity.class).putExtra("ARG_SHOPPING_CART_ID", 11L);
        OrderSummaryActivity summary = Robolectric.buildActivity(OrderSummaryActivity.class, intent).setup().visible().get();
        await(() -> summary.loadingView.getVisibility() != View.VISIBLE);
        RecyclerView carriers = summary.findViewById(com.soltator.checkout.R.id.shipping_options_recyclerview);
        View relay = null;
        // Rows are matched by the carrier name containing "Hold at Location"; if several match,
        // the last one is kept.
        for (int i = 0; i < carriers.getChildCount(); i++) {
            TextView name = carriers.getChildAt(i).findViewById(com.soltator.checkout.R.id.shipping_option_carrier_name);
            if (name != null && name.getText().toString().contains("Hold at Location")) {
                relay = carriers.getChildAt(i);
            }
        }
        relay.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(summary).getNextStartedActivityForResult();
        // The picker must be started for a result with request code 1009; opened.intent is later
        // used to send the result back.
        assertEquals(1009, opened.requestCode);

        LocationPickerActivity pickerScreen = Robolectric.buildActivity(LocationPickerActivity.class, opened.intent).setup().visible().get();
        LocationPickerFragment picker = (LocationPickerFragment) pickerScreen.getSupportFragmentManager().findFragmentByTag("location_picker");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        picker.binding.chip.performClick();
        ViewPager2 pages = (ViewPager2) picker.binding.pager;
        // After the chip click the pager is expected to hold one page per returned point, two
        // here.
        await(() -> pages.getAdapter().getItemCount() == 2);
        // The regex keeps only the location query value, for example "40.7,-74.0". Splitting it on
        // the comma gives latitude and longitude, each compared with the cart's pickup location
        // within 0.001.
        String around = server.lastQuery("v/9.0.0/merchants/5/pickup_locations").replaceAll(".*location=([^&]*).*", "$1");
        assertEquals(40.7, Double.parseDouble(around.split(",")[0]), 0.001);
        assertEquals(-74.0, Double.parseDouble(around.split(",")[1]), 0.001);
        assertEquals(2, picker.markers.size());

        // The second point lies at the map's centre: a tap there turns to its page, a tap on the page chooses it.
        View map = ((ViewGroup) picker.binding.mapContainer).getChildAt(0);
        // The centre of the map container's first child; the point there is P2, page 1 of the
        // pager.
        tap(map, map.getWidth() / 2f, map.getHeight() / 2f);
        assertEquals(1, pages.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A ViewPager2's first child is its RecyclerView, and position 1 holds P2's page, whose
        // first child is clicked.
        View page = ((RecyclerView) pages.getChildAt(0)).findViewHolderForAdapterPosition(1).itemView;
        ((ViewGroup) page).getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pickerScreen).getResultCode());
        Intent chosen = shadowOf(pickerScreen).getResultIntent();
        assertEquals("P2", ((PickupLocation) chosen.getSerializableExtra("pickup_location")).id);

        // Replaying against opened.intent matches the request code recorded when the picker was
        // started.
        shadowOf(summary).receiveResult(opened.intent, Activity.RESULT_OK, chosen);
        // The seeded cart only has pickup_location_details, so a pickup_location_id field marks
        // the body the summary sent.
        await(() -> held("v/9.0.0/carts/11").contains("\"pickup_location_id\""));
        String put = held("v/9.0.0/carts/11");
        assertTrue(put, put.contains("\"pickup_location_id\":\"P2\"") && put.contains("\"carrier_service_system_id\":\"soltator.fedex-relay\""));
    }
}
