package com.soltator.jobs.wine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.ListenableWorker;

import com.soltator.CoreApplication;
import com.soltator.activities.ActivityConstants;
import com.soltator.activities.RedirectActivity;
import com.soltator.jobs.social.Net;
import com.soltator.tools.Host;

import app.net.interceptors.SessionManager;
import app.solbenor.ReviewTabsDelegate;
import binders.BaseDataBinder;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import soltator.devserver.DevServer;
import soltator.web.app.R;

/**
 * The wine page's sections: a linked wine's grapes, its foods, its style card and the
 * community's reviews; the editor's note of a shop's offer.
 */
@RunWith(RobolectricTestRunner.class)
public class WineSectionsTest {
    /**
     * A fresh server is started in start and stopped in stop. A test may add or replace paths on
     * it before opening the page.
     */
    private DevServer server;

    /**
     * Borgogno's Barolo 2015 (vintage 70, a Piedmont Barolo of Nebbiolo, with beef) on the server with the
     * wine's helpful and recent reviews, and the grapes, foods and styles the app loads; the phone holds none.
     */
    @Before
    public void start() throws Exception {
        server = DevServer.start(0, null);
        server.put("v/9.0.0/vintages/70", "{\"id\":70,\"name\":\"Borgogno Barolo 2015\",\"year\":\"2015\",\"image\":{\"location\":\"img70\"},"
                + "\"statistics\":{\"ratings_average\":4.2,\"ratings_count\":120},"
                + "\"wine\":{\"id\":7,\"name\":\"Barolo\",\"type_id\":1,\"style_id\":12,\"grapes\":[5],\"foods\":[4],\"winery\":{\"id\":3,\"name\":\"Borgogno\"}}}");
        server.put("v/9.0.0/wines/7/reviews/_ranked", "[{\"id\":301,\"rating\":4.5,\"note\":\"Roses and tar\",\"user\":{\"id\":8,\"alias\":\"Maria\"}}]");
        server.put("v/9.0.0/wines/7/reviews/_latest", "[{\"id\":302,\"rating\":4.0,\"note\":\"Still young\",\"user\":{\"id\":9,\"alias\":\"Luca\"}}]");
        server.put("v/9.0.0/grapes", "[{\"id\":5,\"name\":\"Nebbiolo\",\"has_detailed_info\":true}]");
        server.put("v/9.0.0/foods", "[{\"id\":4,\"name\":\"Beef\"}]");
        server.put("v/9.0.0/wine-styles", "[{\"id\":12,\"name\":\"Piedmont Barolo\",\"regional_name\":\"Barolo\",\"description\":\"Tar and roses\"}]");
        // Set after the server is up and cleared again in stop, so each test's requests go to that
        // test's server.
        System.setProperty(SessionManager.BASE_URL_PROPERTY, server.url());
        Host.start();
        // Stores a user id of 5. The like test also signs in as 5 through Net.signIn.
        CoreApplication.instance.getWineListPreferences().edit().putLong("userId", 5L).commit();
    }

    @After
    public void stop() {
        // Runs teardown in the reverse order of start: the host ends before the property is
        // cleared and the server stops.
        Host.endProcess();
        System.clearProperty(SessionManager.BASE_URL_PROPERTY);
        server.stop();
    }

