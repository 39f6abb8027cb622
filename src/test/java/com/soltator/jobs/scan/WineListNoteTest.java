/*
 * Drives a wine-list scan from camera capture to the result screen, then picks the second match
 * and checks the review panel. Its title must take that wine's name, and both the title and note
 * fields must be enabled. The server is given the upload answer and the scan's result before the
 * capture. Each activity is built by hand from the intent the one before it started.
 */
package com.soltator.jobs.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.soltator.R;
import com.soltator.activities.CaptureCameraActivity;
import com.soltator.activities.ScanningWineListImageActivity;
import com.soltator.activities.WineListResultActivity;
import com.soltator.jobs.social.Net;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A wine picked on a scanned wine list's result fills the review panel, whose title and note can then be typed. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LabelScanTest.CameraWithPicture.class)
public class WineListNoteTest extends ScanJob {

    @Test
    public void aPickedWinesTitleAndNoteCanBeTyped() throws Exception {
        start();
        // The upload answer carries id 55, so the two matches are stored under scans/menu/55, the
        // path that id points to.
        net.server.reply("v/9.0.0/scans/menu", "{\"id\":55}");
        net.server.put("v/9.0.0/scans/menu/55", "{\"id\":55,\"matches\":[{\"vintage\":{\"id\":72,\"name\":\"Rioja Reserva 2016\"}},{\"vintage\":{\"id\":73,\"name\":\"Chablis 2020\"}}]}");
        LabelScanTest.backCamera();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CaptureCameraActivity.class).putExtra("scan_mode", "WINE_LIST");
        CaptureCameraActivity camera = Robolectric.buildActivity(CaptureCameraActivity.class, open).setup().get();
        camera.findViewById(R.id.capture).performClick();
        ScanningWineListImageActivity scanning = Robolectric.buildActivity(ScanningWineListImageActivity.class, shadowOf(camera).getNextStartedActivity()).setup().get();
        Intent[] result = new Intent[1];
        // The intent is caught inside the wait's condition because getNextStartedActivity removes
        // what it returns; a second call afterwards would get nothing.
        Net.await(() -> (result[0] = shadowOf(scanning).getNextStartedActivity()) != null);
        WineListResultActivity list = Robolectric.buildActivity(WineListResultActivity.class, result[0]).setup().get();

        ListView wines = list.findViewById(R.id.results_list);
        // Lays out the list first, so that getChildAt(1) returns a real row view for the click.
        Net.layOut(list);
        // Position 1 is Chablis 2020, the second match, which is the name the title is checked
        // against below.
        wines.performItemClick(wines.getChildAt(1), 1, 1);
        list.actionButton.performClick();
        // Runs main-looper work due within one second, letting the panel opened by the action
        // button fill in before its views are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals("Chablis 2020", list.titleView.getText().toString());
        assertTrue("title editable", list.titleView.isEnabled());
        assertTrue("note editable", list.noteView.isEnabled());
    }
}
