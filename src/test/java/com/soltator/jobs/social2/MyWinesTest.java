package com.soltator.jobs.social2;

import com.soltator.jobs.social.Net;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseWineListActivity;
import com.soltator.activities.CellarListActivity;
import com.soltator.activities.MyWishlistActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.tools.Host;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.database.DatabaseHelper;
import soltator.web.app.R;

/** My wines: the cellar and the wishlist, opened without extras, list the user's own wines; a bottle added and a wish removed reach the server. */
@RunWith(RobolectricTestRunner.class)
public class MyWinesTest {
    private Net net;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = Net.startWithTestWork();
        CoreApplication.instance.getWineListPreferences().edit().putLong("userId", 12L).commit();
        net = new Net();
        userVintage(501L, 41L, "Barolo Riserva", true);
        userVintage(502L, 42L, "Chablis", false);
    }

    private static void userVintage(long id, long vintageId, String wine, boolean cellared) {
        DatabaseHelper.getWineDao2().insertOrReplace(new Wine(vintageId - 10, wine, wine, null, null, false, null, null, null, null));
        DatabaseHelper.getVintageDao2().insertOrReplace(new Vintage(vintageId, wine + " 2016", "2016", vintageId - 10, null, null, null, null));
        UserVintage uv = new UserVintage();
        uv.setId(id);
        uv.setUser_id(12L);
        uv.setVintage_id(vintageId);
        uv.setCreated_at(new Date());
        if (cellared) {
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

    private static RecyclerView.ViewHolder onlyRow(BaseWineListActivity screen) throws InterruptedException {
        Net.await(() -> screen.listFragment.adapter.getItemCount() > 0);
        assertEquals(1, screen.listFragment.adapter.getItemCount());
        Net.layOut(screen);
        RecyclerView.ViewHolder row = screen.listFragment.recyclerView.findViewHolderForAdapterPosition(0);
        assertNotEquals("a row wraps its content, not the list's height", screen.listFragment.recyclerView.getHeight(), row.itemView.getHeight());
        return row;
    }

    /** Lets the work tagged so run (it waits for a network), then waits for the server to hold path. */
    private void runWork(String tag, String path) throws Exception {
        for (WorkInfo info : WorkManager.getInstance(app).getWorkInfosByTag(tag).get()) {
            WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(info.getId());
        }
        Net.await(() -> net.held(path) != null);
    }

    @Test
    public void listsTheUsersWinesAndSendsChanges() throws Exception {
        CellarListActivity cellar = Robolectric.buildActivity(CellarListActivity.class, new Intent()).setup().get();
        RecyclerView.ViewHolder row = onlyRow(cellar);
        assertEquals(41L, (long) DatabaseHelper.getUserVintageDao2().load(row.getItemId()).getVintage_id());
        row.itemView.findViewById(R.id.cellar_add).performClick();
        runWork("cellar_41", "v/9.0.0/vintages/41/cellars");
        String record = net.held("v/9.0.0/vintages/41/cellars");
        assertNotNull("cellar record sent", record);
        assertTrue(record, record.contains("type=add"));

        MyWishlistActivity wishlist = Robolectric.buildActivity(MyWishlistActivity.class, new Intent()).setup().get();
        row = onlyRow(wishlist);
        assertEquals(42L, (long) DatabaseHelper.getUserVintageDao2().load(row.getItemId()).getVintage_id());
        row.itemView.findViewById(R.id.action).performClick();
        PopupWindow popup = org.robolectric.Shadows.shadowOf(app).getLatestPopupWindow();
        View content = popup.getContentView();
        ListView menu = content instanceof ListView ? (ListView) content : (ListView) ((android.view.ViewGroup) content).getChildAt(0);
        // the visible entries of the row's menu; removing from the wishlist is the one this list shows
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((android.view.MenuItem) menu.getAdapter().getItem(i)).getItemId() == R.id.action_remove_from_wishlist) {
                menu.performItemClick(null, i, 0);
            }
        }
        runWork(com.soltator.workers.RemoveFromWishlistWorker.class.getName(), "v/9.0.0/user_vintages/502");
        String sent = net.held("v/9.0.0/user_vintages/502");
        assertNotNull("wishlist removal sent", sent);
        assertTrue(sent, sent.contains("false"));
    }
}
