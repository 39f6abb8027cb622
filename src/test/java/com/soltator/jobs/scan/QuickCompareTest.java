package com.soltator.jobs.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.R;
import com.soltator.activities.CaptureCameraActivity;
import com.soltator.activities.CompareWinesActivity;
import com.soltator.activities.SelectVintageActivity;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.QuickCompare;
import com.soltator.jobs.social.Net;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.database.DatabaseHelper;
import app.listeners2.QuickCompareActivity;

/** Bottles photographed for quick compare are uploaded and matched, and the comparison lists each with its wine's rating; a tapped bottle takes another year. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LabelScanTest.CameraWithPicture.class)
public class QuickCompareTest extends ScanJob {
    private static final String BAROLO = "{\"id\":70,\"name\":\"Borgogno Barolo 2015\",\"year\":\"2015\",\"statistics\":{\"ratings_average\":4.2,\"ratings_count\":10},\"wine\":{\"id\":7,\"name\":\"Barolo\"}}";
    private static final String CLOS = "{\"id\":71,\"name\":\"Clos Example 2018\",\"year\":\"2018\",\"statistics\":{\"ratings_average\":3.8,\"ratings_count\":5},\"wine\":{\"id\":8,\"name\":\"Clos Example\"}}";

    /** Photographs a bottle the server matches to vintageJson after matchMs; waits until its upload is answered and, when matchMs is 0, its compare row holds the vintage. */
    private void photographBottle(CaptureCameraActivity camera, int n, String vintageJson, int matchMs) throws Exception {
        long vintageId = 69 + n;
        net.server.reply("v/9.0.0/scans/label", "{\"status\":\"Created\",\"processing_id\":\"p-" + n + "\",\"matches_after_msec\":" + matchMs + "}");
        net.server.put("v/9.0.0/scans/label/p-" + n, "{\"id\":" + (8807 + n) + ",\"upload_status\":\"Completed\",\"match_status\":\"Matched\",\"vintage_id\":" + vintageId + ",\"image\":{\"location\":\"//img/label.jpg\"}}");
        net.server.put("v/9.0.0/vintages/" + vintageId, vintageJson);
        camera.findViewById(R.id.capture).performClick();
        Net.await(() -> {
            List<QuickCompare> bottles = DatabaseHelper.getQuickCompareDao2().loadAll();
            LabelScan scan = bottles.size() == n ? bottles.get(n - 1).getLabelScan() : null;
            return scan != null && ("p-" + n).equals(scan.getProcessing_id())
                    && (matchMs > 0 || MatchStatus.Matched == scan.getMatch_status() && scan.getVintage() != null);
        });
    }

    /** Starts the app with the back camera and opens the camera in quick compare mode. */
    private CaptureCameraActivity openCamera() throws Exception {
        start();
        LabelScanTest.backCamera();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CaptureCameraActivity.class).putExtra("scan_mode", "QUICK_COMPARE");
        return Robolectric.buildActivity(CaptureCameraActivity.class, open).setup().get();
    }

    @Test
    public void photographedBottlesAreCompared() throws Exception {
        CaptureCameraActivity camera = openCamera();
        photographBottle(camera, 1, BAROLO, 0);
        photographBottle(camera, 2, CLOS, 0);
        assertNotNull("the photos reached the server", net.held("v/9.0.0/scans/label"));

        camera.findViewById(R.id.action_compare).performClick();
        Intent compareIntent = shadowOf(camera).getNextStartedActivity();
        assertEquals(CompareWinesActivity.class.getName(), compareIntent.getComponent().getClassName());
        CompareWinesActivity compare = Robolectric.buildActivity(CompareWinesActivity.class, compareIntent).setup().get();
        Net.layOut(compare);
        RecyclerView list = compare.findViewById(android.R.id.list);
        assertEquals(2, list.getChildCount());
        assertEquals("4.2", ((TextView) list.getChildAt(0).findViewById(R.id.rating)).getText().toString());
        assertEquals("3.8", ((TextView) list.getChildAt(1).findViewById(R.id.rating)).getText().toString());
    }

    /** Tapping a compared bottle's picture offers to change its wine or year; a new year is asked of the server and becomes the row's vintage. */
    @Test
    public void tappedBottleTakesAnotherYear() throws Exception {
        CaptureCameraActivity camera = openCamera();
        photographBottle(camera, 1, BAROLO, 0);
        net.server.reply("v/9.0.0/wines/7/years/2016", "{\"id\":72,\"name\":\"Borgogno Barolo 2016\",\"year\":\"2016\",\"statistics\":{\"ratings_average\":3.9,\"ratings_count\":4},\"wine\":{\"id\":7,\"name\":\"Barolo\"}}");
        camera.findViewById(R.id.action_compare).performClick();
        Intent compareIntent = shadowOf(camera).getNextStartedActivity();
        CompareWinesActivity compare = showOnceRedrawn(Robolectric.buildActivity(CompareWinesActivity.class, compareIntent));

        // A finger on the middle of the first row's picture.
        View picture = ((RecyclerView) compare.findViewById(android.R.id.list)).getChildAt(0).findViewById(R.id.image);
        int[] at = new int[2];
        picture.getLocationInWindow(at);
        float x = at[0] + picture.getWidth() / 2f, y = at[1] + picture.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        compare.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        compare.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        takeYear2016(compare);
        Net.layOut(compare);
        RecyclerView list = compare.findViewById(android.R.id.list);
        assertEquals("3.9", ((TextView) list.getChildAt(0).findViewById(R.id.rating)).getText().toString());
    }

    /** The quick compare screen opened on its own also asks the server for the year picked for a tapped bottle. */
    @Test
    public void quickCompareScreenTakesAnotherYear() throws Exception {
        CaptureCameraActivity camera = openCamera();
        photographBottle(camera, 1, BAROLO, 0);
        net.server.reply("v/9.0.0/wines/7/years/2016", "{\"id\":72,\"name\":\"Borgogno Barolo 2016\",\"year\":\"2016\",\"statistics\":{\"ratings_average\":3.9,\"ratings_count\":4},\"wine\":{\"id\":7,\"name\":\"Barolo\"}}");
        QuickCompareActivity compare = showOnceRedrawn(Robolectric.buildActivity(QuickCompareActivity.class));

        ((RecyclerView) compare.findViewById(android.R.id.list)).getChildAt(0).findViewById(R.id.container).performClick();
        takeYear2016(compare);
    }

    /**
     * Shows the comparison and lays it out once the prices asked on opening have come in: their
     * answer redraws every row, and a tap on a row waiting to be redrawn has no position and is dropped.
     */
    private static <T extends QuickCompareActivity> T showOnceRedrawn(ActivityController<T> opening) throws Exception {
        T compare = opening.create().get();
        int[] redrawn = {0};
        compare.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redrawn[0]++;
            }
        });
        opening.start().postCreate(null).resume().visible();
        Net.await(() -> redrawn[0] > 0);
        Net.layOut(compare);
        return compare;
    }

    /** Chooses "change year" in the tapped bottle's menu and 2016 on the year screen, and waits until the bottle's scan holds that year (vintage 72). */
    private static void takeYear2016(QuickCompareActivity compare) throws Exception {
        Net.await(() -> ShadowDialog.getLatestDialog() != null);
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(compare.getString(R.string.change_year), choices.getItemAtPosition(1));
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);

        Intent yearIntent = shadowOf(compare).getNextStartedActivity();
        assertEquals(SelectVintageActivity.class.getName(), yearIntent.getComponent().getClassName());
        SelectVintageActivity years = Robolectric.buildActivity(SelectVintageActivity.class, yearIntent).setup().get();
        ListView yearList = years.findViewById(R.id.listView);
        int year = 0;
        while (!"2016".equals(yearList.getItemAtPosition(year))) year++;
        yearList.performItemClick(yearList.getAdapter().getView(year, null, yearList), year, year);
        shadowOf(compare).receiveResult(yearIntent, shadowOf(years).getResultCode(), shadowOf(years).getResultIntent());

        Net.await(() -> Long.valueOf(72L).equals(DatabaseHelper.getQuickCompareDao2().loadAll().get(0).getLabelScan().getVintage_id()));
        assertEquals(Long.valueOf(72L), DatabaseHelper.getQuickCompareDao2().loadAll().get(0).getLabelScan().getVintage_id());
    }

    /** Two bottles the server matches while the comparison is open each turn from spinner to their wine's rating there. */
    @Test
    public void bottlesMatchedWhileTheScreenIsOpenShowTheirRatings() throws Exception {
        CaptureCameraActivity camera = openCamera();
        photographBottle(camera, 1, BAROLO, 8000);
        photographBottle(camera, 2, CLOS, 8000);
        camera.findViewById(R.id.action_compare).performClick();
        CompareWinesActivity compare = Robolectric.buildActivity(CompareWinesActivity.class, shadowOf(camera).getNextStartedActivity()).setup().get();
        RecyclerView list = compare.findViewById(android.R.id.list);
        Net.layOut(compare);
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.progress_bar).getVisibility());
        BooleanSupplier rated = () -> {
            Net.layOut(compare);
            return "4.2".equals(((TextView) list.getChildAt(0).findViewById(R.id.rating)).getText().toString())
                    && "3.8".equals(((TextView) list.getChildAt(1).findViewById(R.id.rating)).getText().toString());
        };
        Net.await(rated);
        assertTrue(rated.getAsBoolean());
    }

    /** A bottle whose scan is still being matched shows a spinner; when its scan ends in failure the open screen shows the failure and its retry. */
    @Test
    public void aScanEndingWhileTheScreenIsOpenTurnsItsRow() throws Exception {
        CaptureCameraActivity camera = openCamera();
        // The server asks for the result a few seconds later; by then its upload has failed.
        net.server.reply("v/9.0.0/scans/label", "{\"status\":\"Created\",\"processing_id\":\"p-1\",\"matches_after_msec\":5000}");
        net.server.put("v/9.0.0/scans/label/p-1", "{\"id\":8808,\"upload_status\":\"Failed\",\"match_status\":\"Failed\",\"image\":{\"location\":\"//img/label.jpg\"}}");
        camera.findViewById(R.id.capture).performClick();
        Net.await(() -> {
            List<QuickCompare> bottles = DatabaseHelper.getQuickCompareDao2().loadAll();
            return bottles.size() == 1 && "p-1".equals(bottles.get(0).getLabelScan().getProcessing_id());
        });
        camera.findViewById(R.id.action_compare).performClick();
        CompareWinesActivity compare = Robolectric.buildActivity(CompareWinesActivity.class, shadowOf(camera).getNextStartedActivity()).setup().get();
        RecyclerView list = compare.findViewById(android.R.id.list);
        Net.layOut(compare);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.progress_bar).getVisibility());

        BooleanSupplier failed = () -> {
            Net.layOut(compare);
            return list.getChildAt(0).findViewById(R.id.retry).getVisibility() == View.VISIBLE;
        };
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end && !failed.getAsBoolean(); ) {
            Net.await(failed);
        }
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.progress_bar).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.retry).getVisibility());
    }
}
