/*
 * Checks two screens against a DevServer whose URL reaches the app through a system property set
 * before Host.start. The first test writes a style and a declared interest in it straight into the
 * local database, then waits until the taste profile's like tab lists it. The second opens the
 * explore results, which start the filter screen. It checks the layout of the type tab and its
 * rows on a phone-sized screen, picks Red, and waits until the server's last explore query carries
 * the wine type filter. Neither test runs queued work, so WorkManager is not emptied here.
 */
package com.soltator.jobs.taste2;

import static com.soltator.jobs.social.Net.await;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Source;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.elbevik.activities.UserPreferenceActivity;
import com.soltator.elbevik.fragments.LikeFragment;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.activities.FilterSelectActivity;
import com.soltator.tools.Host;
import app.database.DatabaseHelper;
import app.market2.ProfileTabsAdapter;
import app.net.interceptors.SessionManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import soltator.devserver.DevServer;

/** The taste profile lists the liked styles; the explore filter. */
@RunWith(RobolectricTestRunner.class)
public class TasteProfileAndFilterTest {
    /**
     * Recreated for every test in start and stopped in stop.
     */
    private DevServer server;
    private Application app;

    @Before
    public void start() throws Exception {
        server = DevServer.start(0, null);
        System.setProperty(SessionManager.BASE_URL_PROPERTY, server.url());
        app = Host.start();
    }

    @After
    public void stop() {
        System.clearProperty(SessionManager.BASE_URL_PROPERTY);
        server.stop();
        Host.endProcess();
    }

