package com.soltator.jobs.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.soltator.CoreApplication;
import com.soltator.R;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.UserRatedGrape;
import com.soltator.elbevik.activities.GrapeDetailActivity;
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

/** J19: a grape page shows the grape, where it ranks among the user's rated grapes, and the server's description. */
@RunWith(RobolectricTestRunner.class)
public class GrapePageTest {
    private DevServer server;

    @After
    public void stop() {
        System.clearProperty(SessionManager.BASE_URL_PROPERTY);
        if (server != null) server.stop();
    }

    @Test
    public void grapePageShowsRankAndDescription() throws Exception {
        server = DevServer.start(0, null);
        server.put("v/9.0.0/grapes/12", "{\"description\":\"Tannic and tall\"}");
        System.setProperty(SessionManager.BASE_URL_PROPERTY, server.url());
        Host.start();
        CoreApplication.instance.getWineListPreferences().edit().putLong("userId", 5L).commit();
        DatabaseHelper.getGrapeDao2().insert(new Grape(12L, "Nebbiolo", "nebbiolo", true, 40));
        DatabaseHelper.getUserRatedGrapeDao2().insert(new UserRatedGrape(5L, 13L, null, 4.5F, 2));
        DatabaseHelper.getUserRatedGrapeDao2().insert(new UserRatedGrape(5L, 12L, null, 4.2F, 5));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GrapeDetailActivity.class)
                .putExtra("object_id", 12L);
        GrapeDetailActivity activity = Robolectric.buildActivity(GrapeDetailActivity.class, intent).setup().get();
        assertFalse(activity.isFinishing());
        assertEquals("Nebbiolo", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("This is your 2 top rated grape", ((TextView) activity.findViewById(R.id.x_rated)).getText().toString());

        TextView description = activity.findViewById(R.id.explore_description);
        for (long end = System.currentTimeMillis() + 60_000; description.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Tannic and tall", description.getText().toString());
    }
}
