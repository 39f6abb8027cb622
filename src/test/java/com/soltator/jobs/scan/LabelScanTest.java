/*
 * Drives label scans end to end under Robolectric against the test server that the inherited
 * start() sets up. The photographLabel helper cans the upload answer and the poll, clicks the
 * shutter and then the use button, and returns the intent the scanner launched. Each case builds
 * that intent into the next activity and checks it. The cases cover a matched scan opening its
 * wine page, unmatched and not-wine scans with their retake, remove and expert actions, retrying a
 * failed upload, a second shutter after retake, and a queued scan polled by its worker. Work the
 * app enqueues is run by hand through MyWinesSyncTest.runWork.
 */
package com.soltator.jobs.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import com.soltator.R;
import com.soltator.activities.CaptureCameraActivity;
import com.soltator.activities.CaptureCameraActivityForRetake;
import com.soltator.activities.MainActivity;
import com.soltator.activities.UnmatchedPreviewActivity;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.jobs.social.Net;
import com.soltator.jobs.wine.WinePageTest;
import com.soltator.winedetails.NonVintageLabelActivity;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

import app.database.DatabaseHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import androidx.work.ListenableWorker;

/** Label scans, from the camera's picture to the wine it matches. */
@RunWith(RobolectricTestRunner.class)
public class LabelScanTest extends ScanJob {
    /** The device camera: hands over a real JPEG where Robolectric's camera hands an empty one. */
    @Implements(Camera.class)
    public static class CameraWithPicture extends ShadowCamera {
        /**
         * Replaces takePicture so the jpeg callback gets a real 600x800 JPEG at quality 90. The
         * shutter and raw callbacks are never invoked.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            // The callback runs synchronously on the thread that called takePicture, and it gets a
            // null camera.
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    /** The device has a back camera, and the app may use it. */
    public static void backCamera() {
        // Grants the runtime permission on the shadowed application, so permission checks made by
        // the scanner pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers the info under camera id 0, so the first camera the scanner looks up faces
        // back.
        ShadowCamera.addCameraInfo(0, back);
    }

    /**
     * Photographs a label on the scanner against the server, which takes the upload as processing p-1
     * and answers the scan with scanJson two seconds later (after "use"); returns the screen the
     * scanner opened with the result.
     */
    private Intent photographLabel(String scanJson) throws Exception {
        // The processing_id here must equal the one in the path the next line stores the scan
        // under, or the poll finds nothing.
        net.server.reply("v/9.0.0/scans/label", "{\"status\":\"Created\",\"processing_id\":\"p-1\",\"matches_after_msec\":2000}");
        net.server.put("v/9.0.0/scans/label/p-1", scanJson);
        backCamera();

        // No intent is passed, so the scanner starts in its default mode; setup() takes it through
        // create, start and resume.
        CaptureCameraActivity activity = Robolectric.buildActivity(CaptureCameraActivity.class).setup().get();
        activity.findViewById(R.id.capture).performClick();
        // The use button is only in the view tree once the captured picture is under review, so
        // the wait bridges the capture's handling.
        Net.await(() -> activity.findViewById(R.id.cameraUseButton) != null);
        activity.findViewById(R.id.cameraUseButton).performClick();
        Intent[] opened = new Intent[1];
        // peekNextStartedActivity leaves the intent on the shadow's queue, unlike the
        // getNextStartedActivity used in the later cases.
        Net.await(() -> (opened[0] = shadowOf(activity).peekNextStartedActivity()) != null);
        assertNotNull("the photo reached the server", net.held("v/9.0.0/scans/label"));
        assertNotNull("the scanner opened the result", opened[0]);
        // The scanner finishes itself once it has launched the result screen.
        assertTrue(activity.isFinishing());
        return opened[0];
    }

