package com.soltator.jobs.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.soltator.CoreApplication;
import com.soltator.R;
import com.soltator.activities.CaptureCameraActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.tools.Host;

import java.io.File;
import java.io.FileOutputStream;

import app.database.DatabaseHelper;
import app.jobs.SaveThumbnailJob;
import app.shopping.ScanProgressFragment;
import events.ImageScannedEvent;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J13/J23: a label picture taken on the scanner (fed as the camera's capture hands it on: the
 * picture file, the rows SaveThumbnailJob makes for it, then ImageScannedEvent) opens the scan
 * progress for that picture's user vintage.
 */
@RunWith(RobolectricTestRunner.class)
public class LabelScanTest {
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
}
