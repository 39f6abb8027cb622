/*
 * Drives the wine club subscription management screen under Robolectric against server responses
 * seeded by API path, then checks what the app wrote back to those paths. openManagement seeds the
 * club, subscription, address-format and skip-reason paths. It starts the screen for club 7 and
 * lays out its list until a given row exists. Each test then follows one flow from that row. The
 * skip flow passes through two screens that return results before a skip body is expected at the
 * next box's path, and the other two flows expect the subscription path to be overwritten.
 */
package com.soltator.jobs.shop2;

import com.soltator.jobs.shop.ShopJob;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.elbevik.R;
import com.soltator.jobs.social.Net;
import com.soltator.views.TextInputLayoutWithEditText;
import com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity;
import com.soltator.elbevik.activities.IxdaTixManagementPreviewActivity;
import com.soltator.elbevik.activities.ReasonActivityWithBottomSheetBehaviour;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** On the club management screen the member skips the next box, picking a reason from the server's list and giving feedback; a new box selection is saved on the subscription, and so is a maximum price picked in the club's price sheet. */
@RunWith(RobolectricTestRunner.class)
public class ClubManagementJobTest extends ShopJob {

    /** The management screen's controller: recreate() hands it a new activity. */
    private ActivityController<IxdaTixSubscriptionManagementActivity> page;

