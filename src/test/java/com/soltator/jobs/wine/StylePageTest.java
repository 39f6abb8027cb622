/*
 * Covers two parts of the style pages. First, a style the user rated, stored locally with Italy as
 * its country, is listed with its name and the user's 4.2, and a click on it opens
 * StyleDetailActivity with that title. Second, the reference-data worker loads grapes, foods and
 * styles from the server, and WineStyleJob.synced is awaited. A style page laid out at display
 * size must then show each text linked to style 12. The second test fixes the screen at 360x640
 * dp, xhdpi.
 */
package com.soltator.jobs.wine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.soltator.CoreApplication;
import com.soltator.R;
import com.soltator.activities.MainActivity;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.elbevik.activities.StyleBrowserActivity;
import com.soltator.elbevik.activities.StyleDetailActivity;
import com.soltator.elbevik.activities.StylePageDetailActivity;
import com.soltator.jobs.shop.ShopJob;
import com.soltator.jobs.social.Net;

import app.database.DatabaseHelper;
import app.winestyles.WineStyleJob;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The style browser lists the style the user rated with his rating; it opens the user's style page. A style page shows the details the start loads. */
@RunWith(RobolectricTestRunner.class)
public class StylePageTest extends ShopJob {
    @Test
    public void ratedStyleIsListedAndOpens() throws Exception {
        // The rated style is stored under whatever user id the app already reports.
        long user = CoreApplication.getUserId();
        DatabaseHelper.getCountryDao2().insertOrReplace(new Country("it", 1L, "Italy", "italy", 1, 0, null));
        WineStyle style = new WineStyle(12L);
        style.setName("Tuscan Red");
        style.setCountry("it");
        DatabaseHelper.getWineStyleDao2().insertOrReplace(style);
        // The 4.2 here is what the list row must show as its rating.
        DatabaseHelper.getUserWineStyleDao2().insert(new UserWineStyle(null, 12L, null, user, 3, 4.2f, null, null));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StyleBrowserActivity.class).putExtra("object_type", ObjectTypeId.STYLE);
        StyleBrowserActivity browser = Robolectric.buildActivity(StyleBrowserActivity.class, intent).setup().visible().get();
        // The list fills after a background load, so the wait is for a first child.
        await(() -> browser.recyclerView.getChildCount() > 0);
        assertEquals("Tuscan Red", ((TextView) browser.recyclerView.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("4.2", ((TextView) browser.recyclerView.getChildAt(0).findViewById(R.id.avg_rating)).getText().toString());

        // Two seconds of looper time pass first, so the click is not dropped as falling within the
        // click interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        browser.recyclerView.getChildAt(0).performClick();
        // A short idle lets the click start the next screen before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent next = shadowOf(browser).getNextStartedActivity();
        assertEquals(StyleDetailActivity.class.getName(), next.getComponent().getClassName());
        StyleDetailActivity page = Robolectric.buildActivity(StyleDetailActivity.class, next).setup().get();
        // The style screen stays open only when it finds the style it was started for.
        assertFalse(page.isFinishing());
        assertEquals("Tuscan Red", page.titleView.getText().toString());
    }

    /** The start loads the styles with their details (and the foods and grapes); a style's page shows its grapes, foods, facts and related styles. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void startLoadsStyleDetailsThePageShows() throws Exception {
        server.put("v/9.0.0/grapes", "[{\"id\":5,\"name\":\"Nebbiolo\"}]");
        server.put("v/9.0.0/foods", "[{\"id\":4,\"name\":\"Beef\"}]");
        // Style 12 refers to grape 5, food 4 and related style 13 by id; the page must show their
        // names, so all three lists are served.
        server.put("v/9.0.0/wine-styles", "[{\"id\":12,\"name\":\"Piedmont Barolo\",\"grapes\":[5],\"foods\":[4],"
                + "\"facts\":[\"Aged three years\"],\"related_styles\":[13]},{\"id\":13,\"name\":\"Piedmont Barbaresco\"}]");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the start's reference-data work directly, then waits for the static flag
        // WineStyleJob sets.
        RateWineTest.runWork(home.getApplication(), "LoadReferenceDataWorker");
        await(() -> WineStyleJob.synced);

        Intent intent = new Intent(home, StylePageDetailActivity.class).putExtra("object_id", 12L);
        // Laying out at display size gives the views real sizes, so isShown reflects what fits on
        // the page.
        View page = Net.layOutAtDisplaySize(Robolectric.buildActivity(StylePageDetailActivity.class, intent).setup().visible().get());
        for (String text : new String[] {"Nebbiolo", "Beef", "Aged three years", "Piedmont Barbaresco"}) {
            ArrayList<View> found = new ArrayList<>();
            page.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            // Only the first view with each text is checked; it must exist and be shown.
            assertTrue(text, !found.isEmpty() && found.get(0).isShown());
        }
    }
}
