package com.soltator.jobs.wine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.soltator.activities.VintageDetailsActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.tools.Host;

import app.database.DatabaseHelper;
import app.net.interceptors.SessionManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import soltator.devserver.DevServer;

/** J26: the wine page loads its vintage and shows the wine's name and year under the winery. */
@RunWith(RobolectricTestRunner.class)
public class WinePageTest {
    private DevServer server;

    @After
    public void stop() {
        System.clearProperty(SessionManager.BASE_URL_PROPERTY);
        if (server != null) server.stop();
    }

    @Test
    public void winePageShowsTheVintage() throws Exception {
        server = DevServer.start(0, null);
        server.put("v/9.0.0/vintages/70", "{\"id\":70,\"name\":\"Borgogno Barolo 2015\",\"year\":\"2015\",\"wine\":{\"id\":7,\"name\":\"Barolo\",\"winery\":{\"id\":3,\"name\":\"Borgogno\"}}}");
        System.setProperty(SessionManager.BASE_URL_PROPERTY, server.url());
        Host.start();
        DatabaseHelper.getWineryDao2().insert(new Winery(3L, "Borgogno", null, null, null, null, null, null, null, null, null, null, null, null));
        DatabaseHelper.getWineDao2().insert(new Wine(7L, "Barolo", null, null, null, false, 3L, null, null, null));
        DatabaseHelper.getVintageDao2().insert(new Vintage(70L, "Borgogno Barolo 2015", "2015", 7L, "img70", null, null, null));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class).putExtra("VINTAGE_ID", 70L);
        VintageDetailsActivity activity = Robolectric.buildActivity(VintageDetailsActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && activity.vintage == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(activity.isFinishing());
        assertEquals("Borgogno", String.valueOf(activity.getSupportActionBar().getTitle()));
        assertEquals("Barolo 2015", String.valueOf(activity.getSupportActionBar().getSubtitle()));
    }
}