    /**
     * A label photographed on the scanner is uploaded, polled until matched, and its wine page
     * opens with one rating and one wishlist button: the wishlist toggle reaches the server, the
     * rating button opens the rating screen.
     */
    @Test
    @Config(shadows = CameraWithPicture.class)
    public void photographedLabelIsMatchedAndItsWineOpens() throws Exception {
        // The scan and user vintage 900 share this image fragment, so both point at one label
        // picture.
        String image = "\"image\":{\"location\":\"//img/label.jpg\"}";
        start();
        // Canned before photographing because the matched scan names user_vintage_id 900 and
        // vintage_id 70, which the wine page then loads.
        net.server.put("v/9.0.0/user_vintages/900", "{\"id\":900,\"vintage_id\":70," + image + "}");
        net.server.put("v/9.0.0/vintages/70", "{\"id\":70,\"name\":\"Borgogno Barolo 2015\",\"year\":\"2015\",\"wine\":{\"id\":7,\"name\":\"Barolo\",\"winery\":{\"id\":3,\"name\":\"Borgogno\"}}}");
        Intent opened = photographLabel("{\"id\":8803,\"upload_status\":\"Completed\",\"match_status\":\"Matched\",\"vintage_id\":70,\"user_vintage_id\":900," + image + "}");

        assertEquals(VintageDetailsActivity.class.getName(), opened.getComponent().getClassName());
        VintageDetailsActivity page = Robolectric.buildActivity(VintageDetailsActivity.class, opened).setup().get();
        // page.vintage is filled asynchronously, so the titles are read only after it arrives.
        Net.await(() -> page.vintage != null);
        // The title is the winery name from vintage 70, and the subtitle joins the wine name and
        // the year: "Barolo" and "2015" give "Barolo 2015".
        assertEquals("Borgogno", String.valueOf(page.getSupportActionBar().getTitle()));
        assertEquals("Barolo 2015", String.valueOf(page.getSupportActionBar().getSubtitle()));

        // ownPair returns the rating button at index 0 and the wishlist button at index 1, as used
        // below.
        View[] pair = WinePageTest.ownPair(page);
        pair[1].performClick();
        // The wishlist click only enqueues unique work named after the wine's local id; running it
        // here is what sends the change to the server.
        ListenableWorker.Result result = MyWinesSyncTest.runWork(page.getApplication(), "AddToWishlistWorker" + page.userVintage.getLocal_id());
        assertTrue(result instanceof ListenableWorker.Result.Success);
        // The held body is the failure message, so a failed check shows what the server received.
        assertTrue(net.held("v/9.0.0/user_vintages/900"), net.held("v/9.0.0/user_vintages/900").contains("\"wishlisted\":true"));
        WinePageTest.opensTheRatingScreen(page, pair[0]);
    }

    /** A label the server can't match opens the unmatched screen, whose "send to experts" queues it for matching by hand. */
    @Test
    @Config(shadows = CameraWithPicture.class)
    public void unmatchedLabelIsSentToTheExperts() throws Exception {
        start();
        Intent opened = photographLabel("{\"id\":8804,\"upload_status\":\"Completed\",\"match_status\":\"NotFound\",\"image\":{\"location\":\"//img/label.jpg\"}}");

        assertEquals(UnmatchedPreviewActivity.class.getName(), opened.getComponent().getClassName());
        UnmatchedPreviewActivity unmatched = Robolectric.buildActivity(UnmatchedPreviewActivity.class, opened).setup().get();
        unmatched.findViewById(R.id.manual_matching).performClick();
        // The expert request goes to the processing-id path p-1, not to the scan's id 8804.
        Net.await(() -> net.server.lastQuery("v/9.0.0/scans/label/p-1").contains("queue_tier_matching=true"));
        assertTrue(net.server.lastQuery("v/9.0.0/scans/label/p-1").contains("queue_tier_matching=true"));
        // The local scan's status is read from the screen's own wine object.
        assertEquals(MatchStatus.InProgress, unmatched.userVintage.getLabelScan().getMatch_status());
    }

    /**
     * A label the server answers with NoMatch opens the unmatched screen with retake in place
     * of the camera button; retaking reports the scan (deleted on the server), drops the wine and
     * reopens the camera.
     */
    @Test
    @Config(shadows = CameraWithPicture.class)
    public void retakingAnUnmatchedScanReportsItAndReopensTheCamera() throws Exception {
        start();
        // The scan is stored under id 8801 as well as answering the poll, so the report the retake
        // queues has a record to delete, and the end of the case sees it gone.
        String scan = "{\"id\":8801,\"upload_status\":\"Completed\",\"match_status\":\"NoMatch\",\"image\":{\"location\":\"//img/label.jpg\"}}";
        net.server.put("v/9.0.0/scans/label/8801", scan);
        Intent opened = photographLabel(scan);

        assertEquals(UnmatchedPreviewActivity.class.getName(), opened.getComponent().getClassName());
        UnmatchedPreviewActivity activity = Robolectric.buildActivity(UnmatchedPreviewActivity.class, opened).setup().get();
        // With NoMatch, the camera button is GONE and takes no space.
        assertEquals(View.GONE, activity.captureButton.getVisibility());
        UserVintage wine = activity.userVintage;
        activity.findViewById(R.id.retake).performClick();
        // Runs the main-looper tasks that the retake posted before the database and the started
        // activity are checked.
        shadowOf(Looper.getMainLooper()).idle();

        // The local wine is deleted at once, before any server work runs.
        assertNull(DatabaseHelper.getUserVintageDao2().load(wine.getLocal_id()));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureCameraActivity.class.getName(), next.getComponent().getClassName());