    /** A style the user declared he likes is listed on the taste profile's "like" tab. */
    @Test
    public void tasteProfileListsTheLikedStyle() throws Exception {
        // The preference is stored for the app's current user, so the profile shows it as that
        // user's own.
        long user = CoreApplication.getUserId();
        WineStyle style = new WineStyle(12L);
        style.setName("Tuscan Red");
        DatabaseHelper.getWineStyleDao2().insertOrReplace(style);
        // A declared interest (INTERESTED, DECLARED) in style 12 with weight 1f, matching the
        // style row written just above.
        DatabaseHelper.getUserWinePreferenceDao2().insertOrReplace(new UserWinePreference(null, user, 12L,
                ObjectTypeId.STYLE, WinePreferenceGroup.INTERESTED, TypeOf.DECLARED, Source.NOT_APPLICABLE, 1f));
        // A static flag, set before the activity is built, because setup runs onCreate at once.
        UserPreferenceActivity.introEnabled = false;
        Intent intent = new Intent(app, UserPreferenceActivity.class)
                .putExtra("object_type", ObjectTypeId.STYLE).putExtra("fragment_type", ProfileTabsAdapter.TabType.LIKE);
        UserPreferenceActivity activity = Robolectric.buildActivity(UserPreferenceActivity.class, intent).setup().get();
        // ViewPager2's fragment adapter tags each page fragment "f" plus its item id, so this
        // finds the fragment of the current page.
        java.util.function.Supplier<androidx.fragment.app.Fragment> tab = () -> activity.getSupportFragmentManager()
                .findFragmentByTag("f" + ((androidx.viewpager2.widget.ViewPager2) activity.findViewById(soltator.web.app.R.id.pager)).getCurrentItem());
        // Waits until the current page is the LikeFragment and its list has at least one item;
        // before that the fragment or its adapter may still be null.
        await(() -> tab.get() instanceof LikeFragment && ((LikeFragment) tab.get()).recyclerView != null
                && ((LikeFragment) tab.get()).recyclerView.getAdapter() != null && ((LikeFragment) tab.get()).recyclerView.getAdapter().getItemCount() > 0);
        androidx.viewpager2.widget.ViewPager2 pager = activity.findViewById(soltator.web.app.R.id.pager);
        androidx.fragment.app.Fragment shown = activity.getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem());
        assertTrue("like tab shown", shown instanceof LikeFragment);
        androidx.recyclerview.widget.RecyclerView list = ((LikeFragment) shown).recyclerView;
        // Measuring and laying out makes the list create its rows so the style's name can be found
        // among them.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        View root = list;
        assertNotNull("liked style listed", findText(root, "Tuscan Red"));
    }

    /** The filter screen over explore results shows its tabs' icons beside their titles and several chips a phone screen; "Red" picked there makes the results ask the server for red wines. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void typeFilterReachesTheExploreRequest() throws Exception {
        // This extra makes the results screen open the filter on its type category, so the test
        // waits for that start instead of clicking.
        Intent intent = new Intent(app, ExploreResultsActivity.class).putExtra("ARG_OPEN_FILTER_TYPE", filters.FilterCategory.TYPE);
        ExploreResultsActivity results = Robolectric.buildActivity(ExploreResultsActivity.class, intent).setup().get();
        await(() -> shadowOf(results).peekNextStartedActivity() != null);
        Intent next = shadowOf(results).getNextStartedActivity();
        FilterSelectActivity filter = Robolectric.buildActivity(FilterSelectActivity.class, next).setup().get();
        await(() -> filter.pagerAdapter.primaryFragment != null && filter.pagerAdapter.primaryFragment.recyclerView.getAdapter() != null
                && filter.pagerAdapter.primaryFragment.recyclerView.getAdapter().getItemCount() > 0);
        androidx.recyclerview.widget.RecyclerView list = filter.pagerAdapter.primaryFragment.recyclerView;
        // Runs main-looper tasks due within the next 100 ms so layout has settled before view
        // positions are read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        View tab = filter.filterTabs.getTabAt(0).getCustomView();
        // The icon's right edge at or left of the title's left edge means the two sit side by
        // side, not stacked.
        assertTrue("the tab's icon lies beside its title", tab.findViewById(android.R.id.icon).getRight() <= tab.findViewById(android.R.id.text1).getLeft());
        // A row counts when it has height and its bottom lies within the window. For example, a
        // row at y 1200 and 100 px tall ends at 1300 and is not counted if the decor view is 1280
        // px tall.
        int shown = 0, screen = filter.getWindow().getDecorView().getHeight();
        for (int i = 0; i < list.getChildCount(); i++) {
            int[] at = new int[2];
            list.getChildAt(i).getLocationInWindow(at);
            if (list.getChildAt(i).getHeight() > 0 && at[1] + list.getChildAt(i).getHeight() <= screen) shown++;
        }
        assertTrue(shown + " of " + list.getAdapter().getItemCount() + " rows shown whole on the screen", shown >= 3);
        TextView red = null;
        // Scrolls one position at a time and lays the list out again until a row holding "red" is
        // bound, since only laid-out rows can be searched.
        for (int i = 0; red == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 2000);
            red = findText(list, "red");
        }
        assertNotNull("Red offered", red);
        // Either no explore request yet or one without the type filter, so a later match can only
        // come from the click.
        String before = server.lastQuery("v/9.0.0/vintages/_explore");
        assertTrue(String.valueOf(before), before == null || !before.contains("wine_type_ids[]=1"));
        // Climbs from the text to the first ancestor with a click listener, stopping at the top of
        // the view tree.
        View row = red;
        while (!row.hasOnClickListeners() && row.getParent() instanceof View) row = (View) row.getParent();
        row.performClick();
        // String.valueOf turns a missing query into "null", so the wait can poll before any
        // request has arrived.
        await(() -> String.valueOf(server.lastQuery("v/9.0.0/vintages/_explore")).contains("wine_type_ids[]=1"));
        String query = server.lastQuery("v/9.0.0/vintages/_explore");
        assertNotNull("explore asked", query);
        assertTrue(query, query.contains("wine_type_ids[]=1"));
    }

    /**
     * A case-insensitive substring match, unlike the exact match in the taste tests; it returns
     * the first TextView found depth-first, or null.
     */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).toLowerCase().contains(text.toLowerCase())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
