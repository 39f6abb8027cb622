package com.soltator.jobs.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.R;
import com.soltator.activities.CaptureCameraActivity;
import com.soltator.activities.CompareWinesActivity;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.QuickCompare;
import com.soltator.jobs.social.Net;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.database.DatabaseHelper;

/** J18: bottles photographed for quick compare are uploaded and matched, and the comparison lists each with its wine's rating. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LabelScanTest.CameraWithPicture.class)
public class QuickCompareTest extends ScanJob {

    /** Photographs a bottle the server matches to vintageJson; waits until its compare row holds the vintage. */
    private void photographBottle(CaptureCameraActivity camera, int n, String vintageJson) throws Exception {
        long vintageId = 69 + n;
        net.server.reply("v/9.0.0/scans/label", "{\"status\":\"Created\",\"processing_id\":\"p-" + n + "\",\"matches_after_msec\":0}");
        net.server.put("v/9.0.0/scans/label/p-" + n, "{\"id\":" + (8807 + n) + ",\"upload_status\":\"Completed\",\"match_status\":\"Matched\",\"vintage_id\":" + vintageId + ",\"image\":{\"location\":\"//img/label.jpg\"}}");
        net.server.put("v/9.0.0/vintages/" + vintageId, vintageJson);
        camera.findViewById(R.id.capture).performClick();
        Net.await(() -> {
            List<QuickCompare> bottles = DatabaseHelper.getQuickCompareDao2().loadAll();
            return bottles.size() == n && MatchStatus.Matched == bottles.get(n - 1).getLabelScan().getMatch_status()
                    && bottles.get(n - 1).getLabelScan().getVintage() != null;
        });
    }

    @Test
    public void photographedBottlesAreCompared() throws Exception {
        start();
        LabelScanTest.backCamera();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CaptureCameraActivity.class).putExtra("scan_mode", "QUICK_COMPARE");
        CaptureCameraActivity camera = Robolectric.buildActivity(CaptureCameraActivity.class, open).setup().get();
        photographBottle(camera, 1, "{\"id\":70,\"name\":\"Borgogno Barolo 2015\",\"year\":\"2015\",\"statistics\":{\"ratings_average\":4.2,\"ratings_count\":10},\"wine\":{\"id\":7,\"name\":\"Barolo\"}}");
        photographBottle(camera, 2, "{\"id\":71,\"name\":\"Clos Example 2018\",\"year\":\"2018\",\"statistics\":{\"ratings_average\":3.8,\"ratings_count\":5},\"wine\":{\"id\":8,\"name\":\"Clos Example\"}}");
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
}
