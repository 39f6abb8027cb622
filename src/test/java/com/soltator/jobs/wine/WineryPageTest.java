package com.soltator.jobs.wine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.soltator.activities.WineryDetailsActivity;
import com.soltator.jobs.shop.ShopJob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J24: the page of a winery the phone doesn't hold (no winemaker) shows the server's winery once its wines are in. */
@RunWith(RobolectricTestRunner.class)
public class WineryPageTest extends ShopJob {
    @Test
    public void wineryPageShowsTheServersWinery() throws Exception {
        server.put("v/9.0.0/wineries/3", "{\"id\":3,\"name\":\"Borgogno\",\"seo_name\":\"borgogno\"}");
        server.put("v/9.0.0/wineries/3/wines", "[{\"id\":7,\"name\":\"Barolo\"}]");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WineryDetailsActivity.class).putExtra("winery_id", 3L);
        WineryDetailsActivity activity = Robolectric.buildActivity(WineryDetailsActivity.class, intent).setup().visible().get();
        await(() -> activity.binding.viewFlipper.getDisplayedChild() == 1);

        assertEquals(1, activity.binding.viewFlipper.getDisplayedChild());
        assertEquals("Borgogno", activity.binding.wineryNameTextView.getText().toString());
        assertTrue(activity.binding.wineryNameTextView.isShown());
    }
}
