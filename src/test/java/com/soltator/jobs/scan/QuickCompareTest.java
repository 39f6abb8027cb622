package com.soltator.jobs.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.soltator.R;
import com.soltator.activities.CaptureCameraActivity;
import com.soltator.activities.CompareWinesActivity;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.QuickCompare;
import com.soltator.jobs.social.Net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.database.DatabaseHelper;

/** J18: a bottle photographed for quick compare is uploaded and matched, and the comparison lists it with its wine. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LabelScanTest.CameraWithPicture.class)
public class QuickCompareTest extends ScanJob {

    @Test
    public void photographedBottleIsCompared() throws Exception {
        start();
        net.server.reply("v/9.0.0/scans/label", "{\"status\":\"Created\",\"processing_id\":\"p-6\",\"matches_after_msec\":0}");
        net.server.put("v/9.0.0/scans/label/p-6", "{\"id\":8808,\"upload_status\":\"Completed\",\"match_status\":\"Matched\",\"vintage_id\":70,\"image\":{\"location\":\"//img/label.jpg\"}}");
        net.server.put("v/9.0.0/vintages/70", "{\"id\":70,\"name\":\"Borgogno Barolo 2015\",\"year\":\"2015\",\"wine\":{\"id\":7,\"name\":\"Barolo\"}}");
        LabelScanTest.backCamera();

        Intent open = new Intent(RuntimeEnvironment.getApplication(), CaptureCameraActivity.class).putExtra("scan_mode", "QUICK_COMPARE");
        CaptureCameraActivity camera = Robolectric.buildActivity(CaptureCameraActivity.class, open).setup().get();
        camera.findViewById(R.id.capture).performClick();
        QuickCompare[] bottle = new QuickCompare[1];
        Net.await(() -> !DatabaseHelper.getQuickCompareDao2().loadAll().isEmpty()
                && MatchStatus.Matched == (bottle[0] = DatabaseHelper.getQuickCompareDao2().loadAll().get(0)).getLabelScan().getMatch_status());
        assertNotNull("the photo reached the server", net.held("v/9.0.0/scans/label"));

        camera.findViewById(R.id.action_compare).performClick();
        Intent compareIntent = shadowOf(camera).getNextStartedActivity();
        assertEquals(CompareWinesActivity.class.getName(), compareIntent.getComponent().getClassName());
        CompareWinesActivity compare = Robolectric.buildActivity(CompareWinesActivity.class, compareIntent).setup().get();
        assertEquals(1, compare.adapter.getItemCount());
        assertEquals(Long.valueOf(70L), compare.adapter.items.get(0).getLabelScan().getVintage_id());
    }
}
