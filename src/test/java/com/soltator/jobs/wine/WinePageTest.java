package com.soltator.jobs.wine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ToggleButton;

import androidx.work.ListenableWorker;

import com.soltator.CoreApplication;
import com.soltator.activities.CellarListActivity;
import com.soltator.activities.DecimalReviewActivity;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.jobs.social.Net;
import com.soltator.jobs.start.Steps;
import com.soltator.tools.Host;

import app.database.DatabaseHelper;
import app.net.interceptors.SessionManager;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import soltator.devserver.DevServer;
import soltator.web.app.R;

/**
 * The wine page loads its vintage and shows the wine's name and year under the winery; one's
 * own wine shows one rating and one wishlist button, another user's its top section's pair; at
 * phone size a linked page's sections lie below its app bar.
 */
@RunWith(RobolectricTestRunner.class)
public class WinePageTest {
    private DevServer server;

    @After
    public void stop() {
        Host.endProcess();
        System.clearProperty(SessionManager.BASE_URL_PROPERTY);
        if (server != null) server.stop();
    }

    /** The server stand-in and the app, with user 5 signed in and Borgogno's Barolo 2015 (vintage 70) stored. */
    private void start() throws Exception {
        server = DevServer.start(0, null);
        server.put("v/9.0.0/vintages/70", "{\"id\":70,\"name\":\"Borgogno Barolo 2015\",\"year\":\"2015\",\"wine\":{\"id\":7,\"name\":\"Barolo\",\"winery\":{\"id\":3,\"name\":\"Borgogno\"}}}");
        System.setProperty(SessionManager.BASE_URL_PROPERTY, server.url());
        Host.start();
        CoreApplication.instance.getWineListPreferences().edit().putLong("userId", 5L).commit();
        DatabaseHelper.getWineryDao2().insert(new Winery(3L, "Borgogno", null, null, null, null, null, null, null, null, null, null, null, null));
        DatabaseHelper.getWineDao2().insert(new Wine(7L, "Barolo", null, null, null, false, 3L, null, null, null));
        DatabaseHelper.getVintageDao2().insert(new Vintage(70L, "Borgogno Barolo 2015", "2015", 7L, "img70", null, null, null));
    }

    private static UserVintage userVintage(long userId, long id) {
        UserVintage wine = new UserVintage();
        wine.setUser_id(userId);
        wine.setVintage_id(70L);
        wine.setId(id);
        wine.setCellar_count(1);
        wine.setCellared_at(new Date());
        DatabaseHelper.getUserVintageDao2().insert(wine);
        return wine;
    }

    private static VintageDetailsActivity open(Intent intent) throws InterruptedException {
        VintageDetailsActivity page = Robolectric.buildActivity(VintageDetailsActivity.class, intent).setup().get();
        Net.await(() -> page.vintage != null);
        return page;
    }