        // The report runs as unique work whose name ends in the server scan id 8801.
        ListenableWorker.Result result = MyWinesSyncTest.runWork(activity.getApplication(), "queue_18801");
        assertTrue(result instanceof ListenableWorker.Result.Success);
        assertNull("the label is gone from the server", net.held("v/9.0.0/scans/label/8801"));
        // The local label scan row is gone once the worker has succeeded.
        assertNull(DatabaseHelper.getLabelScanDao2().load(wine.getLocal_label_id()));
    }

    /** Retrying a scan whose upload failed, from its page, removes the wine the server made for it before the photo goes up again. */
    @Test
    @Config(shadows = CameraWithPicture.class)
    public void retryingAFailedUploadRemovesItsWineFromTheServer() throws Exception {
        start();
        // A bare user vintage 900 is held so that its removal can be seen at the end.
        net.server.put("v/9.0.0/user_vintages/900", "{\"id\":900}");
        net.server.reply("v/9.0.0/scans/label", "{\"status\":\"Created\",\"processing_id\":\"p-1\",\"matches_after_msec\":2000}");
        // The poll reports a failed upload that still names user vintage 900.
        net.server.put("v/9.0.0/scans/label/p-1", "{\"id\":8806,\"upload_status\":\"Failed\",\"match_status\":\"Failed\",\"user_vintage_id\":900}");
        backCamera();
        CaptureCameraActivity camera = Robolectric.buildActivity(CaptureCameraActivity.class).setup().get();
        camera.findViewById(R.id.capture).performClick();
        Net.await(() -> camera.findViewById(R.id.cameraUseButton) != null);
        camera.findViewById(R.id.cameraUseButton).performClick();
        UserVintage[] wine = new UserVintage[1];
        // No result screen is awaited; instead the wait lasts until a local wine with server id
        // 900 is stored, since unique() returns null until then.
        Net.await(() -> (wine[0] = DatabaseHelper.getUserVintageDao2().queryBuilder().where(UserVintageDao.Properties.Id.eq(900L)).unique()) != null);

        // Opens the wine's label page directly, passing both local ids under the extra keys the
        // page reads.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NonVintageLabelActivity.class)
                .putExtra("local_label_id", wine[0].getLocal_label_id().longValue()).putExtra("LOCAL_USER_VINTAGE_ID", wine[0].getLocal_id().longValue());
        // visible() attaches the window, so the retry view can be found and clicked.
        NonVintageLabelActivity page = Robolectric.buildActivity(NonVintageLabelActivity.class, open).setup().visible().get();
        Net.await(() -> page.findViewById(R.id.retry_container) != null);
        page.findViewById(R.id.retry_container).performClick();
        // The retry counts as done once the server no longer holds user vintage 900.
        Net.await(() -> net.held("v/9.0.0/user_vintages/900") == null);
        assertNull("the wine is gone from the server", net.held("v/9.0.0/user_vintages/900"));
    }

