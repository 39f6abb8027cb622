/*
 * Seeds Net's server with replies for the reference lists and starts the app as a signed-in user
 * through splash and main. It then waits until the reference-data work has stored those rows.
 * After that it checks the screens that read them: the price form's bottle size, filter chip
 * labels, a style's experience level, the flavour colour in a review note, and the region browser.
 * Each expected value traces back to one reply in seed. The local await polls the main looper
 * because the work and screen updates finish asynchronously.
 */
package com.soltator.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.soltator.activities.AddPriceActivity;
import com.soltator.activities.DecimalReviewActivity;
import com.soltator.activities.MainActivity;
import com.soltator.activities.SplashActivity;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.elbevik.activities.RegionBrowserActivity;
import com.soltator.jobs.social.Net;
import com.soltator.tools.Host;

import app.database.DatabaseHelper;
import app.elbevik.WineStyleModels;
import app.search.filter.FilterType;
import app.search.ui.FilterKey;
import app.ui.SearchFilterAdapter;
import tasks.UiUpdateTask;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import soltator.web.app.R;

/** The app's start loads the lists the screens read (sizes, foods, wine types, style levels, regions, countries, styles, flavour rules). */
@RunWith(RobolectricTestRunner.class)
public class ReferenceDataTest {
    private Net net;

    @Before
    public void seed() throws Exception {
        // Net holds the server whose put calls set the reply each path returns; stop ends it and
        // then ends the Host process state.
        net = new Net();
        net.server.put("v/9.0.1/users/me", "{\"id\":501,\"alias\":\"Ann Example\"}");
        // The magnum comes first and has the larger id, so the expected 0.75l choice is not simply
        // the first entry returned.
        net.server.put("v/9.0.0/volumes", "[{\"id\":2,\"name\":\"Magnum\"},{\"id\":1,\"name\":\"Bottle (0.75l)\"}]");
        net.server.put("v/9.0.0/foods", "[{\"id\":4,\"name\":\"Beef\"}]");
        net.server.put("v/9.0.0/wine-types", "[{\"id\":1,\"name\":\"Red\"}]");
        // Two levels with thresholds 0 and 5 give the style check below two possible answers;
        // Enthusiast, the level at 5, is the one expected.
        net.server.put("v/9.0.0/wine-experience-levels", "[{\"id\":1,\"name\":\"Novice\",\"thresholds_ratings_count\":0},"
                + "{\"id\":2,\"name\":\"Enthusiast\",\"thresholds_ratings_count\":5}]");
        net.server.put("v/9.0.0/regions", "[{\"id\":5,\"name\":\"Bordeaux\",\"seo_name\":\"bordeaux\",\"country\":\"fr\"}]");
        net.server.put("v/9.0.0/countries", "[{\"code\":\"fr\",\"id\":1,\"name\":\"France\",\"regions_count\":1}]");
        // The one rule maps the word cherry to the red-fruit group; the review note typed later
        // contains that word.
        net.server.put("v/9.0.0/tastes/languages/en/detection_rules", "{\"detection_rules\":[{\"alias\":\"cherry\",\"flavor_group\":\"RED_FRUIT\"}]}");
        net.server.put("v/9.0.0/wine-styles", "[{\"id\":14,\"name\":\"Tuscan Red\"}]");
    }

    @After
    public void stop() {
        net.stop();
        Host.endProcess();
    }

