package com.soltator.jobs.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.soltator.CoreApplication;
import com.soltator.R;
import com.soltator.activities.CaptureCameraActivity;
import com.soltator.activities.UnmatchedPreviewActivity;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.tools.Host;

import java.io.File;
import java.io.FileOutputStream;

import app.database.DatabaseHelper;
import app.jobs.SaveThumbnailJob;
import app.shopping.ScanProgressFragment;
import events.ImageScannedEvent;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import androidx.work.ListenableWorker;
import app.net.interceptors.SessionManager;
import soltator.devserver.DevServer;

/**
 * J13/J23: a label picture taken on the scanner (fed as the camera's capture hands it on: the
 * picture file, the rows SaveThumbnailJob makes for it, then ImageScannedEvent) opens the scan
 * progress for that picture's user vintage.
 */
@RunWith(RobolectricTestRunner.class)
public class LabelScanTest {
    private DevServer server;

    @After
    public void stop() {
        Host.endProcess();
        System.clearProperty(SessionManager.BASE_URL_PROPERTY);
        if (server != null) server.stop();
    }
    @Test
    public void capturedLabelOpensTheScanProgress() throws Exception {
        Host.start();
        CoreApplication.instance.getWineListPreferences().edit().putLong("userId", 5L).commit();
        CaptureCameraActivity activity = Robolectric.buildActivity(CaptureCameraActivity.class).setup().get();

        File picture = new File(activity.getCacheDir(), "label.jpg");
        Bitmap bitmap = Bitmap.createBitmap(1200, 1600, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        SaveThumbnailJob saved = new SaveThumbnailJob(bitmap, picture, null);
        EventBus.getDefault().post(new ImageScannedEvent(picture, true, false));
        shadowOf(Looper.getMainLooper()).idle();

        Fragment progress = activity.getSupportFragmentManager().findFragmentById(R.id.scanning_fragment_container);
        assertNotNull("the scan progress is shown", progress);
        assertEquals(ScanProgressFragment.class, progress.getClass().getSuperclass());
        assertEquals(picture, activity.getCapturedFile());
        UserVintage scanned = DatabaseHelper.getUserVintageDao2().load(saved.userVintageId);
        assertEquals("file://" + picture.getAbsolutePath(), scanned.getLabelScan().getImage_id());
    }

    /** J23/J16: retaking an unmatched scan reports it (the label is deleted on the server), drops the wine and reopens the camera. */
    @Test
    public void retakingAnUnmatchedScanReportsItAndReopensTheCamera() throws Exception {
        server = DevServer.start(0, null);
        server.put("v/9.0.0/scans/label/8801", "{\"id\":8801}");
        System.setProperty(SessionManager.BASE_URL_PROPERTY, server.url());
        Host.start();
        CoreApplication.instance.getWineListPreferences().edit().putLong("userId", 5L).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LabelScan label = new LabelScan();
        label.setId(8801L);
        label.setUser_id(5L);
        label.setMatch_status(MatchStatus.NotFound);
        DatabaseHelper.getLabelScanDao2().insert(label);
        UserVintage wine = new UserVintage();
        wine.setUser_id(5L);
        wine.setLocal_label_id(label.getLocal_id());
        DatabaseHelper.getUserVintageDao2().insert(wine);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnmatchedPreviewActivity.class)
                .putExtra("LOCAL_USER_VINTAGE_ID", wine.getLocal_id());
        UnmatchedPreviewActivity activity = Robolectric.buildActivity(UnmatchedPreviewActivity.class, intent).setup().get();
        activity.findViewById(R.id.retake).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(DatabaseHelper.getUserVintageDao2().load(wine.getLocal_id()));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureCameraActivity.class.getName(), next.getComponent().getClassName());

        ListenableWorker.Result result = MyWinesSyncTest.runWork(activity.getApplication(), "queue_18801");
        assertTrue(result instanceof ListenableWorker.Result.Success);
        assertNull("the label is gone from the server", MyWinesSyncTest.get(server, "v/9.0.0/scans/label/8801"));
        assertNull(DatabaseHelper.getLabelScanDao2().load(label.getLocal_id()));
    }

    /** J23: a scan waiting in the match queue is polled on the server and takes the match it gets there. */
    @Test
    public void queuedScanTakesTheServersMatch() throws Exception {
        server = DevServer.start(0, null);
        server.put("v/9.0.0/scans/label/8802", "{\"id\":8802,\"match_status\":\"Matched\",\"vintage_id\":70}");
        System.setProperty(SessionManager.BASE_URL_PROPERTY, server.url());
        Host.start();
        CoreApplication.instance.getWineListPreferences().edit().putLong("userId", 5L).commit();
        LabelScan label = new LabelScan();
        label.setId(8802L);
        label.setUser_id(5L);
        label.setMatch_status(MatchStatus.InProgress);
        DatabaseHelper.getLabelScanDao2().insert(label);

        java.util.ArrayList<LabelScan> queued = new java.util.ArrayList<>();
        queued.add(label);
        com.soltator.workers.CheckQueuedPositionWorker.enqueue(queued, null);
        ListenableWorker.Result result = MyWinesSyncTest.runWork(RuntimeEnvironment.getApplication(), "CheckQueuedPositionWorker");
        assertTrue(result instanceof ListenableWorker.Result.Success);

        DatabaseHelper.getLabelScanDao2().detachAll();
        LabelScan polled = DatabaseHelper.getLabelScanDao2().load(label.getLocal_id());
        assertEquals(MatchStatus.Matched, polled.getMatch_status());
        assertEquals(Long.valueOf(70L), polled.getVintage_id());
    }
}
