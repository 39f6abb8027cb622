/*
 * Runs the wine club screens under Robolectric against the test server that ShopJob starts. Each
 * test first seeds server paths with JSON, then builds the first activity from an intent. It then
 * follows the intent each screen records as started by building the next activity from it, so no
 * screen is really launched. Waits go through ShopJob.await, which idles the main looper every 25
 * ms until its condition holds or 60 seconds pass, then idles once more. Results from the address
 * and Stripe steps are fed back with receiveResult, keyed by the intent that started them.
 */
package com.soltator.jobs.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.IxdaTixFAQActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import android.net.Uri;

import com.soltator.elbevik.activities.IxdaTixMainActivity;
import com.soltator.elbevik.activities.IxdaTixPreviewActivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ixdatix.IxdaTixFaq;

import com.soltator.activities.EngagementClubRatingActivity;
import com.soltator.checkout.activities.DeliveryIntermediateActivity;
import com.soltator.checkout.activities.IxdaTixOrderSummaryActivity;
import com.soltator.elbevik.activities.BoxedContentActivity;
import com.soltator.restmanager.jsonModels.MixedCase;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.soltator.jsonModels.address.Customer;
import com.stripe.android.model.CardParams;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.view.PaymentRelayActivity;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import checkout.CartState;

import android.view.KeyEvent;

import com.soltator.checkout.activities.BillingAddressActivity;
import com.soltator.checkout.activities.DeliveryAddressActivity;
import com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity;
import com.soltator.views.TextInputLayoutWithEditText;

import org.robolectric.annotation.Config;

/** Wine club: the sign-up link opens the club page, which leads to the box preview; the engagement card opens the club box page, which leads to the order summary; the preview leads to the summary, which asks for the address and hands the card taken to Stripe's setup intent, which doesn't answer: nothing is subscribed; the FAQ pages open at the question chosen; on the management screen the address and card rows open their screens. */
@RunWith(RobolectricTestRunner.class)
public class ClubJobsTest extends ShopJob {

    @Test
    public void faqOpensAtTheChosenQuestion() throws Exception {
        // Two entries are passed and the chosen one is second, so the pager should open at index 1
        // rather than at the first question.
        ArrayList<IxdaTixFaq> faqs = new ArrayList<>(Arrays.asList(IxdaTixFaq.HOW_DOES_IT_WORK, IxdaTixFaq.CAN_I_CHOSE_MY_WINES));
        // The club id, the whole FAQ list and the chosen entry all travel as extras, and the list
        // must be an ArrayList for putExtra to accept it as Serializable.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IxdaTixFAQActivity.class)
                .putExtra("wine_club_id", 3L).putExtra("WINE_CLUB_FAQS", faqs)
                .putExtra("SELECTED_WINE_CLUB_FAQ", IxdaTixFaq.CAN_I_CHOSE_MY_WINES);
        IxdaTixFAQActivity activity = Robolectric.buildActivity(IxdaTixFAQActivity.class, intent).setup().get();
        // FragmentStateAdapter tags its page fragments "f" plus the item id, so with ids that
        // follow positions, "f1" is the page for the second question and exists only once the
        // pager has built it.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("f1") != null);
        // Index 1 matches the position of CAN_I_CHOSE_MY_WINES in the list passed, so the pager
        // started on the chosen question and not at 0.
        assertEquals(1, ((ViewPager2) activity.binding.fViewPager).getCurrentItem());
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f1");
        assertNotNull(page);
        // The page shows the enum's question resource as its header and its answer resource as its
        // sub-header, compared as resolved strings.
        assertEquals(activity.getString(IxdaTixFaq.CAN_I_CHOSE_MY_WINES.question),
                ((TextView) page.requireView().findViewById(R.id.header)).getText().toString());
        assertEquals(activity.getString(IxdaTixFaq.CAN_I_CHOSE_MY_WINES.answer),
                ((TextView) page.requireView().findViewById(R.id.sub_header)).getText().toString());
    }

