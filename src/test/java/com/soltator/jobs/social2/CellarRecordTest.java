/*
 * Exercises the history of one cellared wine. setUp stores wine 31, vintage 41, and user vintage
 * 501 with three bottles. It also stores one add record, 77, of three bottles, and sets the reply
 * Net gives at that record's path. Each change goes through the record row's choice dialog via
 * choose and updates the screen at once. It is also queued as work tagged cellar_41, which
 * runWorkUntil releases until Net holds the expected body. The first test edits count, note and
 * date, then deletes; the second drinks every bottle and then raises a record above what is left.
 */
package com.soltator.jobs.social2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.soltator.CoreApplication;
import com.soltator.activities.MyCellarActivity;
import com.soltator.activities.MyCellarNoteActivity;
import com.soltator.databasemanager.othermodels.CellarHistoryType;
import com.soltator.databasemanager.vivinomodels.UserCellar;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.jobs.social.Net;
import com.soltator.tools.Host;

import java.util.Date;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.database.DatabaseHelper;
import soltator.web.app.R;

/** A wine's cellar: a history record's date, bottles and note are changed, then the record is deleted, each reaching the server. */
@RunWith(RobolectricTestRunner.class)
public class CellarRecordTest {
    /**
     * Server path of record 77. Net's held value here is read after the edits and again after the
     * delete.
     */
    private static final String RECORD = "v/9.0.0/cellars/77";

    private Net net;
    private Application app;
    private UserVintage wine;

    @Before
    public void setUp() throws Exception {
        // The returned application is the one runWorkUntil asks WorkManager and its test driver
        // about.
        app = Net.startWithTestWork();
        // The stored user id matches the user id set on the user vintage below.
        CoreApplication.instance.getWineListPreferences().edit().putLong("userId", 12L).commit();
        net = new Net();
        DatabaseHelper.getWineDao2().insertOrReplace(new Wine(31L, "Barolo", "Barolo", null, null, false, null, null, null, null));
        DatabaseHelper.getVintageDao2().insertOrReplace(new Vintage(41L, "Barolo 2016", "2016", 31L, null, null, null, null));
        wine = new UserVintage();
        wine.setId(501L);
        wine.setUser_id(12L);
        wine.setVintage_id(41L);
        wine.setCreated_at(new Date());
        wine.setCellar_count(3);
        DatabaseHelper.getUserVintageDao2().insert(wine);
        // Record 77 adds three bottles, matching the cellar count of three, so the history starts
        // with one row and the screen shows 3.
        DatabaseHelper.getUserCellarDao().insert(new UserCellar(77L, 41L, 3, CellarHistoryType.add, new Date(1704888000000L)));
        net.server.reply(RECORD, "{\"id\":77,\"count\":2,\"type\":\"add\",\"created_at\":\"2024-03-05T12:00:00.000Z\",\"comment\":\"For Ann\"}");
    }

    @After
    public void tearDown() {
        net.stop();
        Host.endProcess();
    }

    /** The record's row tapped and one of its choices picked. */
    private static void choose(MyCellarActivity screen, int choice) {
        // Taps the first history row. Its dialog positions, as the tests use them, are 0 date, 1
        // bottles, 2 note and 3 delete.
        screen.history.getChildAt(0).performClick();
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        choices.getListView().performItemClick(null, choice, choice);
        // Idling runs what the item click posts, so the next dialog or started activity is ready
        // for the caller.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the queued cellar work run until the condition holds or a minute passes. */
    private void runWorkUntil(BooleanSupplier done) throws Exception {
        // Each pass releases every unfinished job tagged cellar_41, since one edit can queue more
        // than one job, then idles and sleeps 50 ms. The final assert fails the test if the minute
        // runs out first.
        long deadline = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            for (WorkInfo info : WorkManager.getInstance(app).getWorkInfosByTag("cellar_41").get()) {
                if (!info.getState().isFinished()) {
                    WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(info.getId());
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void changesAndDeletesACellarRecord() throws Exception {
        Intent intent = new Intent(app, MyCellarActivity.class).putExtra("LOCAL_USER_VINTAGE_ID", wine.getLocal_id());
        MyCellarActivity screen = Robolectric.buildActivity(MyCellarActivity.class, intent).setup().get();
        // One history row: the add record stored in setUp.
        assertEquals(1, screen.history.getChildCount());

        choose(screen, 1);
        AlertDialog bottles = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) bottles.findViewById(R.id.count)).setText("2");
        bottles.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Changing the add record from 3 bottles to 2 lowers the cellar count by one, from 3 to 2.
        assertEquals("one bottle fewer added", "2", screen.cellarCount.getText().toString());

        choose(screen, 2);
        Intent noteIntent = shadowOf(screen).getNextStartedActivity();
        MyCellarNoteActivity note = Robolectric.buildActivity(MyCellarNoteActivity.class, noteIntent).setup().get();
        note.noteInput.setText("For Ann");
        note.saveButton.performClick();
        // The note activity's result is handed back to the cellar screen by hand, since the two
        // activities were built separately.
        shadowOf(screen).receiveResult(noteIntent, Activity.RESULT_OK, shadowOf(note).getResultIntent());

        choose(screen, 0);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are counted from 0, so 2 is the third month, the 03 in the date field
        // the server must receive.
        date.updateDate(2024, 2, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Waits for the date edit, the last of the three, to reach the server. It then checks that
        // count and comment arrived in the same body, with the comment's space percent-encoded.
        runWorkUntil(() -> net.held(RECORD) != null && net.held(RECORD).contains("date=2024-03-05"));
        String sent = net.held(RECORD);
        assertTrue(sent, sent.contains("count=2") && sent.contains("comment=For%20Ann"));
        assertTrue(screen.history.getChildCount() == 1 && ((android.widget.TextView) screen.history.getChildAt(0)).getText().toString().contains("For Ann"));

        choose(screen, 3);
        // Deleting the add record takes its two bottles out, leaving 0 and an empty history.
        assertEquals("0", screen.cellarCount.getText().toString());
        assertEquals(0, screen.history.getChildCount());
        // After the delete Net holds nothing at the record's path, and the local record is gone as
        // well.
        runWorkUntil(() -> net.held(RECORD) == null);
        assertNull(DatabaseHelper.getUserCellarDao().load(77L));
    }

    /** A drunk record's bottles raised above those left in the cellar: the cellar stops at 0, on screen and stored. */
    @Test
    public void raisingADrunkRecordAboveTheCellarStopsAtZero() throws Exception {
        Intent intent = new Intent(app, MyCellarActivity.class).putExtra("LOCAL_USER_VINTAGE_ID", wine.getLocal_id());
        MyCellarActivity screen = Robolectric.buildActivity(MyCellarActivity.class, intent).setup().get();
        for (int i = 0; i < 3; i++) {
            // Three taps on remove take the count from 3 to 0.
            screen.findViewById(R.id.remove_bottle).performClick();
        }
        assertEquals("0", screen.cellarCount.getText().toString());

        choose(screen, 1);
        AlertDialog bottles = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) bottles.findViewById(R.id.count)).setText("5");
        bottles.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", screen.cellarCount.getText().toString());
        // refresh reloads the entity from the database, so the stored count is checked, not the
        // value of 3 set in setUp.
        wine.refresh();
        assertEquals(0, wine.getCellar_count());
    }
}
