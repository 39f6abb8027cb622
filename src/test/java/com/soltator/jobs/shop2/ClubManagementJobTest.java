package com.soltator.jobs.shop2;

import com.soltator.jobs.shop.ShopJob;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity;
import com.soltator.jsonModels.IxdaTixReason;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** J13: on the club management screen the member skips the next box, giving a reason and feedback. */
@RunWith(RobolectricTestRunner.class)
public class ClubManagementJobTest extends ShopJob {

    @Test
    public void skipNextBoxSendsTheSkip() throws Exception {
        server.put("v/9.0.0/wine_clubs", "[{\"id\":7}]");
        server.put("v/9.0.0/wine_clubs/subscriptions", "[{\"id\":70,\"ixda_tix_id\":7,\"status\":\"active\"}]");
        server.put("v/9.0.0/wine_clubs/7/subscriptions/70", "{\"id\":70,\"status\":\"active\","
                + "\"box_previous\":{\"id\":700,\"status\":\"delivered\"},\"box_next\":{\"id\":701,\"status\":\"scheduled\"},\"payment\":{}}");
        server.put("v/9.0.0/address_formats/us", "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IxdaTixSubscriptionManagementActivity.class)
                .putExtra("wine_club_id", 7L);
        IxdaTixSubscriptionManagementActivity activity =
                Robolectric.buildActivity(IxdaTixSubscriptionManagementActivity.class, intent).setup().get();
        RecyclerView list = activity.recyclerView;
        await(() -> { list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY)); list.layout(0, 0, 1080, 8000); return list.findViewById(R.id.skip_this_delivery) != null; });
        View skip = list.findViewById(R.id.skip_this_delivery);
        assertNotNull(skip);
        assertEquals(View.VISIBLE, skip.getVisibility());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // past the double-tap guard
        skip.performClick();

        ShadowActivity shadow = shadowOf(activity);
        Intent reasons = shadow.getNextStartedActivity();
        assertNotNull(reasons);
        IxdaTixReason reason = new IxdaTixReason();
        reason.id = 3;
        reason.text = "Too much wine";
        shadow.receiveResult(reasons, Activity.RESULT_OK, new Intent()
                .putExtra("WINE_CLUB_SELECTED_REASON", reason).putExtra("WINE_CLUB_REASON_TYPE", reasons.getSerializableExtra("WINE_CLUB_REASON_TYPE")));
        Intent feedback = shadow.getNextStartedActivity();
        assertNotNull(feedback);
        shadow.receiveResult(feedback, Activity.RESULT_OK, new Intent().putExtra("OPTIONAL_FEEDBACK_TEXT", "Away in May"));
        await(() -> server.get("v/9.0.0/wine_clubs/subscription_boxes/701/_skip") != null);
        String sent = server.get("v/9.0.0/wine_clubs/subscription_boxes/701/_skip");
        assertNotNull(sent);
        assertTrue(sent, sent.contains("\"reason_id\":3") && sent.contains("Away in May"));
    }
}
