/*
 * Walks through adding the place where a wine was bought. A row of the purchase-place picker opens
 * the add-place screen, where a name, an address and a tap on the map fill the place. Save then
 * goes through the category screen, whose result is handed back by hand, and the worker queued
 * under "AddPlaceWorker" is run to post the place. The user id 5 is stored before any screen
 * starts, because the posted path "users/5/places" is built from it.
 */
package com.soltator.jobs.wine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.work.ListenableWorker;

import com.soltator.CoreApplication;
import com.soltator.R;
import com.soltator.activities.AddPlaceActivity;
import com.soltator.activities.ScannedAtActivity;
import com.soltator.activities.SelectCategoryActivity;
import com.soltator.jobs.shop.ShopJob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Where a wine was bought: a place added with its point tapped on the map and its kind reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class PlaceOnMapTest extends ShopJob {
    @Test
    public void placeTappedOnTheMapIsSavedAndSent() throws Exception {
        server.reply("v/9.0.0/users/5/places", "{\"id\":46,\"name\":\"Enoteca Roma\"}");
        CoreApplication.instance.getWineListPreferences().edit().putLong("userId", 5L).commit();
        ScannedAtActivity picker = Robolectric.buildActivity(ScannedAtActivity.class).setup().get();
        // The row second from the end is the one that starts AddPlaceActivity; its intent is read
        // from the picker straight after.
        picker.list.getChildAt(picker.list.getChildCount() - 2).performClick();
        AddPlaceActivity place = Robolectric.buildActivity(AddPlaceActivity.class, shadowOf(picker).getNextStartedActivity()).setup().visible().get();
        // Draining the main looper lets work posted during setup run before the inputs and the map
        // fragment are used.
        shadowOf(Looper.getMainLooper()).idle();
        place.nameInput.setText("Enoteca Roma");
        place.addressInput.setText("Via Roma 1");
        View map = place.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        // North-west of the map's centre.
        tap(map, map.getWidth() / 4f, map.getHeight() / 4f);
        assertTrue(place.saveButton.isEnabled());
        // A tap at a quarter of the width and height lands up and left of the centre, which the
        // sign checks read as positive latitude and negative longitude.
        assertTrue(place.latitude > 0 && place.longitude < 0);

        // Save asks for the kind of place first.
        place.saveButton.performClick();
        Intent kindIntent = shadowOf(place).getNextStartedActivity();
        SelectCategoryActivity kinds = Robolectric.buildActivity(SelectCategoryActivity.class, kindIntent).setup().visible().get();
        ListView list = kinds.listView;
        for (int i = 0; i < list.getCount(); i++) {
            // Each item is compared with "Wine shop", and every match is clicked; the posted body
            // must later hold "wine_shop".
            if ("Wine shop".equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
            }
        }
        // Results between activities built here are not delivered on their own, so the category
        // screen's result intent is passed to the place screen, which must then be finishing.
        shadowOf(place).receiveResult(kindIntent, Activity.RESULT_OK, shadowOf(kinds).getResultIntent());
        assertTrue(place.isFinishing());

        // runWork waits for the work under this tag and runs its worker directly.
        ListenableWorker.Result sent = RateWineTest.runWork(place.getApplication(), "AddPlaceWorker");
        assertTrue(sent instanceof ListenableWorker.Result.Success);
        String body = server.get("v/9.0.0/users/5/places");
        // The coordinates are concatenated into the expected text the same way they are built into
        // the JSON, so a mismatch in format fails this check.
        assertTrue(body, body.contains("Enoteca Roma") && body.contains("wine_shop")
                && body.contains("\"lat\":" + place.latitude) && body.contains("\"lng\":" + place.longitude));
    }
}
