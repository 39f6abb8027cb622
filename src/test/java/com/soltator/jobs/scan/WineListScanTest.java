/*
 * Follows a wine-list photo from the camera to the result. A capture in WINE_LIST mode must start
 * the scanning screen. The scanning screen must upload the photo and then start the result screen.
 * The result list must hold the server's two matches in order. Each activity is built from the
 * intent its predecessor started, so each hand-off is checked on the way to the final list.
 */
package com.soltator.jobs.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.soltator.R;
import com.soltator.activities.CaptureCameraActivity;
import com.soltator.activities.ScanningWineListImageActivity;
import com.soltator.activities.WineListResultActivity;
import com.soltator.jobs.social.Net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A restaurant's wine list photographed on the scanner is uploaded and the wines the server found are listed. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LabelScanTest.CameraWithPicture.class)
public class WineListScanTest extends ScanJob {

    @Test
    public void photographedWineListShowsItsWines() throws Exception {
        start();
        net.server.reply("v/9.0.0/scans/menu", "{\"id\":55}");
        // The result is stored under the id the upload answer gives, 55, so the scan finds both
        // vintages at that path.
        net.server.put("v/9.0.0/scans/menu/55", "{\"id\":55,\"matches\":[{\"vintage\":{\"id\":72,\"name\":\"Rioja Reserva 2016\"}},{\"vintage\":{\"id\":73,\"name\":\"Chablis 2020\"}}]}");
        LabelScanTest.backCamera();

        Intent open = new Intent(RuntimeEnvironment.getApplication(), CaptureCameraActivity.class).putExtra("scan_mode", "WINE_LIST");
        CaptureCameraActivity camera = Robolectric.buildActivity(CaptureCameraActivity.class, open).setup().get();
        camera.findViewById(R.id.capture).performClick();
        Intent upload = shadowOf(camera).getNextStartedActivity();
        assertEquals(ScanningWineListImageActivity.class.getName(), upload.getComponent().getClassName());

        ScanningWineListImageActivity scanning = Robolectric.buildActivity(ScanningWineListImageActivity.class, upload).setup().get();
        Intent[] result = new Intent[1];
        // Captured inside the wait's condition because getNextStartedActivity removes the intent
        // it returns, so it cannot be asked for again afterwards.
        Net.await(() -> (result[0] = shadowOf(scanning).getNextStartedActivity()) != null);
        // Checked after the wait; by the time the result screen has been started, the upload body
        // should already be held.
        assertNotNull("the photo reached the server", net.held("v/9.0.0/scans/menu"));
        assertNotNull("the result opened", result[0]);
        WineListResultActivity list = Robolectric.buildActivity(WineListResultActivity.class, result[0]).setup().get();
        ListView wines = list.findViewById(R.id.results_list);
        // Both matches from the stored result, Rioja first and Chablis second, become adapter
        // entries.
        assertEquals(2, wines.getAdapter().getCount());
        // getView with a null convertView builds the first row straight from the adapter, so no
        // layout pass is needed to read its name.
        View first = wines.getAdapter().getView(0, null, wines);
        assertEquals("Rioja Reserva 2016", ((TextView) first.findViewById(android.R.id.text1)).getText().toString());
    }
}
