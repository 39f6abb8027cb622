/*
 * Checks the "bought at" picker when online. A GPS fix at 45.07, 7.68 is simulated with the
 * location permission granted. The price screen's "bought at" field starts the picker, which must
 * list the server's nearby place and must have asked with that location. The picker's result is
 * handed back to the price screen, which then shows the picked name. row scans the picker's
 * current children, so the test polls until the place appears.
 */
package com.soltator.jobs.wine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.soltator.CoreApplication;
import com.soltator.R;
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

/** Where a wine was bought, online: the places the server knows near the phone's last location are listed and one is picked. */
@RunWith(RobolectricTestRunner.class)
public class ScannedAtTest extends ShopJob {

    /** The picker's row showing that name, or null. */
    private static TextView row(ScannedAtActivity picker, String name) {
        // Only the list's attached children are scanned, and each one is cast to TextView, so
        // every visible row must be a TextView.
        for (int i = 0; i < picker.list.getChildCount(); i++) {
            TextView row = (TextView) picker.list.getChildAt(i);
            // contentEquals compares the characters of any CharSequence the row holds, styled or
            // not.
            if (name.contentEquals(row.getText())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void listsThePlacesNearThePhone() throws Exception {
        server.put("v/9.0.0/places", "[{\"id\":61,\"name\":\"Enoteca Nearby\",\"location\":{\"lat\":45.07,\"lng\":7.68}}]");
        CoreApplication.instance.getWineListPreferences().edit().putLong("userId", 5L).commit();
        DatabaseHelper.getWineDao2().insert(new Wine(7L, "Barolo", null, null, null, false, null, null, null, null));
        DatabaseHelper.getVintageDao2().insert(new Vintage(70L, "Barolo 2015", "2015", 7L, null, null, null, null));
        // Without this permission, the simulated fix below would not be reachable by the app.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(45.07);
        here.setLongitude(7.68);
        // The fix is stamped with the current time.
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(here);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPriceActivity.class).putExtra("VINTAGE_ID", 70L);
        AddPriceActivity price = Robolectric.buildActivity(AddPriceActivity.class, intent).setup().get();
        price.findViewById(R.id.llFor_boughtAt).performClick();
        ShadowActivity pricePage = shadowOf(price);
        Intent pickerIntent = pricePage.getNextStartedActivity();
        ScannedAtActivity picker = Robolectric.buildActivity(ScannedAtActivity.class, pickerIntent).setup().get();
        // Polls for up to 60 s, draining the looper and sleeping 50 ms per round, since the place
        // list arrives after a network round trip.
        long deadline = System.currentTimeMillis() + 60_000;
        while (row(picker, "Enoteca Nearby") == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        TextView nearby = row(picker, "Enoteca Nearby");
        assertTrue("the nearby place is listed", nearby != null);
        // The location is sent as "lat,lng", as the first query parameter.
        assertTrue(server.lastQuery("v/9.0.0/places").startsWith("location=45.07,7.68&"));

        nearby.performClick();
        // The picker's result is passed by hand to the price screen, using the intent it was
        // started with.
        pricePage.receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("Enoteca Nearby", ((TextView) price.findViewById(R.id.txtSelectPlace)).getText().toString());
    }
}