    @Test
    public void signupLinkOpensTheClubAndJoiningOpensThePreview() throws Exception {
        // The club list holds only club 7, the id the link names, and the subscriptions list is
        // empty.
        server.put("v/9.0.0/wine_clubs", "[{\"id\":7}]");
        server.put("v/9.0.0/wine_clubs/subscriptions", "[]");
        // The club id 7 sits in the link's path. Setting the class makes the intent explicit, so
        // Robolectric builds the main activity with the link as its intent.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("soltator://app/wine_club/7/signup?acquisition_source=email"));
        link.setClass(RuntimeEnvironment.getApplication(), IxdaTixMainActivity.class);
        IxdaTixMainActivity club = Robolectric.buildActivity(IxdaTixMainActivity.class, link).setup().get();
        // The condition never becomes true, so this runs the full 60 seconds, idling the main
        // looper so both club loads can answer before the id is checked.
        await(() -> false); // lets the club loads answer
        // The id was taken from the link path, 7, not from an extra.
        assertEquals(7L, club.ixdaTixId);
        // Advancing the main looper's clock by two seconds runs anything posted with a delay up to
        // that long before the join button is clicked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        club.binding.joinTheClub.performClick();
        // The shadow records started intents instead of launching them; this pops the one the
        // click produced.
        Intent preview = shadowOf(club).getNextStartedActivity();
        assertNotNull(preview);
        assertEquals(IxdaTixPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(7L, preview.getLongExtra("wine_club_id", 0));
        // The club screen finishes itself when it hands off to the preview.
        assertTrue(club.isFinishing());
    }

    /**
     * The box holds one content entry of six bottles priced 15 each, which agrees with its
     * total_price of 90 (6 × 15). The single entry and the wine name "Clos A" are what the tests
     * check downstream.
     */
    static final String BOX = "{\"merchant_id\":5,\"total_price\":90,\"currency_code\":\"USD\",\"contents\":[{\"quantity\":6,\"item\":{\"price\":{\"id\":410,\"amount\":15},"
            + "\"vintage\":{\"id\":41,\"wine_id\":42,\"statistics\":{\"ratings_average\":4.1,\"ratings_count\":120},\"image\":{\"variations\":{}},\"wine\":{\"id\":42,\"name\":\"Clos A\"}}}}]}";

    @Test
    public void clubBoxFromTheEngagementCardShowsItsWinesAndLeadsToTheSummary() throws Exception {
        // Only the preview of club 7 is seeded, since the engagement card already carries the club
        // id and bottle count.
        server.put("v/9.0.0/wine_clubs/7/_preview", BOX);
        // The card offers club 7 with its second option's bottle count of 6, the path the box
        // preview is fetched for.
        Intent card = new Intent(RuntimeEnvironment.getApplication(), EngagementClubRatingActivity.class)
                .putExtra("engagement_id", 21).putExtra("AVAILABLE_WINE_CLUB_ID", 7L).putExtra("AVAILABLE_WINE_CLUB_OPTION_2_BOTTLE_COUNT", 6);
        EngagementClubRatingActivity engagement = Robolectric.buildActivity(EngagementClubRatingActivity.class, card).setup().get();
        // The mixed case is set once the seeded box has been parsed, so the bottles view has
        // something to open.
        await(() -> engagement.mixedCase != null);
        engagement.binding.mixedCaseBottlesView.performClick();
        Intent opened = shadowOf(engagement).getNextStartedActivity();
        // The box page is built from the intent the bottles click recorded, carrying whatever the
        // engagement screen passed on.
        BoxedContentActivity box = Robolectric.buildActivity(BoxedContentActivity.class, opened).setup().get();
        // The page's wines are shown in a fragment; waiting for the first one to attach is needed
        // before its views can be read.
        await(() -> !box.getSupportFragmentManager().getFragments().isEmpty());
        assertFalse(box.isFinishing());
        Fragment page = box.getSupportFragmentManager().getFragments().get(0);
        assertEquals("Clos A", ((TextView) page.requireView().findViewById(R.id.wine_name)).getText().toString());
        // Continue on the box page starts the order summary with the mixed case as a Serializable
        // extra, whose one content entry comes from BOX.
        box.continueButton.performClick();
        Intent summary = shadowOf(box).getNextStartedActivity();
        assertEquals(IxdaTixOrderSummaryActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals(1, ((MixedCase) summary.getSerializableExtra("mixed_case")).contents.size());
    }

    @Test
    public void previewLeadsToTheSummaryWhichAsksForTheAddressAndSubscribesOnlyOncePaid() throws Exception {
        // commit writes synchronously, so the state "ny" is already in the "wine_list" preferences
        // when the preview reads it during setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putString("pref_key_state", "ny").commit();
        // Club 7 has two options of six bottles, priced 90 and 120.
        server.put("v/9.0.0/wine_clubs", "[{\"id\":7,\"options\":[{\"id\":1,\"bottle_count\":6,\"price\":90,\"currency_code\":\"USD\"},"
                + "{\"id\":2,\"bottle_count\":6,\"price\":120,\"currency_code\":\"USD\"}]}]");
        server.put("v/9.0.0/wine_clubs/7/_preview", BOX);
        // The payments path hands out one client secret, the one whose setup intent Stripe's later
        // error names.
        server.put("v/9.0.0/wine_clubs/payments", "[{\"client_secret\":\"seti_1_secret_2\"}]");
        // The "us" address format has one street field, used by the address steps the summary
        // leads to.
        server.put("v/9.0.0/address_formats/us", "{\"ship_to\":{},\"fields\":{\"street\":{\"title\":\"Street\"}}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IxdaTixPreviewActivity.class).putExtra("wine_club_id", 7L);
        IxdaTixPreviewActivity preview = Robolectric.buildActivity(IxdaTixPreviewActivity.class, intent).setup().get();
        // Waits until the preview has loaded the seeded box into its mixed case before the footer
        // is usable.
        await(() -> preview.mixedCase != null);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        preview.binding.footer.performClick();
        // The summary is built from the intent the footer click recorded.
        IxdaTixOrderSummaryActivity summary = Robolectric.buildActivity(IxdaTixOrderSummaryActivity.class, shadowOf(preview).getNextStartedActivity()).setup().get();
        // The loading view hides once the summary's loads finish; only then are its club and box
        // fields checked.
        await(() -> summary.loadingView.getVisibility() != android.view.View.VISIBLE);
        assertFalse(summary.isFinishing());
        assertEquals(1, summary.mixedCase.contents.size());
        // Club 7 is carried from the preview, and the box keeps BOX's single content entry.
        assertEquals(7L, summary.ixdaTix.id);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // The first continue runs before any address is known; await(() -> true) checks its
        // condition first and so only idles the looper once.
        summary.continueButton.performClick();
        await(() -> true);
        // The footer starts the address step, the intermediate delivery screen, carrying club 7 so
        // the address can be tied to it.
        summary.footerContainer.performClick();
        Intent address = shadowOf(summary).getNextStartedActivity();
        assertEquals(DeliveryIntermediateActivity.class.getName(), address.getComponent().getClassName());
        assertEquals(7L, address.getLongExtra("wine_club_id", 0));

        // The address steps hand back the address and the card taken; subscribing hands the card
        // to Stripe's setup intent, whose servers don't answer: nothing is subscribed, the user is told.
        CartState state = new CartState();
        // The result the address steps would return: a CartState with a street in its extras and a
        // customer holding a card's last four digits and a payment method id.
        state.extras = new HashMap<>();
        state.extras.put("street", "1 Main St");
        state.customer = new Customer();
        state.customer.last4 = "4242";
        state.customer.stripePaymentMethodId = "pm_card";
        // The card part of Stripe's create params is built from CardParams with expiry 12/2030, so
        // it can travel back in the result intent.
        PaymentMethodCreateParams.Card card = PaymentMethodCreateParams.createCard(new CardParams("4242424242424242", 12, 2030, "123")).getCard();
        // receiveResult matches the result to the intent that started the address step, so the
        // summary gets RESULT_OK with both the address and the card.
        shadowOf(summary).receiveResult(address, Activity.RESULT_OK, new Intent().putExtra("ARG_ADDRESS_INTENT_DATA", state).putExtra("card", card));
        // Once the address and card are in, the continue button switches its label to
        // activate_subscription.
        assertEquals(summary.getString(com.soltator.checkout.R.string.activate_subscription), summary.continueButton.getText().toString());
        summary.continueButton.performClick();
        // Activating hands the card to Stripe, which starts its relay activity; this waits until
        // that start is recorded.
        await(() -> shadowOf(summary).peekNextStartedActivity() != null);
        Intent relay = shadowOf(summary).getNextStartedActivity();
        // The relay activity is really built, and its result code and intent are passed back to
        // the summary as Stripe's answer.
        ActivityController<PaymentRelayActivity> stripe = Robolectric.buildActivity(PaymentRelayActivity.class, relay).setup();
        shadowOf(summary).receiveResult(relay, shadowOf(stripe.get()).getResultCode(), shadowOf(stripe.get()).getResultIntent());
        // The user is told of the failure by a toast, so this waits for one to appear.
        await(() -> ShadowToast.getLatestToast() != null);
        // Stripe's own message names the setup intent of the client secret the server handed out.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("setup_intents/seti_1/confirm"));
        // After the failure the loading view is gone, not left visible or merely invisible.
        assertEquals(android.view.View.GONE, summary.loadingView.getVisibility());
        // Nothing was stored at club 7's subscriptions path, so no subscription was created.
        assertNull(held("v/9.0.0/wine_clubs/7/subscriptions"));
        // The summary stays open so the user can try again.
        assertFalse(summary.isFinishing());
    }

    /** A club with one price option: the preview loads that tier's box and hands tier 0 to the summary. */
    @Test
    public void previewOfAOneOptionClubLoadsItsBoxAndHandsItsTierToTheSummary() throws Exception {
        // Same state preference as the two-option test, written synchronously before setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putString("pref_key_state", "ny").commit();
        // Club 7 here has a single option, six bottles for 90.
        server.put("v/9.0.0/wine_clubs", "[{\"id\":7,\"options\":[{\"id\":1,\"bottle_count\":6,\"price\":90,\"currency_code\":\"USD\"}]}]");
        server.put("v/9.0.0/wine_clubs/7/_preview", BOX);
        server.put("v/9.0.0/wine_clubs/payments", "[{\"client_secret\":\"seti_1_secret_2\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IxdaTixPreviewActivity.class).putExtra("wine_club_id", 7L);
        IxdaTixPreviewActivity preview = Robolectric.buildActivity(IxdaTixPreviewActivity.class, intent).setup().get();
        await(() -> preview.mixedCase != null);
        // Checked right after the wait, so the message names the case where the wait ran out
        // without a box.
        assertNotNull("no box loaded for the club's only tier", preview.mixedCase);
        assertEquals(1, preview.mixedCase.contents.size());
        // Delayed posts up to two seconds run before the footer click.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        preview.binding.footer.performClick();
        Intent next = shadowOf(preview).getNextStartedActivity();
        // With -1 as the default, a missing price_tier extra fails the check instead of passing as
        // 0, the only tier's index.
        assertEquals(0, next.getIntExtra("price_tier", -1));
        IxdaTixOrderSummaryActivity summary = Robolectric.buildActivity(IxdaTixOrderSummaryActivity.class, next).setup().get();
        // Waits for the summary's loads before reading its selected option.
        await(() -> summary.loadingView.getVisibility() != android.view.View.VISIBLE);
        assertFalse(summary.isFinishing());
        // The selected option is the only one, priced 90.
        assertEquals(90, summary.selectedOption.price.intValue());
    }

    /** On the club management screen a finger on the delivery address opens the address form, one on the card the billing screen, and a typed key leaves the address as shown. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void managementAddressAndCardRowsOpenTheirScreens() throws Exception {
        // Club 7 with one active subscription, id 70, so the management screen can find and load
        // it.
        server.put("v/9.0.0/wine_clubs", "[{\"id\":7}]");
        server.put("v/9.0.0/wine_clubs/subscriptions", "[{\"id\":70,\"ixda_tix_id\":7,\"status\":\"active\"}]");
        // The subscription's detail carries the shipping street and a card ending 5183 that the
        // address and card rows show.
        server.put("v/9.0.0/wine_clubs/7/subscriptions/70", "{\"id\":70,\"status\":\"active\",\"box_previous\":{\"id\":700,\"status\":\"delivered\"},\"shipping_address\":{\"street\":\"1 Main St\"},\"payment\":{\"last4\":\"5183\",\"brand\":\"visa\"}}");
        // The address format's shipping display shows only the street, so the address row reads "1
        // Main St".
        server.put("v/9.0.0/address_formats/us", "{\"display_fields\":{\"shipping\":{\"groups\":[{\"type\":\"fields\",\"fields\":[\"street\"]}]}}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IxdaTixSubscriptionManagementActivity.class).putExtra("wine_club_id", 7L);
        IxdaTixSubscriptionManagementActivity management = Robolectric.buildActivity(IxdaTixSubscriptionManagementActivity.class, intent).setup().get();
        // The card row is among the last of the list, so its appearance means the rows have been
        // bound.
        await(() -> management.recyclerView.findViewById(R.id.credit_card_info) != null);
        // Scrolling to the last item makes the list bind the rows down to its end; the following
        // await only idles once to let that run.
        management.recyclerView.scrollToPosition(management.recyclerView.getAdapter().getItemCount() - 1);
        await(() -> true);
        TextInputLayoutWithEditText address = management.recyclerView.findViewById(R.id.shipping_address);
        // touch sends a down and an up event at the field's center through the root view, so the
        // row's touch handling runs rather than a performClick.
        touch(address.getEditText());
        // Waits for the touch to start the address form before checking its class.
        await(() -> shadowOf(management).peekNextStartedActivity() != null);
        assertEquals(DeliveryAddressActivity.class.getName(), shadowOf(management).getNextStartedActivity().getComponent().getClassName());
        // The same real touch on the card row opens the billing screen instead.
        touch(((TextInputLayoutWithEditText) management.recyclerView.findViewById(R.id.credit_card_info)).getEditText());
        await(() -> shadowOf(management).peekNextStartedActivity() != null);
        assertEquals(BillingAddressActivity.class.getName(), shadowOf(management).getNextStartedActivity().getComponent().getClassName());
        // A typed X key reaches the address field, but its text stays the street shown, so the
        // field doesn't take keyboard input.
        address.getEditText().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_X));
        assertEquals("1 Main St", address.getText());
    }
}
