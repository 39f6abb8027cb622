/*
 * Tests the lists on grape, style and region pages and the style rank lists, all against a fake
 * server with user 501 signed in. page builds a detail activity for an object id, lines and rows
 * read the texts a page shows, and find searches a view tree for the first view of a type. match
 * and ranks build server answers: one explore match per call, and a run of rankings. The rank test
 * follows a style page's two boxes into WineStyleRankActivity, loads a second page of the country
 * list, and retries the friends list after a failure.
 */
package com.soltator.jobs.wine;

import static com.soltator.jobs.wine.BuyingOptionsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.WineStyleRankActivity;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Ranking;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.GrapePageDetailActivity;
import com.soltator.elbevik.activities.PageDetailBaseActivity;
import com.soltator.elbevik.activities.RegionPageDetailActivity;
import com.soltator.elbevik.activities.StyleDetailActivity;
import com.soltator.elbevik.activities.StylePageDetailActivity;
import com.soltator.jobs.social.Net;
import com.soltator.tools.Host;

import app.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The lists of the grape, style and region pages: their best wines, a region's sub-regions, a style's rank lists. */
@RunWith(RobolectricTestRunner.class)
public class PageListsTest {
    private Net net;

    @Before
    public void start() throws Exception {
        net = new Net();
        Host.start();
        Net.signIn(501);
    }

    @After
    public void stop() {
        net.stop();
        Host.endProcess();
    }

    @Test
    public void eachPageListsTheBestWinesTheServerFoundForIt() throws Exception {
        // One explore answer with three matches serves all three pages; only the query each page
        // sends differs.
        net.server.put("v/9.0.0/vintages/_explore", "{\"market\":{\"currency\":\"EUR\"},\"records_matched\":3,\"matches\":[" + match(71, "Barolo Alto 2016") + ","
                + match(72, "Barolo Basso 2017") + "," + match(73, "Barolo Medio 2018") + "]}");
        DatabaseHelper.getGrapeDao2().insert(new Grape(12L, "Nebbiolo", "nebbiolo", true, 40));
        WineStyle style = new WineStyle(14L);
        style.setName("Piedmont Barolo");
        DatabaseHelper.getWineStyleDao2().insertOrReplace(style);
        DatabaseHelper.getRegionDao().insertOrReplace(new Region(5L, "Piedmont", "piedmont", "it", null, 0, 10, null));

        // These are parallel arrays: index i pairs a page class with its object id and the filter
        // that page's explore query must carry.
        String[] filters = {"grape_ids[]=12", "wine_style_ids[]=14", "region_ids[]=5"};
        Class<?>[] pages = {GrapePageDetailActivity.class, StylePageDetailActivity.class, RegionPageDetailActivity.class};
        long[] ids = {12, 14, 5};
        for (int i = 0; i < pages.length; i++) {
            PageDetailBaseActivity page = page(pages[i], ids[i]);
            // Waits on the last match's name, then checks that all three names were shown.
            await(() -> lines(page).contains("Barolo Medio 2018"));
            assertTrue(lines(page).toString(), lines(page).containsAll(List.of("Barolo Alto 2016", "Barolo Basso 2017", "Barolo Medio 2018")));
            // lastQuery is the most recent explore query, so each pass checks the latest query,
            // which must carry that page's own filter.
            assertTrue(net.server.lastQuery("v/9.0.0/vintages/_explore"), net.server.lastQuery("v/9.0.0/vintages/_explore").contains(filters[i]));
        }
    }

