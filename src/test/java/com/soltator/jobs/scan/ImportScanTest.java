package com.soltator.jobs.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.soltator.activities.CaptureCameraActivity;
import com.soltator.activities.SentToActivity;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.camera.ImportPictureActivity;
import com.soltator.camera.ScanPreviewActivity;
import com.soltator.jobs.social.Net;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Pictures shared to the app or imported from the gallery on the scanner are scanned like photographed ones. */
@RunWith(RobolectricTestRunner.class)
public class ImportScanTest extends ScanJob {

    static File picture(String name) throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return picture;
    }

    /** The server takes an upload as processing pid and matches it to vintage 71, the user's wine userVintageId. */
    private void serverMatches(String pid, int afterMsec, long userVintageId) {
        String image = "\"image\":{\"location\":\"//img/label.jpg\"}";
        net.server.reply("v/9.0.0/scans/label", "{\"status\":\"Created\",\"processing_id\":\"" + pid + "\",\"matches_after_msec\":" + afterMsec + "}");
        net.server.put("v/9.0.0/scans/label/" + pid, "{\"id\":8805,\"upload_status\":\"Completed\",\"match_status\":\"Matched\",\"vintage_id\":71,\"user_vintage_id\":" + userVintageId + "," + image + "}");
        net.server.put("v/9.0.0/user_vintages/" + userVintageId, "{\"id\":" + userVintageId + ",\"vintage_id\":71," + image + "}");
        net.server.put("v/9.0.0/vintages/71", "{\"id\":71,\"name\":\"Clos Example 2018\",\"year\":\"2018\",\"wine\":{\"id\":8,\"name\":\"Clos Example\"}}");
    }

    /** A picture shared to the app is uploaded and matched, and its wine page opens. */
    @Test
    public void sharedPictureIsMatched() throws Exception {
        start();
        serverMatches("p-3", 1000, 901);
        File picture = picture("shared.jpg");

        Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture));
        SentToActivity sent = Robolectric.buildActivity(SentToActivity.class, share).setup().get();
        Intent[] preview = new Intent[1];
        Net.await(() -> (preview[0] = shadowOf(sent).getNextStartedActivity()) != null);
        assertNotNull("the scan preview opened", preview[0]);
        assertEquals(ScanPreviewActivity.class.getName(), preview[0].getComponent().getClassName());

        ScanPreviewActivity scan = Robolectric.buildActivity(ScanPreviewActivity.class, preview[0]).setup().get();
        Intent[] page = new Intent[1];
        Net.awaitAsTimePasses(() -> (page[0] = shadowOf(scan).getNextStartedActivity()) != null);
        assertNotNull("the picture reached the server", net.held("v/9.0.0/scans/label"));
        assertNotNull("the wine page opened", page[0]);
        assertEquals(VintageDetailsActivity.class.getName(), page[0].getComponent().getClassName());
        assertEquals(Long.valueOf(71L), app.database.DatabaseHelper.getUserVintageDao2().load(preview[0].getLongExtra("local_wine_id", 0L)).getVintage_id());
    }

    /**
     * The scanner's import link opens the picture import; a picture picked from the gallery is
     * uploaded, matched, and its wine page opens. The match comes 3 s after the upload, as on a device
     * where the scan screen is up first: a match saved while the screen reloads its scan could be
     * overwritten with the stale row (the job sets the shared scan, then saves it).
     */
    @Test
    public void galleryPictureIsMatched() throws Exception {
        start();
        serverMatches("p-4", 3000, 902);
        LabelScanTest.backCamera();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.soltator.com/scanner/label?scan_label_url=import&scan_mode=SINGLE"))
                .setClass(RuntimeEnvironment.getApplication(), CaptureCameraActivity.class);
        ActivityController<CaptureCameraActivity> scanner = Robolectric.buildActivity(CaptureCameraActivity.class, link).setup();
        Intent[] opened = new Intent[1];
        Net.await(() -> (opened[0] = shadowOf(scanner.get()).getNextStartedActivity()) != null);
        assertNotNull("the import opened", opened[0]);
        scanner.pause().stop();

        ImportPictureActivity picker = Robolectric.buildActivity(ImportPictureActivity.class, opened[0]).setup().get();
        Uri picked = FileProvider.getUriForFile(picker, "soltator.web.app.files", picture("gallery.jpg"));
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        Intent[] preview = new Intent[1];
        Net.await(() -> (preview[0] = shadowOf(picker).getNextStartedActivity()) != null);
        assertEquals(ScanPreviewActivity.class.getName(), preview[0].getComponent().getClassName());

        ScanPreviewActivity scan = Robolectric.buildActivity(ScanPreviewActivity.class, preview[0]).setup().get();
        Intent[] page = new Intent[1];
        Net.awaitAsTimePasses(() -> (page[0] = shadowOf(scan).getNextStartedActivity()) != null);
        assertNotNull("the picture reached the server", net.held("v/9.0.0/scans/label"));
        assertEquals(VintageDetailsActivity.class.getName(), page[0].getComponent().getClassName());
        assertEquals(Long.valueOf(71L), app.database.DatabaseHelper.getUserVintageDao2().load(preview[0].getLongExtra("local_wine_id", 0L)).getVintage_id());
    }
}
