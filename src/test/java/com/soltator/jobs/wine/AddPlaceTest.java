/*
 * Follows a place from the price screen through the place picker into the online-shop form and
 * back, then runs the queued work that sends it. The test seeds user 5, wine 7 and vintage 70, and
 * tells the fake server how to answer user 5's places path. Each activity is built separately, so
 * results are carried back by hand: shop to picker, then picker to price. After that the test
 * checks the price screen's place label and the body posted to the server.
 */
package com.soltator.jobs.wine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.work.ListenableWorker;

import com.soltator.CoreApplication;
import com.soltator.R;
import com.soltator.activities.AddOnlineShopActivity;
import com.soltator.activities.AddPriceActivity;
import com.soltator.activities.ScannedAtActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.jobs.shop.ShopJob;

import app.database.DatabaseHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Where a wine was bought: an online shop added from the place picker is the price's place and reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class AddPlaceTest extends ShopJob {
    @Test
    public void addedShopIsThePlaceAndIsSent() throws Exception {
        server.reply("v/9.0.0/users/5/places", "{\"id\":45,\"name\":\"Wine Online\"}");
        // The user id 5 stored here is the one in the places path the server answers.
        CoreApplication.instance.getWineListPreferences().edit().putLong("userId", 5L).commit();
        DatabaseHelper.getWineDao2().insert(new Wine(7L, "Barolo", null, null, null, false, null, null, null, null));
        DatabaseHelper.getVintageDao2().insert(new Vintage(70L, "Barolo 2015", "2015", 7L, null, null, null, null));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPriceActivity.class).putExtra("VINTAGE_ID", 70L);
        AddPriceActivity price = Robolectric.buildActivity(AddPriceActivity.class, intent).setup().get();
        price.findViewById(R.id.llFor_boughtAt).performClick();
        ShadowActivity pricePage = shadowOf(price);
        Intent pickerIntent = pricePage.getNextStartedActivity();
        ScannedAtActivity picker = Robolectric.buildActivity(ScannedAtActivity.class, pickerIntent).setup().get();
        // The picker's last row is the one that opens the online-shop form.
        picker.list.getChildAt(picker.list.getChildCount() - 1).performClick();
        Intent shopIntent = shadowOf(picker).getNextStartedActivity();
        AddOnlineShopActivity shop = Robolectric.buildActivity(AddOnlineShopActivity.class, shopIntent).setup().get();
        shop.primaryInput.setText("Wine Online");
        shop.secondaryInput.setText("https://wine.example");
        shop.submitButton.performClick();
        // The picker must receive the shop's result first, because its own result, handed to the
        // price screen next, only exists after that.
        shadowOf(picker).receiveResult(shopIntent, Activity.RESULT_OK, shadowOf(shop).getResultIntent());
        pricePage.receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        assertEquals("Wine Online", ((TextView) price.findViewById(R.id.txtSelectPlace)).getText().toString());
        // The worker must finish with Success before the server's record of the places path is
        // read.
        ListenableWorker.Result sent = RateWineTest.runWork(price.getApplication(), "AddPlaceWorker");
        assertTrue(sent instanceof ListenableWorker.Result.Success);
        String body = server.get("v/9.0.0/users/5/places");
        assertNotNull("the shop reached the server", body);
        // The body must carry both the shop name and the host of the address typed into the form.
        assertTrue(body, body.contains("Wine Online") && body.contains("wine.example"));
    }
}
