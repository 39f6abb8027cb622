/*
 * Robolectric tests of the winery details screen that use the server and await helper inherited
 * from ShopJob. openWinery seeds winery 3 on the server, splicing extra JSON fields into the
 * winery object, together with its wine list. It then launches WineryDetailsActivity with
 * winery_id 3 and waits until the view flipper shows child 1. One test checks the header's name
 * and counts; the other opens the map page and taps its centre to find the winery's marker.
 */
package com.soltator.jobs.wine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.Marker;
import com.soltator.activities.WineryDetailsActivity;
import com.soltator.fragmentactivities.GoogleMapFragment;
import com.soltator.jobs.shop.ShopJob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The page of a winery the phone doesn't hold (no winemaker) shows the server's winery once its wines are in. */
@RunWith(RobolectricTestRunner.class)
public class WineryPageTest extends ShopJob {
    /** At phone size, with its wine count, average and ratings count from the server. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void wineryPageShowsTheServersWinery() throws Exception {
        // The fields start with a comma because openWinery appends them right after seo_name
        // inside the object.
        WineryDetailsActivity activity = openWinery(",\"statistics\":{\"wines_count\":12,\"ratings_average\":4.1,\"ratings_count\":1234}");

        assertEquals(1, activity.binding.viewFlipper.getDisplayedChild());
        assertEquals("Borgogno", activity.binding.wineryNameTextView.getText().toString());
        assertTrue(activity.binding.wineryNameTextView.isShown());
        // Joins the three texts with "|" so one regex checks all of them together.
        String counts = activity.binding.wineryWineCount.getText() + "|" + activity.binding.avgRating.getText() + "|" + activity.binding.totalRating.getText();
        // \D* lets labels surround the counts. The ratings count 1234 must appear with its
        // grouping separator as "1,234", and the average must be exactly "4.1".
        assertTrue(counts, counts.matches("\\D*12\\D*\\|4\\.1\\|\\D*1,234\\D*"));
        assertTrue(activity.binding.wineryWineCount.isShown() && activity.binding.avgRating.isShown() && activity.binding.totalRating.isShown());
    }

    @Test
    public void wineryMapShowsTheWineryAtItsCentre() throws Exception {
        WineryDetailsActivity activity = openWinery(",\"latitude\":44.61,\"longitude\":7.94");
        activity.binding.btnLocationOnMap.performClick();
        // Waits until the map fragment exists and is resumed, so its view has a size when it is
        // tapped.
        await(() -> activity.pagerAdapter.mapFragment != null && activity.pagerAdapter.mapFragment.isResumed());
        GoogleMapFragment mapPage = activity.pagerAdapter.mapFragment;
        List<Marker> tapped = new ArrayList<>();
        // Collects every marker the map reports as clicked.
        mapPage.getMapAsync(map -> map.setOnMarkerClickListener(tapped::add));
        // Idles the main looper so the getMapAsync callback has run, and the listener is set,
        // before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        View map = mapPage.getView();
        // Taps the centre of the map view: width/2 and height/2 as floats.
        tap(map, map.getWidth() / 2f, map.getHeight() / 2f);
        // Exactly one marker must be hit, and it must sit at the seeded coordinates within 1e-9.
        assertEquals(1, tapped.size());
        assertEquals(44.61, tapped.get(0).getPosition().latitude, 1e-9);
        assertEquals(7.94, tapped.get(0).getPosition().longitude, 1e-9);
    }

    /** The page of winery 3 (with the given fields besides its name), once its wines are in. */
    private WineryDetailsActivity openWinery(String fields) throws Exception {
        // The extra fields go just before the closing brace, after seo_name.
        server.put("v/9.0.0/wineries/3", "{\"id\":3,\"name\":\"Borgogno\",\"seo_name\":\"borgogno\"" + fields + "}");
        server.put("v/9.0.0/wineries/3/wines", "[{\"id\":7,\"name\":\"Barolo\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WineryDetailsActivity.class).putExtra("winery_id", 3L);
        WineryDetailsActivity activity = Robolectric.buildActivity(WineryDetailsActivity.class, intent).setup().visible().get();
        // Child 1 is the state that wineryPageShowsTheServersWinery then asserts.
        await(() -> activity.binding.viewFlipper.getDisplayedChild() == 1);
        return activity;
    }
}
