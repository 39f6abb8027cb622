package com.soltator.jobs.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.soltator.activities.SentToActivity;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.camera.ImportPictureActivity;
import com.soltator.camera.ScanPreviewActivity;
import com.soltator.jobs.social.Net;

import camera.CameraMode;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J15: pictures shared to the app or imported on the scanner are scanned like photographed ones. */
@RunWith(RobolectricTestRunner.class)
public class ImportScanTest extends ScanJob {

    static File picture(String name) throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return picture;
    }

    /** J15: a picture shared to the app is uploaded and matched, and its wine page opens. */
    @Test
    public void sharedPictureIsMatched() throws Exception {
        start();
        String image = "\"image\":{\"location\":\"//img/label.jpg\"}";
        net.server.reply("v/9.0.0/scans/label", "{\"status\":\"Created\",\"processing_id\":\"p-3\",\"matches_after_msec\":1000}");
        net.server.put("v/9.0.0/scans/label/p-3", "{\"id\":8805,\"upload_status\":\"Completed\",\"match_status\":\"Matched\",\"vintage_id\":71,\"user_vintage_id\":901," + image + "}");
        net.server.put("v/9.0.0/user_vintages/901", "{\"id\":901,\"vintage_id\":71," + image + "}");
        net.server.put("v/9.0.0/vintages/71", "{\"id\":71,\"name\":\"Clos Example 2018\",\"year\":\"2018\",\"wine\":{\"id\":8,\"name\":\"Clos Example\"}}");
        File picture = picture("shared.jpg");

        Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture));
        SentToActivity sent = Robolectric.buildActivity(SentToActivity.class, share).setup().get();
        Intent[] preview = new Intent[1];
        Net.await(() -> (preview[0] = shadowOf(sent).getNextStartedActivity()) != null);
        assertNotNull("the scan preview opened", preview[0]);
        assertEquals(ScanPreviewActivity.class.getName(), preview[0].getComponent().getClassName());

        ScanPreviewActivity scan = Robolectric.buildActivity(ScanPreviewActivity.class, preview[0]).setup().get();
        Intent[] page = new Intent[1];
        Net.await(() -> (page[0] = shadowOf(scan).getNextStartedActivity()) != null);
        assertNotNull("the picture reached the server", net.held("v/9.0.0/scans/label"));
        assertNotNull("the wine page opened", page[0]);
        assertEquals(VintageDetailsActivity.class.getName(), page[0].getComponent().getClassName());
        assertEquals(Long.valueOf(71L), app.database.DatabaseHelper.getUserVintageDao2().load(preview[0].getLongExtra("local_wine_id", 0L)).getVintage_id());
    }

    /** J15: a picture taken through the scanner's import (a camera app writes it where asked) goes to the scan preview and reaches the server. */
    @Test
    public void importedPictureIsUploaded() throws Exception {
        start();
        net.server.reply("v/9.0.0/scans/label", "{\"status\":\"Created\",\"processing_id\":\"p-4\",\"matches_after_msec\":0}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ImportPictureActivity.class).putExtra("mode", CameraMode.SINGLE);
        ImportPictureActivity picker = Robolectric.buildActivity(ImportPictureActivity.class, open).setup().get();
        picture("tmp/" + picker.imageUri.getLastPathSegment());
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, null);
        Intent[] preview = new Intent[1];
        Net.await(() -> (preview[0] = shadowOf(picker).getNextStartedActivity()) != null);
        assertNotNull("the scan preview opened", preview[0]);
        assertEquals(ScanPreviewActivity.class.getName(), preview[0].getComponent().getClassName());
        Net.await(() -> net.held("v/9.0.0/scans/label") != null);
        assertNotNull("the picture reached the server", net.held("v/9.0.0/scans/label"));
    }
}
