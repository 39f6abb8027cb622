/*
 * Fills the database with eight wines for user 12, split between cellar and wishlist. It checks
 * both screens on the 360 by 640 dp xhdpi screen that @Config sets. rowOf waits for a list, lays
 * it out at display size and checks every row, returning the row of one chosen vintage. Cellar
 * plus, cellar minus and wishlist removal each change the screen or database at once and queue
 * work, which runWork releases before waiting on Net. The second test serves a wishlist from the
 * server and checks that opening its entry leaves the stored wish in place.
 */
package com.soltator.jobs.social2;

import com.soltator.jobs.social.Net;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseWineListActivity;
import com.soltator.activities.CellarListActivity;
import com.soltator.activities.MyWishlistActivity;
import com.soltator.activities.WishListedWinesActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageStatistics;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.tools.Host;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.database.DatabaseHelper;
import soltator.web.app.R;

/**
 * My wines: the cellar and the wishlist, opened without extras, list the user's own wines, several
 * a 360x640 dp screen, each with its name, winery and rating; a bottle added and one drunk and a
 * wish removed reach the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyWinesTest {
    /**
     * Index i holds vintage 41 + i, so a row's vintage id maps back to its name by subtracting 41;
     * for example, 43 maps to index 2.
     */
    private static final String[] WINES = {"Barolo Riserva", "Chablis", "Rioja", "Sancerre", "Chianti", "Pomerol", "Tokaji", "Mosel"};

    private Net net;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = Net.startWithTestWork();
        CoreApplication.instance.getWineListPreferences().edit().putLong("userId", 12L).commit();
        net = new Net();
        // four wines in the cellar (41, 43, ...), four on the wishlist (42, 44, ...); one has a note
        for (int i = 0; i < WINES.length; i++) {
            // Even indexes are cellared and odd ones wishlisted: index 0 is vintage 41 in the
            // cellar, 1 is 42 on the wishlist, and so on. That gives four of each, with user
            // vintage ids 501 to 508.
            userVintage(501L + i, 41L + i, WINES[i], i % 2 == 0);
        }
    }

    private static void userVintage(long id, long vintageId, String wine, boolean cellared) {
        // Ids derive from the vintage id: the winery is vintageId + 100 and the wine is vintageId
        // - 10. For vintage 43 that gives winery 143 and wine 33.
        DatabaseHelper.getWineryDao2().insertOrReplace(new Winery(vintageId + 100, "Estate " + wine, null, null, null, null, null, null, null, null, null, null, null, null));
        DatabaseHelper.getWineDao2().insertOrReplace(new Wine(vintageId - 10, wine, wine, null, null, false, vintageId + 100, null, null, null));
        // Every vintage gets the same 4.1 average, so each row's rating is checked against that
        // one string.
        DatabaseHelper.getDaoSession().getVintageStatisticsDao().insertOrReplace(new VintageStatistics(vintageId, 120, 4.1f, null));
        DatabaseHelper.getVintageDao2().insertOrReplace(new Vintage(vintageId, wine + " 2016", "2016", vintageId - 10, null, null, null, null));
        UserVintage uv = new UserVintage();
        uv.setId(id);
        uv.setUser_id(12L);
        uv.setVintage_id(vintageId);
        uv.setCreated_at(new Date());
        // Only vintage 43, the second cellared wine, gets a note.
        if (vintageId == 43L) {
            uv.setPersonal_note("Open in 2030");
        }
        if (cellared) {
            // Cellared entries start at three bottles, the count the cellar row is expected to
            // show.
            uv.setCellar_count(3);
            uv.setCellared_at(new Date());
        } else {
            uv.setWishlisted_at(new Date());
        }
        DatabaseHelper.getUserVintageDao2().insert(uv);
    }

    @After
    public void tearDown() {
        net.stop();
        Host.endProcess();
    }

    /**
     * Lays the list out on the screen and checks that its four wines all fit it, each showing its
     * name, winery and rating, and the note only where there is one; returns the row of vintage.
     */
    private static RecyclerView.ViewHolder rowOf(BaseWineListActivity screen, long vintage) throws InterruptedException {
        Net.await(() -> screen.listFragment.adapter.getItemCount() > 0);
        // Each list holds four entries, one per stored user vintage of its kind.
        assertEquals(4, screen.listFragment.adapter.getItemCount());
        // Laying out at the configured display size gives rows real bottoms to compare with the
        // list's height.
        Net.layOutAtDisplaySize(screen);
        RecyclerView list = screen.listFragment.recyclerView;
        RecyclerView.ViewHolder found = null;
        for (int i = 0; i < 4; i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            assertNotNull("row " + i + " laid out", row);
            assertTrue("row " + i + " fits the screen: " + row.itemView.getBottom() + " > " + list.getHeight(), row.itemView.getBottom() <= list.getHeight());
            // The holder's item id is the user vintage's key; loading it gives the vintage id used
            // to index WINES.
            long id = DatabaseHelper.getUserVintageDao2().load(row.getItemId()).getVintage_id();
            String wine = WINES[(int) id - 41];
            assertShown(row, R.id.wine_name, wine + " 2016");
            assertShown(row, R.id.winery_name, "Estate " + wine);
            assertShown(row, R.id.rating, "4.1");
            // The note view must be shown for vintage 43 and hidden for the other three.
            assertEquals("the note shows where there is one", id == 43L, row.itemView.findViewById(R.id.personal_note).isShown());
            if (id == vintage) {
                found = row;
            }
        }
        return found;
    }

    private static void assertShown(RecyclerView.ViewHolder row, int id, String text) {
        TextView view = row.itemView.findViewById(id);
        assertEquals(text, view.getText().toString());
        Rect seen = new Rect();
        // Shown whole means the visible rect has the view's full height and that height is above
        // zero, so clipped or collapsed text fails.
        assertTrue(text + " shown whole", view.isShown() && view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight() && view.getHeight() > 0);
    }

    /** Lets the work tagged so run (it waits for a network), then waits for the server to hold at path what has sent. */
    private void runWork(String tag, String path, String sent) throws Exception {
        // Releases every job carrying the tag, since test-mode work waits until its constraints
        // are marked met.
        for (WorkInfo info : WorkManager.getInstance(app).getWorkInfosByTag(tag).get()) {
            WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(info.getId());
        }
        Net.await(() -> net.held(path) != null && net.held(path).contains(sent));
    }

    @Test
    public void listsTheUsersWinesAndSendsChanges() throws Exception {
        CellarListActivity cellar = Robolectric.buildActivity(CellarListActivity.class, new Intent()).setup().get();
        RecyclerView.ViewHolder row = rowOf(cellar, 41L);
        TextView count = row.itemView.findViewById(R.id.cellar_count);
        assertEquals("3", count.getText().toString());
        View add = row.itemView.findViewById(R.id.cellar_add);
        View remove = row.itemView.findViewById(R.id.cellar_remove);
        assertTrue("+ and - shown", add.isShown() && remove.isShown());
        // the server answers a record with the record it keeps; the next one waits for it
        net.server.reply("v/9.0.0/vintages/41/cellars", "{\"id\":7001,\"count\":1}");
        add.performClick();
        // The count becomes 4 on the click itself, before any work runs.
        assertEquals("4", count.getText().toString());
        runWork("cellar_41", "v/9.0.0/vintages/41/cellars", "type=add");
        String record = net.held("v/9.0.0/vintages/41/cellars");
        assertTrue("bottle added sent: " + record, record != null && record.contains("type=add"));
        remove.performClick();
        assertEquals("3", count.getText().toString());
        // After the minus, the stored cellar count is back at 3, matching the screen.
        assertEquals(3, DatabaseHelper.getUserVintageDao2().load(row.getItemId()).getCellar_count());
        // The drunk bottle goes to the same path as the add, sent as type consume.
        runWork("cellar_41", "v/9.0.0/vintages/41/cellars", "type=consume");
        record = net.held("v/9.0.0/vintages/41/cellars");
        assertTrue("bottle drunk sent: " + record, record.contains("type=consume"));

        MyWishlistActivity wishlist = Robolectric.buildActivity(MyWishlistActivity.class, new Intent()).setup().get();
        row = rowOf(wishlist, 42L);
        assertTrue("+ and - shown", row.itemView.findViewById(R.id.cellar_add).isShown() && row.itemView.findViewById(R.id.cellar_remove).isShown());
        assertTrue("the row's menu shown", row.itemView.findViewById(R.id.action).isShown());
        row.itemView.findViewById(R.id.action).performClick();
        PopupWindow popup = org.robolectric.Shadows.shadowOf(app).getLatestPopupWindow();
        View content = popup.getContentView();
        // The popup content is either the ListView itself or a container holding it as its first
        // child.
        ListView menu = content instanceof ListView ? (ListView) content : (ListView) ((android.view.ViewGroup) content).getChildAt(0);
        // the visible entries of the row's menu; removing from the wishlist is the one this list shows
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // The entry is found by its menu id, so the test does not depend on the menu's order.
            if (((android.view.MenuItem) menu.getAdapter().getItem(i)).getItemId() == R.id.action_remove_from_wishlist) {
                menu.performItemClick(null, i, 0);
            }
        }
        // Removal work is tagged with the worker's class name. The body for user vintage 502,
        // which is vintage 42, must contain false.
        runWork(com.soltator.workers.RemoveFromWishlistWorker.class.getName(), "v/9.0.0/user_vintages/502", "false");
        String sent = net.held("v/9.0.0/user_vintages/502");
        assertNotNull("wishlist removal sent", sent);
        assertTrue(sent, sent.contains("false"));
    }

    /**
     * The user's own wishlist as the server lists it, with a wine on it under an entry not yet
     * stored here: tapped, it opens, and the user's stored wines of that vintage keep their wish.
     */
    @Test
    public void openingAnOwnWineFromAListKeepsItsWish() throws Exception {
        // Entry 9042 matches no stored user vintage id. Its vintage 42 is the one stored as user
        // vintage 502 on the wishlist.
        net.server.put("v/9.0.0/users/12/wishlist", "[{\"id\":9042,\"activity_id\":0,\"vintage\":{\"id\":42,\"year\":\"2016\",\"name\":\"Chablis 2016\",\"wine\":{\"id\":32,\"name\":\"Chablis\"}}}]");
        Intent intent = new Intent(app, WishListedWinesActivity.class).putExtra("arg_user_id", 12L);
        WishListedWinesActivity list = Robolectric.buildActivity(WishListedWinesActivity.class, intent).setup().get();
        Net.await(() -> list.adapter.getItemCount() == 1);
        Net.layOutAtDisplaySize(list);
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNotNull("the wine opened", org.robolectric.Shadows.shadowOf(list).getNextStartedActivity());
        java.util.List<UserVintage> rows = DatabaseHelper.getUserVintageDao2().queryBuilder()
                .where(com.soltator.databasemanager.vivinomodels.UserVintageDao.Properties.Vintage_id.eq(42L)).list();
        // The assert expects two rows for vintage 42: the stored 502 and one for the opened entry.
        // Each must still have wishlisted_at set.
        assertEquals("the stored wine and the opened entry", 2, rows.size());
        for (UserVintage stored : rows) {
            assertNotNull("row " + stored.getId() + " still wishlisted", stored.getWishlisted_at());
        }
    }
}
