/*
 * Exercises the explore, search, filter, top list, styles and deals screens under Robolectric,
 * each test building one activity against a local DevServer whose paths it fills with JSON before
 * the screen asks. start points SessionManager's base URL at the server and then starts the app;
 * stop clears the URL, stops the server and ends the process, so no test sees another's replies.
 * Most tests poll with Net.await until a condition on the screen's fields holds, and lay lists out
 * by hand so RecyclerView rows exist to be read. The deals flow runs its enqueued worker with
 * Work.runEnqueued.
 */
package com.soltator.jobs.taste;

import static com.soltator.jobs.social.Net.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.ListenableWorker;
import com.soltator.activities.AllWinesStylesActivity;
import com.soltator.activities.DealsSubscribeLandingActivity;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.activities.FilterSelectActivity;
import com.soltator.activities.MainActivity;
import com.soltator.activities.SearchWineActivity;
import com.soltator.activities.TopListsDetailsActivity;
import com.soltator.jobs.social.Net;
import com.soltator.tools.Host;
import com.soltator.views.designcomponents.CustomTextInputFieldWithError;
import com.soltator.workers.SubscribeDealsWorker;
import app.campaign2.RemoteConfigManager2;
import app.market2.ExploreResultsAdapter;
import app.database.DatabaseHelper;
import app.net.interceptors.SessionManager;
import app.shopping.SearchAllSoltatorFragment2;
import com.soltator.databasemanager.vivinomodels.Grape;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import soltator.devserver.DevServer;
import soltator.web.app.R;

/** Explore, filters, top lists, wine search, styles, deals. */
@RunWith(RobolectricTestRunner.class)
public class ExploreJobsTest {
    private DevServer server;
    private Application app;

    @Before
    public void start() throws Exception {
        server = DevServer.start(0, null);
        // Set before Host.start, so the app's base URL is the server's from the start.
        System.setProperty(SessionManager.BASE_URL_PROPERTY, server.url());
        app = Host.start();
    }

    @After
    public void stop() {
        System.clearProperty(SessionManager.BASE_URL_PROPERTY);
        server.stop();
        Host.endProcess();
    }