    @Test
    public void aRegionListsItsParentAndSubRegionsAndOneOpens() throws Exception {
        // Region 6 is stored with parent 5; the server answer for region 6 adds a parent and two
        // sub-regions.
        DatabaseHelper.getRegionDao().insertOrReplace(new Region(6L, "Medoc", "medoc", "fr", 5L, 2, 300, null));
        net.server.put("v/9.0.0/regions/6", "{\"id\":6,\"name\":\"Medoc\",\"country\":\"fr\",\"parent_regions\":[{\"id\":5,\"name\":\"Bordeaux\",\"country\":\"fr\"}],"
                + "\"sub_regions\":[{\"id\":7,\"name\":\"Pauillac\",\"country\":\"fr\"},{\"id\":8,\"name\":\"Margaux\",\"country\":\"fr\"}]}");
        PageDetailBaseActivity medoc = page(RegionPageDetailActivity.class, 6);
        RecyclerView[] list = new RecyclerView[1];
        // The found list is kept in a one-element array so the lambda can hand it out; the wait
        // ends when the list shows three rows.
        await(() -> (list[0] = find(medoc.sectionsLayout, RecyclerView.class)) != null && rows(medoc, list[0]).size() == 3);
        // The parent comes first, then the sub-regions in the server's order.
        assertEquals(List.of("Bordeaux", "Pauillac", "Margaux"), rows(medoc, list[0]));

        // Child 1 is Pauillac, region 7.
        list[0].getChildAt(1).performClick();
        Intent next = shadowOf(medoc).getNextStartedActivity();
        assertEquals(RegionPageDetailActivity.class.getName(), next.getComponent().getClassName());
        PageDetailBaseActivity pauillac = Robolectric.buildActivity(RegionPageDetailActivity.class, next).setup().get();
        // Region 7 was never stored locally, yet its page must stay open and show the name
        // Pauillac.
        assertFalse(pauillac.isFinishing());
        assertEquals("Pauillac", pauillac.titleView.getText().toString());
    }

    @Test
    public void theCountryRankListsLoadsMoreAndTheFriendsRankRetriesAfterAFailure() throws Exception {
        String country = "v/9.0.0/users/501/wine-styles/14/rankings/_country";
        String friends = "v/9.0.0/users/501/wine-styles/14/rankings/_friends";
        // ranks(0, 20) gives users 0 to 19 with ranks 1 to 20, and this same answer serves every
        // country request.
        net.server.put(country, ranks(0, 20));
        StyleDetailActivity style = styleWithRanks();

        WineStyleRankActivity ranks = rankList(style, R.id.rank_left_box, "country");
        // The list holds 20 rankings plus the load-more row.
        await(() -> ranks.listView.getCount() == 21);
        Net.layOut(ranks);
        assertEquals("User 0", ((TextView) ranks.listView.getChildAt(0).findViewById(R.id.txtUserName)).getText().toString());
        // Position 20 comes right after the 20 rankings at positions 0 to 19.
        ranks.listView.performItemClick(null, 20, 20); // the load-more row
        // The same answer comes back for the next page, so 40 rankings plus the load-more row give
        // 41.
        await(() -> ranks.listView.getCount() == 41);
        assertEquals("20 more ranks and the load-more row", 41, ranks.listView.getCount());
        // The second request starts after the 20 rankings already shown.
        assertTrue(net.server.lastQuery(country), net.server.lastQuery(country).contains("start_from=20"));

        WineStyleRankActivity friendsRanks = rankList(style, R.id.rank_right_box, "friends"); // nothing is held: the server fails
        // With the failing server, only the footer row is listed.
        await(() -> friendsRanks.listView.getCount() == 1);
        assertEquals("the retry row", 2, friendsRanks.footer.item_view_type);
        // ranks(100, 2) gives users 100 and 101 with ranks 101 and 102.
        net.server.put(friends, ranks(100, 2));
        // Position 0 is the retry row, the only row in the list.
        friendsRanks.listView.performItemClick(null, 0, 0);
        await(() -> friendsRanks.listView.getCount() == 2);
        assertEquals("two friends, no load-more row after a short page", 2, friendsRanks.listView.getCount());
        // The retry asks from the start again, because no ranking had loaded.
        assertTrue(net.server.lastQuery(friends).contains("start_from=0"));
    }