    /**
     * Checks the condition once more after Net.await returns, so a wait that ends without the
     * condition fails with a message instead of passing silently.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        Net.await(done);
        assertTrue("waited a minute", done.getAsBoolean());
    }

    /** The page the link to vintage 70 opens. */
    private static ActivityConstants open() throws Exception {
        // The link carries vintage_id=70, the vintage that start seeds on the server.
        RedirectActivity redirect = Robolectric.buildActivity(RedirectActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("soltator://?vintage_id=70"))).setup().get();
        // The redirect starts the next screen asynchronously. Peeking does not consume the start,
        // so the intent is still there to take on the next line.
        await(() -> shadowOf(redirect).peekNextStartedActivity() != null);
        Intent next = shadowOf(redirect).getNextStartedActivity();
        // The class is resolved by name from the started intent and built with that same intent,
        // so the page receives whatever the redirect put in it. asSubclass throws if the class is
        // not an ActivityConstants.
        ActivityConstants page = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(ActivityConstants.class), next).setup().visible().get();
        // A non-null vintage is what marks the page as loaded before any section is checked.
        await(() -> page.vintage != null);
        return page;
    }

    /** Waits until the section's first row, scrolled to in the page's list, shows the text. */
    static void shows(ActivityConstants page, BaseDataBinder section, String text) throws InterruptedException {
        RecyclerView list = page.binding.recyclerView;
        await(() -> {
            // The position is computed before the item-count check but is only used once the
            // section has rows.
            int position = page.adapter.positionOf(section, 0);
            // An empty section has no row 0 yet. Returning false keeps the poll going until the
            // server's data fills it.
            if (section.getItemCount() == 0) {
                return false;
            }
            // Scrolling makes the RecyclerView bind a holder for that position. Without it, an
            // off-screen row gives null on the next line and the poll never succeeds.
            list.scrollToPosition(position);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
            // Uses substring matching over the joined text, so the expected text may be part of
            // any visible TextView in the row.
            return row != null && texts(row.itemView).contains(text);
        });
    }

    /**
     * Walks the view tree depth first. A TextView adds its text and a newline only when isShown,
     * meaning it and all its ancestors are visible. Any other leaf adds nothing, so hidden text
     * can never satisfy shows.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return view.isShown() ? ((TextView) view).getText() + "\n" : "";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /** A page opened by a link lists the wine's grapes the server sends, its foods, its style and the community's reviews. */
    @Test
    public void linkedWineShowsItsGrapesFoodsStyleAndReviews() throws Exception {
        ActivityConstants page = open();
        shows(page, page.grapeSection, "Nebbiolo");
        shows(page, page.foodPairingSection, "Beef");
        // "Barolo" occurs in both the style's name and its regional_name, and the substring check
        // accepts either one.
        shows(page, page.wineStyleAdapter, "Barolo");
        shows(page, reviews(page), "Roses and tar");
    }

    /**
     * Scans every section of the page's adapter and keeps the last ReviewTabsDelegate found. It
     * returns null when there is none.
     */
    private static BaseDataBinder reviews(ActivityConstants page) {
        BaseDataBinder reviews = null;
        for (BaseDataBinder section : page.adapter.adapters) {
            if (section instanceof ReviewTabsDelegate) {
                reviews = section;
            }
        }
        return reviews;
    }

    /** At phone size, a community review shows the likes and comments counts of its activity on the server; its like reaches the server. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void reviewShowsItsCountsAndItsLikeIsSent() throws Exception {
        // Signs in before the page opens, so the page starts with a signed-in user.
        Net.signIn(5L);
        // Replaces the ranked reply with one that adds activity 931, carrying 3 likes and 2
        // comments. This must happen before open, because the page fetches the reviews on start.
        server.put("v/9.0.0/wines/7/reviews/_ranked", "[{\"id\":301,\"rating\":4.5,\"note\":\"Roses and tar\",\"user\":{\"id\":8,\"alias\":\"Maria\"},"
                + "\"activity\":{\"id\":931,\"statistics\":{\"likes_count\":3,\"comments_count\":2}}}]");
        ActivityConstants page = open();
        BaseDataBinder reviews = reviews(page);
        shows(page, reviews, "Roses and tar");
        // After shows the row is still bound at the same adapter position, so its holder is not
        // null here.
        View row = page.binding.recyclerView.findViewHolderForAdapterPosition(page.adapter.positionOf(reviews, 0)).itemView;
        TextView likes = row.findViewById(R.id.likes);
        TextView comments = row.findViewById(R.id.comments);
        assertTrue(likes.isShown() && comments.isShown());
        assertEquals("3", likes.getText().toString());
        assertEquals("2", comments.getText().toString());
        // Prepares the answer the server gives to the like request for activity 931.
        server.reply("v/9.0.0/activities/931/likes", "{\"id\":77}");
        likes.performClick();
        // The click queues work named after the activity, "activity_like_931". runWork runs it,
        // and its Result must be Success.
        assertTrue(RateWineTest.runWork(page.getApplication(), "activity_like_931") instanceof ListenableWorker.Result.Success);
        // The likes count goes from the server's 3 to 4 after the like.
        assertEquals("4", likes.getText().toString());
        // A non-null value at the likes path is taken as the request having reached the server.
        assertTrue("the like reached the server", server.get("v/9.0.0/activities/931/likes") != null);
    }

    /** A shop's offer whose deal carries an editor's note shows its title, the note and its selling points. */
    @Test
    public void offerShowsItsEditorsNote() throws Exception {
        // Serves one merchant with one price whose deal carries promo_page_information: a title, a
        // note and one selling point.
        server.put("v/9.0.0/vintages/70/checkout_prices", "{\"merchants_with_prices\":[{\"merchant\":{\"id\":6,\"name\":\"Shop 6\",\"status\":3},"
                + "\"prices\":[{\"id\":601,\"amount\":40.0,\"currency\":\"EUR\",\"vintage_id\":70,\"deal\":{\"promo_page_information\":"
                + "{\"offer_title\":\"Cellar pick\",\"editors_note\":\"A classic Barolo\",\"selling_points\":[\"Aged five years\"]}}}]}]}");
        ActivityConstants page = open();
        // All three texts are expected in the editor-note section's first row, each checked in
        // turn.
        shows(page, page.editorNoteAdapter, "Cellar pick");
        shows(page, page.editorNoteAdapter, "A classic Barolo");
        shows(page, page.editorNoteAdapter, "Aged five years");
    }
}