    /** The management screen of club 7's active subscription 70 (boxes as given), once its list shows the row viewId. */
    private IxdaTixSubscriptionManagementActivity openManagement(String clubs, String boxes, int viewId) throws Exception {
        // The subscription detail body is built by placing the caller's box fields between status
        // and an empty payment object. So boxes must be comma-separated JSON members with no
        // leading or trailing comma.
        server.put("v/9.0.0/wine_clubs", clubs);
        server.put("v/9.0.0/wine_clubs/subscriptions", "[{\"id\":70,\"ixda_tix_id\":7,\"status\":\"active\"}]");
        server.put("v/9.0.0/wine_clubs/7/subscriptions/70", "{\"id\":70,\"status\":\"active\"," + boxes + ",\"payment\":{}}");
        server.put("v/9.0.0/address_formats/us", "{}");
        // There are two reasons, ids 2 and 3; the skip test taps the second row, which is why it
        // expects reason_id 3.
        server.put("v/9.0.0/wine_clubs/skip_reasons", "[{\"id\":2,\"text\":\"Travelling\"},{\"id\":3,\"text\":\"Too much wine\"}]");
        // Only the club id goes in the intent; subscription 70 is tied to club 7 only by the
        // seeded subscriptions list entry.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IxdaTixSubscriptionManagementActivity.class)
                .putExtra("wine_club_id", 7L);
        // The controller is kept in page so the price test can later see the new activity it hands
        // out after the screen reloads.
        page = Robolectric.buildActivity(IxdaTixSubscriptionManagementActivity.class, intent).setup();
        IxdaTixSubscriptionManagementActivity activity = page.get();
        RecyclerView list = activity.recyclerView;
        // A RecyclerView binds no rows until it is measured and laid out, so each check does both
        // at an exact 1080 by 8000 px. Rows that are bound after data arrives are then found, and
        // the tall height keeps lower rows inside the laid-out area.
        await(() -> { list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY)); list.layout(0, 0, 1080, 8000); return list.findViewById(viewId) != null; });
        return activity;
    }

    /**
     * The skip should target box 701, the scheduled box_next, not the delivered box_previous 700.
     */
    @Test
    public void skipNextBoxSendsTheSkip() throws Exception {
        IxdaTixSubscriptionManagementActivity activity = openManagement("[{\"id\":7}]",
                "\"box_previous\":{\"id\":700,\"status\":\"delivered\"},\"box_next\":{\"id\":701,\"status\":\"scheduled\"}", R.id.skip_this_delivery);
        View skip = activity.recyclerView.findViewById(R.id.skip_this_delivery);
        assertNotNull(skip);
        assertEquals(View.VISIBLE, skip.getVisibility());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // past the double-tap guard
        skip.performClick();

        ShadowActivity shadow = shadowOf(activity);
        // getNextStartedActivity removes the intent from the queue, and the same object is later
        // passed to receiveResult so the result matches that request.
        Intent reasons = shadow.getNextStartedActivity();
        assertNotNull(reasons);
        // The reasons sheet asks the server for the skip reasons; a tapped one is handed back.
        ReasonActivityWithBottomSheetBehaviour sheet = Robolectric.buildActivity(ReasonActivityWithBottomSheetBehaviour.class, reasons).setup().get();
        RecyclerView list = sheet.binding.recyclerView;
        await(() -> { list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); list.layout(0, 0, 1080, 1920); return list.getChildCount() == 2; });
        // Child 1 is the second reason, id 3; the await required exactly two children, so the
        // index is in range.
        list.getChildAt(1).performClick();
        assertTrue(sheet.isFinishing());
        // The sheet's own result code and intent are replayed into the management screen as if the
        // sheet had returned.
        shadow.receiveResult(reasons, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        Intent feedback = shadow.getNextStartedActivity();
        assertNotNull(feedback);
        shadow.receiveResult(feedback, Activity.RESULT_OK, new Intent().putExtra("OPTIONAL_FEEDBACK_TEXT", "Away in May"));
        await(() -> server.get("v/9.0.0/wine_clubs/subscription_boxes/701/_skip") != null);
        String sent = server.get("v/9.0.0/wine_clubs/subscription_boxes/701/_skip");
        assertNotNull(sent);
        assertTrue(sent, sent.contains("\"reason_id\":3") && sent.contains("Away in May"));
    }

    /**
     * With box 700 in preview_error and option 1 already selected, the see-your-new-selection row
     * is awaited. The preview's single item, price id 410 at quantity 6, is what saving should
     * write to the subscription.
     */
    @Test
    public void newSelectionIsSavedOnTheSubscription() throws Exception {
        server.put("v/9.0.0/wine_clubs/7/_preview", "{\"merchant_id\":5,\"contents\":[{\"quantity\":6,\"item\":{\"price\":{\"id\":410,\"amount\":15},"
                + "\"vintage\":{\"id\":41,\"statistics\":{\"ratings_average\":4.1,\"ratings_count\":120},\"image\":{\"variations\":{}},\"wine\":{\"id\":42,\"name\":\"Clos A\"}}}}]}");
        IxdaTixSubscriptionManagementActivity management = openManagement("[{\"id\":7,\"options\":[{\"id\":1,\"bottle_count\":6,\"price\":90,\"currency_code\":\"USD\"}]}]",
                "\"shipping_address\":{\"state\":\"ny\"},\"selected_option\":{\"id\":1,\"bottle_count\":6,\"price\":90},"
                        + "\"box_previous\":{\"id\":700,\"status\":\"preview_error\"}", R.id.see_your_new_selection);
        management.recyclerView.findViewById(R.id.see_your_new_selection).performClick();
        IxdaTixManagementPreviewActivity preview = Robolectric.buildActivity(IxdaTixManagementPreviewActivity.class, shadowOf(management).getNextStartedActivity()).setup().get();
        // The footer is clicked only after the preview has filled in mixedCase.
        await(() -> preview.mixedCase != null);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // past the double-tap guard
        preview.binding.footer.performClick();
        // The seeded subscription body has no price_id, so its appearance tells the saved body
        // apart from the seed.
        await(() -> server.get("v/9.0.0/wine_clubs/7/subscriptions/70").contains("price_id"));
        String saved = server.get("v/9.0.0/wine_clubs/7/subscriptions/70");
        assertTrue(saved, saved.contains("\"price_id\":410") && saved.contains("\"quantity\":6"));
    }

    /** A finger on the club's "Up to" row opens the price picker listing the club's options side by side; a finger on another price and on Done saves it on the subscription and closes the sheet before the page reloads. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void clubPricePickerSendsTheChosenPrice() throws Exception {
        // option is an unclosed JSON object; adding a price and a brace gives, for 60,
        // {"bottle_count":6,"currency_code":"USD","price":60}. The club offers 60, 90 and 120, and
        // the subscription starts on 90.
        String option = "{\"bottle_count\":6,\"currency_code\":\"USD\",\"price\":";
        IxdaTixSubscriptionManagementActivity management = openManagement("[{\"id\":7,\"options\":[" + option + "60}," + option + "90}," + option + "120}]}]",
                "\"selected_option\":" + option + "90},\"box_previous\":{\"id\":700,\"status\":\"delivered\"}", R.id.up_to);
        Net.layOutAtDisplaySize(management);
        touch(((TextInputLayoutWithEditText) management.recyclerView.findViewById(R.id.up_to)).getEditText());
        await(() -> management.getSupportFragmentManager().findFragmentByTag("Select Sub Price") != null);
        DialogFragment picker = (DialogFragment) management.getSupportFragmentManager().findFragmentByTag("Select Sub Price");
        // Three rows means one row per club option.
        await(() -> picker.getDialog() != null && ((RecyclerView) picker.getDialog().findViewById(R.id.selected_maximum_price_recycler_view)).getChildCount() == 3);
        RecyclerView prices = picker.getDialog().findViewById(R.id.selected_maximum_price_recycler_view);
        assertEquals(3, prices.getChildCount());
        // Adapter position 2 is the last of the three rows; the later wait for price 120 shows it
        // is the 120 option.
        touch(prices.findViewHolderForAdapterPosition(2).itemView);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        touch(picker.getDialog().findViewById(R.id.done));
        // The seed holds price 90, not 120, so this waits for the saved body, and the assertion
        // below checks that 90 is gone.
        await(() -> server.get("v/9.0.0/wine_clubs/7/subscriptions/70").contains("\"price\":120"));
        String saved = server.get("v/9.0.0/wine_clubs/7/subscriptions/70");
        assertTrue(saved, saved.contains("\"selected_option\":{") && !saved.contains("\"price\":90"));
        // The saved price reloads the page, which reads it, and the sheet is not restored over it.
        await(() -> page.get() != management && Net.layOutAtDisplaySize(page.get()) != null && page.get().recyclerView.findViewById(R.id.up_to) != null);
        // The label uses the saved price with the USD code, so 120 reads "Up to $120".
        assertEquals("Up to $120", ((TextInputLayoutWithEditText) page.get().recyclerView.findViewById(R.id.up_to)).getEditText().getText().toString());
        assertNull(page.get().getSupportFragmentManager().findFragmentByTag("Select Sub Price"));
    }
}
