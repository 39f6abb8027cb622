/*
 * Covers the mixed case screen in two flows. Case bodies are built from content, parsed by Gson
 * into MixedCase and passed as an intent extra. One flow checks that there are two wine pages and
 * that tapping the first opens that wine. The other replaces PaymentsClient.isReadyToPay so Google
 * Pay reports ready. It then presses checkout and the Google Pay button, and summaryOf checks
 * which payment item each order summary selects.
 */
package com.soltator.jobs.shop2;

import com.soltator.jobs.shop.ShopJob;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.soltator.checkout.activities.OrderSummaryActivity;

import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import checkout2.CouponItem;
import checkout2.FinalAddressItem;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.MixedCaseActivity;
import com.soltator.restmanager.jsonModels.MixedCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A mixed case shows one page per wine; tapping a wine opens it at the case's price. */
@RunWith(RobolectricTestRunner.class)
public class MixedCaseJobTest extends ShopJob {

    /**
     * Builds one content entry of quantity 2 at amount 20, with the wine id set to the vintage id
     * plus one: content(41, "Clos A", 410) gives vintage 41, wine 42 and price 410.
     */
    static String content(long vintageId, String name, long priceId) {
        return "{\"quantity\":2,\"item\":{\"price\":{\"id\":" + priceId + ",\"amount\":20},\"vintage\":{\"id\":" + vintageId
                + ",\"wine_id\":" + (vintageId + 1) + ",\"statistics\":{\"ratings_average\":4.1,\"ratings_count\":120},\"image\":{\"variations\":{}},\"wine\":{\"id\":" + (vintageId + 1) + ",\"name\":\"" + name + "\"}}}}";
    }

    @Test
    public void browsingTheCaseOpensAWine() throws Exception {
        MixedCase mixedCase = new Gson().fromJson("{\"merchant_id\":5,\"contents\":[" + content(41, "Clos A", 410) + ","
                + content(51, "Clos B", 510) + "]}", MixedCase.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MixedCaseActivity.class)
                .putExtra("mixed_case", mixedCase).putExtra("source", "band");
        MixedCaseActivity activity = Robolectric.buildActivity(MixedCaseActivity.class, intent).setup().get();
        // Wine pages are fragments attached after setup, so the manager is read only once it holds
        // one.
        await(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals(2, activity.viewPager.getAdapter().getCount());
        // Fragment 0 is expected to show the first content entry, Clos A.
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals("Clos A", ((TextView) page.requireView().findViewById(R.id.wine_name)).getText().toString());

        page.requireView().findViewById(R.id.top_background).performClick();
        Intent wine = shadowOf(activity).getNextStartedActivity();
        assertNotNull(wine);
        // The opened wine's extras are checked only as text, for vintage 41 and then for price
        // 410, and the message prints the intent and extras on failure.
        assertEquals(wine.toString() + wine.getExtras(), true, String.valueOf(wine.getExtras()).contains("41"));
        assertEquals(wine.toString() + wine.getExtras(), true, String.valueOf(wine.getExtras()).contains("410"));
    }
    /** Google Pay is ready on this phone (the stand-in's client answers that it is not). */
    @Implements(PaymentsClient.class)
    public static class ReadyGooglePay {
        /**
         * While this shadow is configured, Robolectric runs it instead of isReadyToPay, returning
         * an already completed task that holds true.
         */
        @Implementation
        protected Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
            return Tasks.forResult(Boolean.TRUE);
        }
    }

    /** With the card and Google Pay both offered, the order summary chooses the payment whose button was pressed. */
    @Test
    @Config(shadows = ReadyGooglePay.class)
    public void checkoutAndGooglePayLandOnTheirPayment() throws Exception {
        // The cart is seeded both at the carts path and at cart 11's own path.
        server.reply("v/9.0.0/carts", cart(11, 5, 1101));
        server.put("v/9.0.0/carts/11", cart(11, 5, 1101));
        server.put("v/9.0.0/address_formats/us", "{\"ship_to\":{}}");
        MixedCase mixedCase = new Gson().fromJson("{\"merchant_id\":5,\"contents\":[" + content(41, "Clos A", 410) + "]}", MixedCase.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MixedCaseActivity.class)
                .putExtra("mixed_case", mixedCase).putExtra("source", "band");
        MixedCaseActivity activity = Robolectric.buildActivity(MixedCaseActivity.class, intent).setup().get();
        // The buttons are pressed only after the case page has recorded that Google Pay is
        // available.
        await(() -> activity.googlePayAvailable);

        activity.checkoutButton.performClick();
        // The card checkout is expected to select a CouponItem, while Google Pay below should
        // select a FinalAddressItem.
        assertTrue(summaryOf(activity).paymentMethodAdapter.getSelectedItem() instanceof CouponItem);
        activity.googlePayView.performClick();
        assertTrue(summaryOf(activity).paymentMethodAdapter.getSelectedItem() instanceof FinalAddressItem);
    }

    /** The order summary the case page opened, once Google Pay has been offered on it. */
    private static OrderSummaryActivity summaryOf(MixedCaseActivity activity) throws InterruptedException {
        // peekNextStartedActivity waits without removing the intent; getNextStartedActivity then
        // removes it, so the next press's summary is read fresh.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        OrderSummaryActivity summary = Robolectric.buildActivity(OrderSummaryActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The summary counts as ready once Google Pay is enabled and the loading view is hidden.
        // Whichever button was pressed, its first payment item should then be a FinalAddressItem.
        await(() -> summary.googlePayEnabled && summary.loadingView.getVisibility() != View.VISIBLE);
        assertEquals(FinalAddressItem.class, summary.paymentMethodAdapter.items.get(0).getClass());
        return summary;
    }
}