    /** A style the user rated, ranked in his country and among his friends. */
    private StyleDetailActivity styleWithRanks() {
        WineStyle style = new WineStyle(14L);
        style.setName("Piedmont Barolo");
        DatabaseHelper.getWineStyleDao2().insertOrReplace(style);
        // These are two ranking rows with ids 1 and 2; the UserWineStyle below names them in its
        // last two arguments.
        DatabaseHelper.getDaoSession().getRankingDao().insertOrReplace(new Ranking(1L, 5, 6, 120));
        DatabaseHelper.getDaoSession().getRankingDao().insertOrReplace(new Ranking(2L, 2, 3, 10));
        DatabaseHelper.getUserWineStyleDao2().insert(new UserWineStyle(null, 14L, null, 501L, 3, 4.2f, 1L, 2L));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StyleDetailActivity.class).putExtra("object_id", 14L);
        return Robolectric.buildActivity(StyleDetailActivity.class, intent).setup().get();
    }

    /** The rank list a box of the style page opens. */
    private static WineStyleRankActivity rankList(StyleDetailActivity style, int box, String from) {
        // Clicking a box must start WineStyleRankActivity; the next screen is then built from that
        // same intent.
        style.findViewById(box).performClick();
        Intent intent = shadowOf(style).getNextStartedActivity();
        assertEquals(WineStyleRankActivity.class.getName(), intent.getComponent().getClassName());
        // The left box is expected to pass country and the right box friends.
        assertEquals(from, intent.getStringExtra("from"));
        return Robolectric.buildActivity(WineStyleRankActivity.class, intent).setup().get();
    }

    /**
     * The unchecked cast lets one helper build any page type; the callers shown pass only
     * PageDetailBaseActivity subclasses, each with object_id set to the given id.
     */
    private static PageDetailBaseActivity page(Class<?> type, long id) {
        @SuppressWarnings("unchecked")
        Class<PageDetailBaseActivity> pageType = (Class<PageDetailBaseActivity>) type;
        return Robolectric.buildActivity(pageType, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("object_id", id)).setup().get();
    }

    /** The text lines of the page's sections. */
    private static List<String> lines(PageDetailBaseActivity page) {
        // Collects only the direct TextView children of each section block; each section child is
        // cast to ViewGroup, so a plain view there would throw.
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < page.sectionsLayout.getChildCount(); i++) {
            ViewGroup block = (ViewGroup) page.sectionsLayout.getChildAt(i);
            for (int j = 0; j < block.getChildCount(); j++) {
                if (block.getChildAt(j) instanceof TextView) lines.add(((TextView) block.getChildAt(j)).getText().toString());
            }
        }
        return lines;
    }

    /** The names the laid-out list shows. */
    private static List<String> rows(PageDetailBaseActivity page, RecyclerView list) {
        // Lays the page out first so the list's children reflect the latest data; each row must
        // hold a TextView with android.R.id.text1.
        Net.layOut(page);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText().toString());
        }
        return names;
    }

    /**
     * Searches depth-first in child order and returns the first matching child or descendant,
     * never the group itself, or null when nothing matches.
     */
    private static <T extends View> T find(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) return type.cast(child);
            if (child instanceof ViewGroup && find((ViewGroup) child, type) != null) return find((ViewGroup) child, type);
        }
        return null;
    }

    private static String match(long id, String name) {
        // Every match has year 2016 whatever its name, and its wine id is the vintage id plus 100,
        // so 71 gives wine 171.
        return "{\"vintage\":{\"id\":" + id + ",\"year\":\"2016\",\"name\":\"" + name + "\",\"wine\":{\"id\":" + (id + 100) + ",\"name\":\"Barolo\"}}}";
    }

    private static String ranks(int first, int count) {
        StringBuilder json = new StringBuilder("{\"description\":\"Top in the US\",\"rankings\":[");
        // For ranks(100, 2) this gives users 1100 and 1101, aliases User 100 and User 101, and
        // rank and previous rank of 101 and 102; a comma goes before every entry but the first.
        for (int i = first; i < first + count; i++) {
            json.append(i > first ? "," : "").append("{\"user\":{\"id\":").append(1000 + i).append(",\"alias\":\"User ").append(i)
                    .append("\"},\"rank\":").append(i + 1).append(",\"previous_rank\":").append(i + 1).append(",\"description\":\"12 ratings\"}");
        }
        return json.append("]}").toString();
    }
}