    /**
     * Lays the page out with its list's top section, a second on (the toggles take no tap in the
     * first half second of the clock, which Robolectric starts near zero).
     */
    private static void layOut(Activity page) throws InterruptedException {
        Net.layOut(page);
        Net.await(() -> false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Net.layOut(page);
    }

    private static View shownOnly(Activity page, int id) {
        List<View> shown = new ArrayList<>();
        Steps.collect(page.getWindow().getDecorView(), id, shown);
        shown.removeIf(view -> !view.isShown());
        assertEquals("shown " + page.getResources().getResourceEntryName(id), 1, shown.size());
        return shown.get(0);
    }

    /**
     * One's own wine page, laid out with its top section: the one rating button and the one
     * wishlist toggle shown, the toggle labelled on and off.
     */
    public static View[] ownPair(Activity page) throws InterruptedException {
        layOut(page);
        View rate = shownOnly(page, R.id.add_your_rating);
        ToggleButton wishlist = (ToggleButton) shownOnly(page, R.id.wishlist);
        assertEquals("Wishlist", String.valueOf(wishlist.getTextOff()));
        assertEquals("Wishlist", String.valueOf(wishlist.getTextOn()));
        assertEquals("Wishlist", String.valueOf(wishlist.getText()));
        return new View[] {rate, wishlist};
    }

    /** The rating button opens the rating screen of the page's wine. */
    public static void opensTheRatingScreen(Activity page, View rate) {
        rate.performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertNotNull("the rating button opened a screen", opened);
        assertEquals(DecimalReviewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(70L, opened.getLongExtra("VINTAGE_ID", 0L));
        DecimalReviewActivity rating = Robolectric.buildActivity(DecimalReviewActivity.class, opened).setup().get();
        assertFalse(rating.isFinishing());
    }

    @Test
    public void winePageShowsTheVintage() throws Exception {
        start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class).putExtra("VINTAGE_ID", 70L);
        VintageDetailsActivity activity = Robolectric.buildActivity(VintageDetailsActivity.class, intent).setup().get();
        for (long end = System.currentTimeMillis() + 60_000; activity.vintage == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(activity.isFinishing());
        assertEquals("Borgogno", String.valueOf(activity.getSupportActionBar().getTitle()));
        assertEquals("Barolo 2015", String.valueOf(activity.getSupportActionBar().getSubtitle()));
    }

    /**
     * At phone size, a page a link opens (its vintage id) shows its first section below the app
     * bar, which leaves the list most of the screen (its ratings count has room); with no voucher no coupon banner shows.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void linkedPageShowsItsSectionsBelowTheAppBar() throws Exception {
        start();
        server.put("v/9.0.0/vintages/70", "{\"id\":70,\"name\":\"Borgogno Barolo 2015\",\"year\":\"2015\",\"statistics\":{\"ratings_average\":4.2,\"ratings_count\":120},"
                + "\"wine\":{\"id\":7,\"name\":\"Barolo\",\"winery\":{\"id\":3,\"name\":\"Borgogno\"}}}");
        VintageDetailsActivity page = open(new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class).putExtra("VINTAGE_ID", 70L));
        Net.await(() -> page.binding.ratingLayout.getVisibility() == View.VISIBLE && page.binding.recyclerView.getAdapter().getItemCount() > 0);
        Net.layOutAtDisplaySize(page);
        int[] bar = new int[2];
        int[] section = new int[2];
        page.binding.appBar.getLocationInWindow(bar);
        page.binding.recyclerView.getChildAt(0).getLocationInWindow(section);
        assertTrue("the first section lies below the app bar", section[1] >= bar[1] + page.binding.appBar.getHeight());
        assertTrue("the app bar leaves the list most of the screen", page.binding.appBar.getHeight() < page.getResources().getDisplayMetrics().heightPixels / 2);
        for (int id : new int[] {R.id.coupon_banner_show_case, R.id.coupon_banner_show_case_below_buy}) {
            assertFalse("no coupon banner", page.findViewById(id) != null && page.findViewById(id).isShown());
        }
    }

    /** A wine of My wines, tapped in the cellar, opens its page with one working rating and wishlist button. */
    @Test
    public void myWinesRowOpensThePageWithOnePair() throws Exception {
        start();
        UserVintage mine = userVintage(5L, 900L);
        CellarListActivity cellar = Robolectric.buildActivity(CellarListActivity.class, new Intent()).setup().get();
        Net.await(() -> cellar.listFragment.adapter.getItemCount() > 0);
        Net.layOut(cellar);
        cellar.listFragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        VintageDetailsActivity page = open(shadowOf(cellar).getNextStartedActivity());
        assertEquals(mine.getLocal_id(), page.userVintage.getLocal_id());

        View[] pair = ownPair(page);
        pair[1].performClick();
        ListenableWorker.Result result = RateWineTest.runWork(page.getApplication(), "AddToWishlistWorker" + mine.getLocal_id());
        assertTrue(result instanceof ListenableWorker.Result.Success);
        assertTrue(server.get("v/9.0.0/user_vintages/900"), server.get("v/9.0.0/user_vintages/900").contains("\"wishlisted\":true"));
        opensTheRatingScreen(page, pair[0]);
    }

    /**
     * Another user's wine (read-only) binds the pair of its top section: it shows (the only wishlist shown), its wishlist
     * adds the wine to the signed-in user's wishlist on the server, its rating opens the rating screen.
     */
    @Test
    public void anotherUsersWineKeepsItsTopPair() throws Exception {
        start();
        server.reply("v/9.0.0/users/5/vintages/70", "{\"id\":950,\"user_id\":5,\"vintage_id\":70}");
        UserVintage theirs = userVintage(30L, 901L);
        VintageDetailsActivity page = open(new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class)
                .putExtra("LOCAL_USER_VINTAGE_ID", theirs.getLocal_id()));
        assertTrue(page.isReadOnly());
        layOut(page);
        View top = page.getWindow().getDecorView().findViewById(R.id.decimal_rating_container);
        assertTrue("the top section's pair shows", top.isShown());
        assertEquals(top.findViewById(R.id.wishlist), shownOnly(page, R.id.wishlist));

        top.findViewById(R.id.wishlist).performClick();
        UserVintage wished = DatabaseHelper.getUserVintageDao2().queryBuilder()
                .where(UserVintageDao.Properties.User_id.eq(5L), UserVintageDao.Properties.Vintage_id.eq(70L)).unique();
        assertNotNull("the wine is wishlisted for the signed-in user", wished);
        ListenableWorker.Result result = RateWineTest.runWork(page.getApplication(), "AddToWishlistWorker" + wished.getLocal_id());
        assertTrue(result instanceof ListenableWorker.Result.Success);
        assertTrue(server.get("v/9.0.0/user_vintages/950"), server.get("v/9.0.0/user_vintages/950").contains("\"wishlisted\":true"));
        opensTheRatingScreen(page, top.findViewById(R.id.add_your_rating));
    }
}