    @Test
    public void startLoadsTheListsTheScreensRead() throws Exception {
        // Steps.signedIn runs before splash is built, so the launcher intent leads on to main.
        Application app = Net.startWithTestWork();
        Steps.signedIn();
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // Main is built from the intent that splash started, as on a real launch.
        Robolectric.buildActivity(MainActivity.class, Steps.awaitStarted(splash, MainActivity.class)).setup();
        // Both the country rows and style 14 must be stored, so the wait covers both lists, not
        // just the first to land.
        await(() -> Steps.runWork(app, "LoadReferenceDataWorker") && DatabaseHelper.getCountryDao().count() > 0
                && DatabaseHelper.getWineStyleDao().load(14L) != null);

        // Add price offers the smallest bottle size.
        DatabaseHelper.getWineDao2().insert(new Wine(7L, "Barolo", null, null, null, false, null, null, null, null));
        // Vintage 70 points at wine 7; both rows are inserted directly so the price and review
        // screens can be opened with VINTAGE_ID 70.
        DatabaseHelper.getVintageDao2().insert(new Vintage(70L, "Barolo 2015", "2015", 7L, null, null, null, null));
        AddPriceActivity price = Robolectric.buildActivity(AddPriceActivity.class,
                new Intent(app, AddPriceActivity.class).putExtra("VINTAGE_ID", 70L)).setup().get();
        assertEquals("Bottle (0.75l)", price.binding.txtBottles.getText().toString());

        // My wines' chips name the food and the wine type; a style's level is found.
        assertEquals("Beef", SearchFilterAdapter.getLabel(new FilterKey(FilterType.CATEGORYTYPE_FOOD, "4", false), app.getResources()));
        // Wine type 1 is expected to show the localized red string from resources, not the name
        // Red from the reply.
        assertEquals(app.getString(R.string.localized_red), SearchFilterAdapter.getLabel(new FilterKey(FilterType.CATEGORYTYPE_WINES_TYPE, "1", false), app.getResources()));
        assertEquals("Enthusiast", new WineStyleModels.WineStyleEntry(14L, "Tuscan Red", 4f, 6, TypeOf.DECLARED).findLevel().getName());

        // A review's note colours the flavour it names.
        UserVintage mine = new UserVintage();
        mine.setUser_id(501L);
        mine.setVintage_id(70L);
        // The insert gives mine its local id, which is read afterwards to open the review screen.
        DatabaseHelper.getUserVintageDao2().insert(mine);
        DecimalReviewActivity review = Robolectric.buildActivity(DecimalReviewActivity.class, new Intent(app, DecimalReviewActivity.class)
                .putExtra("VINTAGE_ID", 70L).putExtra("LOCAL_USER_VINTAGE_ID", mine.getLocal_id()).putExtra("rating", 4.0f)).setup().visible().get();
        // Two seconds of looper time let delayed posts from the screen's start run before the
        // add-review tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        review.findViewById(R.id.add_review).performClick();
        await(() -> review.findViewById(R.id.review_note) != null);
        EditText note = review.findViewById(R.id.review_note);
        note.setText("Lovely cherry");
        // Colouring follows the text change asynchronously, so the test polls until at least one
        // flavour span exists.
        await(() -> note.getText().getSpans(0, note.length(), UiUpdateTask.FlavorColorSpan.class).length > 0);
        UiUpdateTask.FlavorColorSpan flavour = note.getText().getSpans(0, note.length(), UiUpdateTask.FlavorColorSpan.class)[0];
        // The span covers only the matched word: in "Lovely cherry" it runs from index 7 to 13.
        assertEquals("cherry", note.getText().subSequence(note.getText().getSpanStart(flavour), note.getText().getSpanEnd(flavour)).toString());
        assertEquals(app.getColor(R.color.ruby), flavour.getForegroundColor());

        // The region browser lists the country's regions.
        RegionBrowserActivity browser = Robolectric.buildActivity(RegionBrowserActivity.class, new Intent(app, RegionBrowserActivity.class)).setup().visible().get();
        // The list fills after the activity starts, so the test waits for the first row, the
        // France header.
        await(() -> browser.recyclerView.getChildCount() > 0);
        assertEquals("Regions in France", ((TextView) browser.recyclerView.getChildAt(0).findViewById(R.id.regions_in)).getText().toString());
        // Clicking the country row adds its regions after it, so row 1 is expected to be Bordeaux.
        browser.recyclerView.getChildAt(0).performClick();
        await(() -> browser.recyclerView.getChildCount() > 1);
        assertEquals("Bordeaux", ((TextView) browser.recyclerView.getChildAt(1).findViewById(R.id.name)).getText().toString());
    }

    /** Runs the main looper until done holds or a minute passes. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // The deadline is one minute from now; the loop stops as soon as the condition holds.
        long deadline = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives background threads time to post results to the main looper between
            // idles.
            Thread.sleep(25);
        }
        // A last check makes a timeout fail with a message instead of passing silently.
        assertTrue("timed out", done.getAsBoolean());
    }
}