    /**
     * Runs the main looper in 50 ms steps for a fixed time with no condition to stop early, for
     * screens that give nothing to wait on.
     */
    private static void waitForMain(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** A valid email subscribes through SubscribeDealsWorker; back goes to the deals tab. */
    @Test
    public void dealsSubscriptionSendsTheEmail() throws Exception {
        DealsSubscribeLandingActivity activity =
                Robolectric.buildActivity(DealsSubscribeLandingActivity.class, new Intent()).setup().get();
        CustomTextInputFieldWithError email = activity.findViewById(R.id.user_email);
        email.setText("not an email");
        activity.findViewById(R.id.subscribe_button).performClick();
        ShadowLooper.idleMainLooper();
        // An invalid address must not enqueue SubscribeDealsWorker; the work is looked up by the
        // worker's class name as tag.
        assertTrue(androidx.work.WorkManager.getInstance(app)
                .getWorkInfosByTag(SubscribeDealsWorker.class.getName()).get().isEmpty());

        email.setText("ann@example.com");
        activity.findViewById(R.id.subscribe_button).performClick();
        ShadowLooper.idleMainLooper();
        // Runs the work enqueued under that tag and returns its Result.
        ListenableWorker.Result result = Work.runEnqueued(app, SubscribeDealsWorker.class.getName());
        assertTrue(result instanceof ListenableWorker.Result.Success);
        // The email_subscription path must report status 200 once the worker has run.
        assertEquals(200, Work.status(server.url(), "v/9.0.0/email_subscription"));

        activity.onBackPressed();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The -1 default makes a missing show_tab extra fail the check rather than pass as 0.
        assertEquals(1, next.getIntExtra("show_tab", -1));
    }

    /** A top list row opens the details screen, which fetches the list and shows its name. */
    @Test
    public void topListDetailsShowTheFetchedList() throws Exception {
        // Id 31 in the path matches the TopListId extra below.
        server.put("v/9.0.0/top_lists/31", "{\"id\":31,\"name\":\"Best reds under 20\"}");
        Intent intent = new Intent(app, TopListsDetailsActivity.class).putExtra("TopListId", 31L).putExtra("from", "TopListsFragment");
        TopListsDetailsActivity activity = Robolectric.buildActivity(TopListsDetailsActivity.class, intent).setup().get();
        // The title is the list's name, set only after the fetch, so the wait ends when the reply
        // has been shown.
        await(() -> "Best reds under 20".equals(String.valueOf(activity.getTitle())));
        assertEquals("Best reds under 20", String.valueOf(activity.getTitle()));
        assertNotNull(activity.detailsFragment);
    }

    /** Explore results asked to open the type filter start the filter screen, which opens on that tab. */
    @Test
    public void exploreOpensTheFilterScreenOnTheAskedTab() throws Exception {
        // The category in ARG_OPEN_FILTER_TYPE makes the results screen start FilterSelectActivity
        // by itself.
        Intent intent = new Intent(app, ExploreResultsActivity.class)
                .putExtra("ARG_OPEN_FILTER_TYPE", filters.FilterCategory.TYPE);
        ExploreResultsActivity results = Robolectric.buildActivity(ExploreResultsActivity.class, intent).setup().get();
        // peek leaves the intent queued, so getNextStartedActivity reads it next.
        await(() -> shadowOf(results).peekNextStartedActivity() != null);
        Intent next = shadowOf(results).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(FilterSelectActivity.class.getName(), next.getComponent().getClassName());
        FilterSelectActivity filter = Robolectric.buildActivity(FilterSelectActivity.class, next).setup().get();
        // TabLayout gives -1 with no tab selected, so the position is checked first to keep
        // filterTypes.get from an index of -1.
        await(() -> filter.filterTabs.getSelectedTabPosition() >= 0
                && filters.FilterCategory.TYPE.equals(filter.filterTypes.get(filter.filterTabs.getSelectedTabPosition())));
        assertFalse(filter.isFinishing());
        assertEquals(filters.FilterCategory.TYPE, filter.filterTypes.get(filter.filterTabs.getSelectedTabPosition()));
    }

    /** A name typed in the wine search finds the server's vintages and lists them. */
    @Test
    public void wineSearchListsTheFoundVintages() throws Exception {
        server.put("v/9.0.0/vintages/_find", "[{\"id\":4242,\"year\":\"2018\",\"name\":\"Clos Example 2018\","
                + "\"wine\":{\"id\":77,\"name\":\"Clos Example\"}}]");
        SearchWineActivity search = Robolectric.buildActivity(SearchWineActivity.class, new Intent()).setup().get();
        // Gives the search screen's start-up work 400 ms before typing.
        waitForMain(400);
        EditText input = search.searchView.findViewById(R.id.editText_input);
        input.setText("clos example");
        // Checks the first page fragment, its adapter and at least one row in that order, since
        // each may still be null.
        await(() -> search.fragmentAdapter.fragments.size() > 0
                && ((SearchAllSoltatorFragment2) search.fragmentAdapter.fragments.valueAt(0)).recyclerView.getAdapter() != null
                && ((SearchAllSoltatorFragment2) search.fragmentAdapter.fragments.valueAt(0)).recyclerView.getAdapter().getItemCount() > 0);
        SearchAllSoltatorFragment2 all =
                (SearchAllSoltatorFragment2) search.fragmentAdapter.fragments.valueAt(0);
        RecyclerView list = all.recyclerView;
        assertNotNull("results listed", list.getAdapter());
        assertTrue("results listed", list.getAdapter().getItemCount() > 0);
        // Measuring and laying out at 480 by 2000 makes the RecyclerView bind rows whose text
        // findText can reach.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertNotNull("found vintage shown", findText(list, "Clos Example"));
    }

    /** A next page of several vintages, loaded while the loading row shows, is notified as the rows it really adds. */
    @Test
    public void aNextPageIsNotifiedAsTheRowsItAdds() throws Exception {
        // First page: one vintage of the four matched, so further pages remain.
        server.put("v/9.0.0/vintages/_explore", "{\"market\":{\"currency\":\"EUR\"},\"records_matched\":4,\"matches\":[" + match(71) + "]}");
        ExploreResultsActivity results = Robolectric.buildActivity(ExploreResultsActivity.class,
                new Intent(app, ExploreResultsActivity.class).putExtra("min_rating", 3.5f)).setup().get();
        await(() -> results.adapter.vintages.size() == 1 && !results.adapter.loadingFooter);
        // rows starts at the current count and each insert adds its count; inRange stays true only
        // if every insert starts at or before that count, so with N rows three vintages inserted
        // at N give N plus 3, which must equal getItemCount.
        int[] rows = {results.adapter.getItemCount()};
        boolean[] inRange = {true};
        results.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inRange[0] &= positionStart <= rows[0];
                rows[0] += itemCount;
            }
        });
        // The next page answers with three vintages, 81 to 83, bringing the list to four.
        server.put("v/9.0.0/vintages/_explore", "{\"market\":{\"currency\":\"EUR\"},\"records_matched\":4,\"matches\":[" + match(81) + "," + match(82) + "," + match(83) + "]}");
        results.loadNextPage(1L);
        await(() -> results.adapter.vintages.size() == 4);
        assertTrue("rows inserted within the list", inRange[0]);
        assertEquals(results.adapter.getItemCount(), rows[0]);
    }

    /**
     * A listed vintage shows with its best review, whose note is empty, once the list comes to rest; while the next
     * page loads it keeps its row and id, the loading row after it.
     */
    @Test
    public void aListedVintageKeepsItsRowWhileTheNextPageLoads() throws Exception {
        server.put("v/9.0.0/vintages/_explore", "{\"market\":{\"currency\":\"EUR\"},\"records_matched\":4,\"matches\":[" + match(71) + "]}");
        server.put("v/9.0.0/reviews/_best", "{\"71\":[{\"id\":710,\"rating\":4.3,\"note\":\"\",\"user\":{\"id\":5,\"alias\":\"Ann\"}}]}");
        ExploreResultsActivity results = Robolectric.buildActivity(ExploreResultsActivity.class,
                new Intent(app, ExploreResultsActivity.class).putExtra("min_rating", 3.5f)).setup().get();
        RecyclerView list = (RecyclerView) results.binding.contentView;
        // Laying out inside the condition keeps rows bound while the first page arrives.
        await(() -> { Net.layOut(results); return results.adapter.vintages.size() == 1 && !results.adapter.loadingFooter; });
        long now = SystemClock.uptimeMillis(); // a finger drags the list a little and lets go: it comes to rest
        // Down at y 600, moved to 500 after 100 ms, up at 500 after 1100 ms: a 100 px drag ending
        // with the finger still, so the list stops without a fling.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 200, 500, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 1100, MotionEvent.ACTION_UP, 200, 500, 0));
        // Key 71 matches the vintage id in the reviews/_best reply, filled once the list rests.
        await(() -> { Net.layOut(results); return results.adapter.reviewsById.get(71L, null) != null; });
        Net.layOut(results);
        assertNotNull("its review's rating shows", findText(list, "4.3"));
        // Not awaited, so the checks below run while the next page is still loading.
        results.loadNextPage(1L);
        Net.layOut(results);
        assertNotNull("the listed vintage shows", findText(list, "Clos 71"));
        // The first row after the headers still carries vintage 71's id.
        assertEquals(71L, results.adapter.getItemId(results.adapter.getHeaderCount()));
    }

    /** A shop's search field, cleared by hand after each of two queries, each time shows the shop's wines unfiltered again. */
    @Test
    public void clearingTheShopSearchAgainSearchesAgain() throws Exception {
        ExploreResultsActivity results = Robolectric.buildActivity(ExploreResultsActivity.class,
                new Intent(app, ExploreResultsActivity.class).putExtra("merchant_id", 5L)).setup().get();
        RecyclerView list = (RecyclerView) results.binding.contentView;
        await(() -> { Net.layOut(results); return list.findViewHolderForAdapterPosition(0) != null; });
        // Position 0 is the filter header, whose holder owns the shop's search field.
        EditText search = ((ExploreResultsAdapter.FilterHeaderHolder) list.findViewHolderForAdapterPosition(0)).searchEdit;
        // Queries alternate with clears, so each clear must set filterOptions back to empty rather
        // than keep the previous query.
        for (String query : new String[] {"clos", "", "barolo", ""}) {
            search.setText(query);
            await(() -> query.equals(results.filterOptions));
            assertEquals(query, results.filterOptions);
        }
    }

    private static String match(long id) {
        // The wine id is the vintage id plus 1000: 71 gives wine 1071 named Clos 71 and vintage
        // Clos 71 2019.
        return "{\"vintage\":{\"id\":" + id + ",\"year\":\"2019\",\"name\":\"Clos " + id + " 2019\",\"wine\":{\"id\":" + (id + 1000) + ",\"name\":\"Clos " + id + "\"}}}";
    }

    /** Search suggestions that all fit in the slots show no show-all footer, though the query is unchanged. */
    @Test
    public void fewSuggestionsShowNoShowAllFooter() throws Exception {
        // Selects the search_suggestions_partial value for the suggestions setting through the
        // override cache.
        RemoteConfigManager2.getInstance().overrideCache.saveOverrides(
                Collections.singletonMap("text_search_explorer_suggestions", "search_suggestions_partial"));
        // Two grapes whose names contain zorblax give two suggestions for the query typed below.
        DatabaseHelper.getGrapeDao2().insert(new Grape(9101L, "Zorblax Noir", "zorblax-noir", true, 40));
        DatabaseHelper.getGrapeDao2().insert(new Grape(9102L, "Zorblax Gris", "zorblax-gris", true, 30));
        // An empty vintage result leaves only the grape suggestions to list.
        server.put("v/9.0.0/vintages/_find", "[]");
        SearchWineActivity search = Robolectric.buildActivity(SearchWineActivity.class, new Intent()).setup().get();
        waitForMain(400);
        ((EditText) search.searchView.findViewById(R.id.editText_input)).setText("zorblax");
        await(() -> search.fragmentAdapter.fragments.size() > 0
                && "zorblax".equals(((SearchAllSoltatorFragment2) search.fragmentAdapter.fragments.valueAt(0)).query));
        SearchAllSoltatorFragment2 all = (SearchAllSoltatorFragment2) search.fragmentAdapter.fragments.valueAt(0);
        // Typing runs the vintage search only; retry runs the query again through the suggestion matching.
        all.getView().findViewById(R.id.btnRetry).performClick();
        // The differ's list holds the suggestion rows; the two grapes give size 2.
        await(() -> all.resultsAdapter != null && all.resultsAdapter.categoryAdapter.differ.getCurrentList().size() == 2);
        assertEquals(2, all.resultsAdapter.categoryAdapter.differ.getCurrentList().size());
        assertFalse("show-all footer", all.resultsAdapter.showAllAdapter.visible);
    }

    /** The wine styles screen opens. */
    @Test
    public void stylesOpen() throws Exception {
        // Only that the screen opens and stays open is checked, after 500 ms of main-looper work.
        AllWinesStylesActivity styles = Robolectric.buildActivity(AllWinesStylesActivity.class, new Intent()).setup().get();
        waitForMain(500);
        assertFalse(styles.isFinishing());
    }

    private static android.widget.TextView findText(android.view.View view, String text) {
        // Depth-first, returning the first TextView whose text contains the string, so Clos
        // Example matches Clos Example 2018; null when none does.
        if (view instanceof android.widget.TextView && String.valueOf(((android.widget.TextView) view).getText()).contains(text)) {
            return (android.widget.TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.TextView found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
