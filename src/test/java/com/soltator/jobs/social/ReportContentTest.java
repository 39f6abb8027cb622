/*
 * Opens the report-reason sheet for comment 901, with two reasons served at the report-types path.
 * It taps one reason, then checks the request held at the signals path and the activity started
 * next. The sheet's RecyclerView is filled asynchronously, so the test waits for an adapter. It
 * then measures and lays out the decor view at 1080 by 1920 pixels so that clickable view holders
 * exist. Net is created in setUp and stopped in tearDown.
 */
package com.soltator.jobs.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.UGCReportObjectType;
import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.ReportSubmittedActivityWithBottomSheetBehaviour;
import com.soltator.elbevik.activities.UGCReportTypeWithBottomSheetBehaviour;
import com.soltator.tools.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A comment is reported: the reasons come from the server, a tap sends the signal, the confirmation opens. */
@RunWith(RobolectricTestRunner.class)
public class ReportContentTest {
    private Net net;

    @Before
    public void setUp() throws Exception {
        Host.start();
        net = new Net();
        net.server.put("v/9.0.0/ugc_report_types", "[{\"id\":3,\"description\":\"Spam\"},{\"id\":5,\"description\":\"Offensive\"}]");
    }

    @After
    public void tearDown() {
        net.stop();
    }

    @Test
    public void reportsACommentAsOffensive() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UGCReportTypeWithBottomSheetBehaviour.class)
                .putExtra("UGC_REPORT_OBJECT_TYPE", UGCReportObjectType.COMMENT)
                .putExtra("UGC_REPORT_OBJECT_ID", 901L);
        UGCReportTypeWithBottomSheetBehaviour sheet = Robolectric.buildActivity(UGCReportTypeWithBottomSheetBehaviour.class, intent).setup().get();
        RecyclerView list = sheet.findViewById(R.id.recycler_view);
        Net.await(() -> list.getAdapter() != null);
        assertNotNull(list.getAdapter());
        // The adapter holds one item more than the two served reasons. Position 2 is the one sent
        // as value 5, the second reason's id.
        assertEquals(3, list.getAdapter().getItemCount());
        View root = sheet.getWindow().getDecorView();
        // findViewHolderForAdapterPosition only finds rows that have been laid out, so the window
        // is measured and laid out explicitly before the lookup.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertNotNull("layout manager", list.getLayoutManager());
        assertEquals("rows laid out", 3, list.getChildCount());

        RecyclerView.ViewHolder offensive = list.findViewHolderForAdapterPosition(2);
        offensive.itemView.performClick();
        // Waits for the sheet to finish after the tap; the signal body is read only after that.
        Net.await(sheet::isFinishing);

        String signal = net.held("v/9.0.0/signals");
        assertNotNull(signal);
        // The body is matched by substrings for object id, object type and reason value, so key
        // order and any extra fields do not matter. The body itself serves as the failure message.
        assertTrue(signal, signal.contains("\"object_id\":901") && signal.contains("\"object_type\":\"comment\"") && signal.contains("\"value\":5"));
        assertTrue(sheet.isFinishing());
        assertEquals(ReportSubmittedActivityWithBottomSheetBehaviour.class.getName(), shadowOf(sheet).getNextStartedActivity().getComponent().getClassName());
    }
}
