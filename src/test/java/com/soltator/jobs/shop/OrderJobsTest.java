/*
 * Checks the order detail page against ShopJob's test server. The page loads order 77 and its
 * shipments. Its app-bar action opens a cancel dialog tagged "cancel_order", and the dialog's
 * positive button leads to an update stored on the server, which is polled until its status reads
 * Cancelled. clickPositive presses the positive button of a DialogFragment's dialog, whether that
 * dialog is the AppCompat or the framework AlertDialog.
 */
package com.soltator.jobs.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.OrderHistoryDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Past orders: an order's page loads it from the server; cancelling a new order puts it Cancelled with its token. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest extends ShopJob {

    @Test
    public void orderPageLoadsTheOrderAndCancelsIt() throws Exception {
        // Order 77 is New and carries a token for the Cancelled status, with an empty item list
        // and the same street for shipping and billing.
        String order = "{\"id\":\"77\",\"status\":\"New\",\"tokens\":{\"Cancelled\":\"tok-77\"},\"items\":[],"
                + "\"shipping\":{\"address\":{\"street\":\"1 Main St\"}},\"billing\":{\"address\":{\"street\":\"1 Main St\"}}}";
        server.put("v/9.0.0/purchase_orders/77", order);
        // The shipments path answers with an empty object so the page's second load completes.
        server.put("v/9.0.0/purchase_orders/77/shipments", "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderHistoryDetailsActivity.class).putExtra("purchase_id", "77");
        OrderHistoryDetailsActivity activity = Robolectric.buildActivity(OrderHistoryDetailsActivity.class, intent).setup().get();
        // Waits until the page has parsed the seeded order.
        await(() -> activity.purchaseOrder != null);
        assertNotNull(activity.purchaseOrder);
        // The title is the order_id string formatted with "77", compared through String.valueOf
        // because getTitle returns a CharSequence.
        assertEquals(activity.getString(R.string.order_id, "77"), String.valueOf(activity.actionBar.getTitle()));
        assertEquals(View.VISIBLE, activity.detailsContainer.getVisibility());

        // The cancel action is looked up inside the app bar, where the page places it for an order
        // in the New status.
        View cancel = activity.findViewById(R.id.app_bar).findViewById(R.id.action_button);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        // The dialog is a fragment added under the tag "cancel_order", so the wait is for the
        // fragment manager to hold it.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("cancel_order") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("cancel_order");
        clickPositive(dialog);
        // The server's stored copy of order 77 is polled until its status reads Cancelled; an
        // exception while reading counts as not yet.
        await(() -> { try { String h = held("v/9.0.0/purchase_orders/77"); return h != null && h.contains("\"status\":\"Cancelled\""); } catch (Exception e) { return false; } });
        String after = held("v/9.0.0/purchase_orders/77");
        assertTrue(after, after.contains("\"status\":\"Cancelled\""));
        // The update carries cancellation_type_id 7 along with the new status.
        assertTrue(after, after.contains("\"cancellation_type_id\":7"));
    }

    /**
     * getDialog returns the framework Dialog type, so the check picks the AlertDialog class to
     * cast to before asking for its positive button.
     */
    static void clickPositive(DialogFragment dialog) {
        Object d = dialog.getDialog();
        if (d instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }
}