    /** A scan the server took as not a wine opens from Profile → Recently scanned on its page, with retake and remove; retake opens the camera. */
    @Test
    public void notWineScanOpensFromRecentlyScannedAndRetakes() throws Exception {
        start();
        backCamera();
        // Seeds a local wine whose scan has server id 8805 and status NotWine.
        UserVintage wine = scannedWine(8805L, MatchStatus.NotWine);
        wine.setScanned_at(new java.util.Date());
        // The scan time is saved to the stored row, not only set on the object.
        wine.update();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(3).select();
        // Selects the fourth tab, then waits until its cards list holds more than one item, that
        // is, something beyond the header.
        Net.await(() -> home.findViewById(R.id.profile_cards) != null && ((RecyclerView) home.findViewById(R.id.profile_cards)).getAdapter().getItemCount() > 1);
        RecyclerView profile = home.findViewById(R.id.profile_cards);
        profile.scrollToPosition(1); // the Recently scanned band, below the profile's header
        Net.await(() -> home.findViewById(R.id.wine_item_container) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // a device is up for longer than one click interval
        home.findViewById(R.id.wine_item_container).performClick();

        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(NonVintageLabelActivity.class.getName(), opened.getComponent().getClassName());
        NonVintageLabelActivity page = Robolectric.buildActivity(NonVintageLabelActivity.class, opened).setup().visible().get();
        Net.await(() -> page.findViewById(R.id.retake) != null);
        // isShown needs the view and all of its ancestors to be visible, which relies on the
        // visible() window.
        assertTrue(page.findViewById(R.id.retake).isShown());
        assertTrue(page.findViewById(R.id.remove_from_my_wines).isShown());
        assertFalse("a not-wine scan has no wine details to edit", page.findViewById(R.id.edit).isShown());
        page.findViewById(R.id.retake).performClick();
        // Retake on this page starts the retake variant of the camera, not CaptureCameraActivity.
        assertEquals(CaptureCameraActivityForRetake.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** Retake on the scanning screen of a camera opened by its mode's name brings the camera back, whose next picture is uploaded anew. */
    @Test
    @Config(shadows = CameraWithPicture.class)
    public void retakeThenShutterUploadsTheNewPicture() throws Exception {
        start();
        net.server.reply("v/9.0.0/scans/label", "{\"status\":\"Created\",\"processing_id\":\"p-1\",\"matches_after_msec\":2000}");
        backCamera();
        // The mode is passed by its name "SINGLE" as an intent extra, not through a link.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CaptureCameraActivity.class).putExtra("scan_mode", "SINGLE");
        CaptureCameraActivity activity = Robolectric.buildActivity(CaptureCameraActivity.class, open).setup().get();
        activity.findViewById(R.id.capture).performClick();
        // The retake button appears once the first picture is taken.
        Net.await(() -> activity.findViewById(R.id.cameraRetakeBtn) != null);
        // The first picture's file is kept so that the wait below can tell a new capture from it.
        File first = activity.getCapturedFile();
        activity.findViewById(R.id.cameraRetakeBtn).performClick();
        // Idles two seconds of main-looper time before the shutter is pressed again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        activity.findViewById(R.id.capture).performClick();
        LabelScan[] scan = new LabelScan[1];
        Net.await(() -> !first.equals(activity.getCapturedFile()) && (scan[0] = DatabaseHelper.getLabelScanDao2().queryBuilder()
                .where(LabelScanDao.Properties.Image_id.eq("file://" + activity.getCapturedFile().getAbsolutePath())).unique()) != null
                && scan[0].getProcessing_id() != null);
        assertEquals("the new picture's upload was answered", "p-1", scan[0].getProcessing_id());
    }

    /** A scan waiting in the match queue is polled on the server and takes the match it gets there. */
    @Test
    public void queuedScanTakesTheServersMatch() throws Exception {
        start();
        // Only the poll for scan 8802 is canned; no upload happens in this case.
        net.server.put("v/9.0.0/scans/label/8802", "{\"id\":8802,\"match_status\":\"Matched\",\"vintage_id\":70}");
        LabelScan label = new LabelScan();
        label.setId(8802L);
        label.setUser_id(5L);
        label.setMatch_status(MatchStatus.InProgress);
        // Inserted with server id 8802, user 5 and InProgress, the same status an expert request
        // leaves on a scan in the case above.
        DatabaseHelper.getLabelScanDao2().insert(label);

        java.util.ArrayList<LabelScan> queued = new java.util.ArrayList<>();
        queued.add(label);
        // Enqueued with the one queued scan; the worker is then run by hand under its unique name.
        com.soltator.workers.CheckQueuedPositionWorker.enqueue(queued, null);
        ListenableWorker.Result result = MyWinesSyncTest.runWork(RuntimeEnvironment.getApplication(), "CheckQueuedPositionWorker");
        assertTrue(result instanceof ListenableWorker.Result.Success);

        // detachAll clears the DAO's cache of loaded objects, so load reads the row the worker
        // wrote rather than the object inserted above.
        DatabaseHelper.getLabelScanDao2().detachAll();
        LabelScan polled = DatabaseHelper.getLabelScanDao2().load(label.getLocal_id());
        assertEquals(MatchStatus.Matched, polled.getMatch_status());
        // The vintage id comes from vintage_id 70 in the canned poll answer.
        assertEquals(Long.valueOf(70L), polled.getVintage_id());
    }
}
