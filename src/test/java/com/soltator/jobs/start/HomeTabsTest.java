/*
 * Checks the signed-in home screen end to end under Robolectric. seed registers server bodies
 * through a Net instance. Each test starts the app with Host.start, signs in with Steps.signedIn
 * and builds a visible MainActivity. It then switches ViewPager2 pages and polls with Net.await
 * until views show the seeded text. Screens the app starts are read from the Application's shadow
 * and built from those intents, layout-dependent checks call Net.layOutAtDisplaySize under
 * phone-size qualifiers, and the profile scans are written straight into the database through
 * DatabaseHelper.
 */
package com.soltator.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.soltator.activities.ExploreResultsActivity;
import com.soltator.activities.MainActivity;
import com.soltator.activities.TakeoverActivity;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jobs.social.Net;
import com.soltator.tools.Host;

import app.campaign2.BandSource;
import app.database.DatabaseHelper;
import app.market2.HomeFeedAdapter;
import app.shopping.ProfileFragment2;
import filters.FilterCategory;

import java.util.ArrayList;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import soltator.web.app.R;

/** The home screen of a signed-in user: the for-you widgets (the feed going on past its banner to its bands, its recommended band), the takeover banner over it, the explorer's filter tabs and the server's explore matches a tab lists, the feed, the profile tab's Recently scanned band. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    private Net net;

    @Before
    public void seed() throws Exception {
        net = new Net();
        // One bazooka widget at the top of the for-you page. Its headline is the text the first
        // wait looks for, and its type is the BAZOOKA band the feed test expects first.
        net.server.put("v/9.0.0/content_widgets/_active", "[{\"id\":31,\"type\":\"bazooka\",\"section\":\"top\",\"page\":\"for_you\","
                + "\"items\":[{\"name\":\"headline\",\"value\":\"Spring reds are here\"}]}]");
        // The banner's images point back at this server's URL, so image loads are answered by it.
        // Its title is the header the takeover screen must show.
        net.server.put("v/9.0.0/banners", "{\"type\":\"BAND_PROMO\",\"payload\":{\"title_message\":\"Spring offers\","
                + "\"top_image_url\":{\"low_res\":\"" + net.server.url() + "low.png\",\"hi_res\":\"" + net.server.url() + "hi.png\"},"
                + "\"action_button_text\":\"Show me\",\"skip_button_text\":\"Not now\",\"band\":{\"type\":\"offers\"}}}");
        // A single story. Together with the feed's header it makes the two feed items expected on
        // page 2.
        net.server.put("v/9.0.0/activities", "[{\"id\":55,\"object_type\":\"story\",\"object_id\":77,\"subject_id\":30,\"verb\":\"recommended\","
                + "\"object\":{\"id\":77,\"text\":\"Sunday lunch red\"},\"occurred_at\":\"2026-12-01T10:00:00.000Z\"}]");
        // One match priced 21.5 against 28.7, and 1 − 21.5/28.7 ≈ 0.25 gives the "Save 25%" badge
        // the feed test expects. The price itself is expected to read "21.50".
        net.server.put("v/9.0.0/vintages/_explore", "{\"market\":{\"currency\":\"EUR\"},\"records_matched\":1,\"matches\":[{\"vintage\":{\"id\":71,"
                + "\"year\":\"2019\",\"name\":\"Clos Example 2019\",\"wine\":{\"id\":72,\"name\":\"Clos Example\"}},\"price\":{\"id\":73,\"amount\":21.5,\"discounted_from\":28.7,\"type\":\"vc\"}}]}");
    }

    @After
    public void stop() {
        net.stop();
        Host.endProcess();
    }

    @Test
    public void homeTabsShowTheServersData() throws Exception {
        Application app = Host.start();
        Steps.signedIn();
        // visible() attaches the decor view to a window, which isShown and layout need.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().visible().get();

        // Each wait is followed by the same check as an assertion, which is what fails the test if
        // the wait gave up.
        Net.await(() -> shown(main.getWindow().getDecorView(), "Spring reds are here"));
        assertTrue("for-you widget", shown(main.getWindow().getDecorView(), "Spring reds are here"));

        // A one-slot array lets the lambda keep the intent it popped. The takeover is read from
        // the Application's shadow, not from MainActivity's.
        Intent[] takeover = new Intent[1];
        Net.await(() -> (takeover[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull("no takeover banner", takeover[0]);
        TakeoverActivity banner = Robolectric.buildActivity(TakeoverActivity.class, takeover[0]).setup().get();
        assertEquals("Spring offers", ((TextView) banner.findViewById(R.id.header_message)).getText().toString());

        ((ViewPager2) main.findViewById(R.id.pager)).setCurrentItem(1, false);
        // The explorer page, item 1, is ready once its list has two children. The second child is
        // itself a RecyclerView of filter tabs, whose first tab opens explore results on the TYPE
        // filter.
        Net.await(() -> main.findViewById(R.id.recycler_view_wine_explorer) != null && ((RecyclerView) main.findViewById(R.id.recycler_view_wine_explorer)).getChildCount() == 2);
        RecyclerView filterTabs = (RecyclerView) ((RecyclerView) main.findViewById(R.id.recycler_view_wine_explorer)).getChildAt(1);
        filterTabs.getChildAt(0).performClick();
        Intent results = shadowOf(app).getNextStartedActivity();
        assertEquals("explore results open on the tab's filter", FilterCategory.TYPE, results.getSerializableExtra("ARG_OPEN_FILTER_TYPE"));
        ExploreResultsActivity explore = Robolectric.buildActivity(ExploreResultsActivity.class, results).setup().get();
        // The results screen, built from the intent the tab started, must query the explore path
        // itself.
        Net.await(() -> net.server.lastQuery("v/9.0.0/vintages/_explore") != null);
        assertNotNull("explore results asked the server", net.server.lastQuery("v/9.0.0/vintages/_explore"));
        RecyclerView matches = explore.findViewById(R.id.listView);
        // resultCount 1 follows records_matched 1 in the seeded reply. Scrolling to position 1
        // brings the match's row into layout, and the subtitle counts it as "Wine 1".
        Net.await(() -> explore.resultCount == 1);
        matches.scrollToPosition(1);
        Net.await(() -> shown(matches, "Clos Example 2019"));
        assertTrue("the server's match listed", shown(matches, "Clos Example 2019"));
        assertEquals("Wine 1", ((Toolbar) explore.findViewById(R.id.toolbar)).getSubtitle().toString());

        ((ViewPager2) main.findViewById(R.id.pager)).setCurrentItem(2, false);
        // Page 2 is the feed, ready at two items: the header plus the seeded story.
        Net.await(() -> main.findViewById(R.id.feed) != null && ((RecyclerView) main.findViewById(R.id.feed)).getAdapter().getItemCount() == 2);
        RecyclerView feed = main.findViewById(R.id.feed);
        assertEquals("header and the server's story", 2, feed.getAdapter().getItemCount());
    }

    /** At phone size, the home feed goes on past the for-you banner to the bands the server's data fills: its bestsellers, a card within a screen with its price and its deal's badge. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void feedGoesOnPastItsBanner() throws Exception {
        // held reads back the body stored for the explore path, so the bestsellers request gets
        // the same Clos Example match.
        net.server.put("v/9.0.0/vintages/_uwpp_explore", net.held("v/9.0.0/vintages/_explore"));
        RecyclerView feed = feedAt(BandSource.BESTSELLERS, "21.50");
        HomeFeedAdapter bands = (HomeFeedAdapter) feed.getAdapter();
        assertEquals("the banner first", BandSource.BAZOOKA, bands.items.get(0));
        assertTrue("the bestsellers band after it", shown(feed, "Clos Example 2019"));
        ArrayList<View> nameViews = new ArrayList<>();
        // The card is taken as the grandparent of the name view found in the bestsellers holder.
        feed.findViewHolderForAdapterPosition(bands.items.indexOf(BandSource.BESTSELLERS)).itemView.findViewsWithText(nameViews, "Clos Example 2019", View.FIND_VIEWS_WITH_TEXT);
        View card = (View) nameViews.get(0).getParent().getParent();
        // Under xhdpi one dp is two pixels, so the 640dp screen is about 1280 pixels tall, and the
        // card must fit below that.
        assertTrue("its card within a screen, with its price", card.getHeight() < feed.getResources().getDisplayMetrics().heightPixels && shown(card, "21.50"));
        assertTrue("its badge with the discount", shown(card, "Save 25%"));
    }

    /** At phone size, the home feed's recommended band lists the wines the server recommends to the user. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void recommendedBandListsTheServersWines() throws Exception {
        // The recommendations for user 501 hold one vintage, whose name the recommended band must
        // show.
        net.server.put("v/9.0.0/users/501/vintages/_recommendations", "[{\"id\":81,\"year\":\"2018\",\"name\":\"Rosso Example 2018\",\"wine\":{\"id\":82,\"name\":\"Rosso Example\"}}]");
        assertTrue("the recommended wine listed", shown(feedAt(BandSource.RECOMMENDED_FOR_YOU, "Rosso Example 2018"), "Rosso Example 2018"));
    }

    /** The for-you feed of a signed-in user from the app's start, laid out at the display's size at that band once the server's data has filled that band (or a minute went by with the band not showing that text). */
    private static RecyclerView feedAt(BandSource band, String shows) throws Exception {
        Application app = Host.start();
        Steps.signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().visible().get();
        RecyclerView feed = main.findViewById(R.id.market_list);
        HomeFeedAdapter bands = (HomeFeedAdapter) feed.getAdapter();
        // The first wait needs a layout pass that succeeded and the band present among the
        // adapter's items.
        Net.await(() -> Net.layOutAtDisplaySize(main) != null && bands.items.contains(band));
        Net.await(() -> {
            // The band's index is looked up again on every poll, since later bands can move it.
            // Scrolling there and laying out binds its holder, which stays null until then.
            feed.scrollToPosition(bands.items.indexOf(band));
            RecyclerView.ViewHolder held = Net.layOutAtDisplaySize(main) == null ? null : feed.findViewHolderForAdapterPosition(bands.items.indexOf(band));
            return held != null && shown(held.itemView, shows);
        });
        return feed;
    }

    /**
     * At phone size, the profile tab's Recently scanned band shows the user's scans in rows with a
     * height: the rated one its rating, the unrated one the rate button alone.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void recentlyScannedBandShowsItsRows() throws Exception {
        Application app = Host.start();
        Steps.signedIn();
        // Scan 70 is at 1000 ms and unrated; scan 71 is at 2000 ms and rated 4. The later, rated
        // scan is expected in row 0 and the earlier one in row 1.
        scan(70L, 1000L, null);
        scan(71L, 2000L, 4f);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().visible().get();
        ((ViewPager2) main.findViewById(R.id.pager)).setCurrentItem(3, false);
        ProfileFragment2[] profile = new ProfileFragment2[1];
        // "f3" is the tag ViewPager2's FragmentStateAdapter gives the fragment for item id 3. The
        // profile counts as ready once its recent-scans adapter holds both scans.
        Net.await(() -> (profile[0] = (ProfileFragment2) main.getSupportFragmentManager().findFragmentByTag("f3")) != null
                && profile[0].vintageAdapter != null && profile[0].vintageAdapter.recentScans.getItemCount() == 2);
        // positionOf maps the vintage adapter's first item to its position in mainAdapter.
        // Scrolling and laying out there binds the band, so its inner rows can be found.
        int band = profile[0].mainAdapter.positionOf(profile[0].vintageAdapter, 0);
        profile[0].profileCards.scrollToPosition(band);
        Net.layOutAtDisplaySize(main);
        RecyclerView rows = profile[0].profileCards.findViewHolderForAdapterPosition(band).itemView.findViewById(R.id.recycler_view);
        View rated = rows.findViewHolderForAdapterPosition(0).itemView;
        assertTrue("the rated row has a height", rated.getHeight() > 0);
        assertTrue("the rated row shows its rating", rated.findViewById(R.id.your_rating).isShown() && !rated.findViewById(R.id.rate_it_now).isShown());
        // Row 1 needs its own scroll and layout pass before its holder exists.
        rows.scrollToPosition(1);
        Net.layOutAtDisplaySize(main);
        View unrated = rows.findViewHolderForAdapterPosition(1).itemView;
        assertTrue("the unrated row has a height", unrated.getHeight() > 0);
        assertTrue("the unrated row asks for a rating only", unrated.findViewById(R.id.rate_it_now).isShown()
                && !unrated.findViewById(R.id.your_rating).isShown() && !unrated.findViewById(R.id.rated_click_area).isShown());
    }

    /** A scan of user 501, created at that time, rated or not. */
    private static void scan(long vintageId, long createdAt, Float rating) {
        // The vintage row goes in first, since the scan and the review then refer to its id.
        DatabaseHelper.getVintageDao2().insert(new Vintage(vintageId, "Barolo " + vintageId, "2015", null, null, null, null, null));
        UserVintage scan = new UserVintage();
        scan.setUser_id(501L);
        scan.setVintage_id(vintageId);
        scan.setScanned_at(new Date(createdAt));
        scan.setCreated_at(new Date(createdAt));
        // The insert gives the scan the local id that the review below points back to.
        DatabaseHelper.getUserVintageDao2().insert(scan);
        if (rating != null) {
            Review review = new Review(null, null, rating, null, null, new Date(createdAt), 501L, vintageId, scan.getLocal_id(), null);
            DatabaseHelper.getReviewDao2().insert(review);
            // The review's local id is known only after its insert, so the scan is updated a
            // second time to link it.
            scan.setReview_id(review.getLocal_id());
            DatabaseHelper.getUserVintageDao2().update(scan);
        }
    }

    private static boolean shown(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text that contains the target, ignoring case, so "21.50"
        // also matches a longer price label.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
