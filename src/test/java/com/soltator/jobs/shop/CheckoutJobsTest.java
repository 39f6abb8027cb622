package com.soltator.jobs.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.checkout.activities.BillingAddressActivity;
import com.soltator.checkout.activities.DeliveryAddressActivity;
import com.soltator.checkout.activities.DeliveryIntermediateActivity;
import com.soltator.checkout.activities.OrderConfirmationActivity;
import com.soltator.checkout.activities.OrderSummaryActivity;
import com.soltator.jobs.social.Net;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.address.Customer;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.TextInputLayoutWithEditText;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.Stripe;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Collections;

import app.campaign2.CartRepository;
import app.campaign2.Result;
import checkout.CartState;

/** Checkout: the order summary of a cart opens on the cart's merchant, places no order by itself and puts a voucher typed in onto the cart; Continue asks for the address, then the card, which goes to Stripe and comes back unpaid; the address, delivery note and card taken reach the order, which waits for its payment page; a saved card places the order at once and opens the confirmation, and a finger on the summary's address and card fields opens their steps; a card typed on the billing screen in place of the saved one pays the order. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobsTest extends ShopJob {

    @Test
    public void orderSummaryOpensForTheCart() throws Exception {
        server.put("v/9.0.0/address_formats/us", "{\"ship_to\":{}}");
        server.put("v/9.0.0/carts/11", cart(11, 5, 1101));
        CartRepository.setCarts(Collections.singletonList(new com.google.gson.Gson().fromJson(cart(11, 5, 1101), CartBackend.class)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSummaryActivity.class).putExtra("ARG_SHOPPING_CART_ID", 11L);
        OrderSummaryActivity summary = Robolectric.buildActivity(OrderSummaryActivity.class, intent).setup().get();
        await(() -> summary.loadingView.getVisibility() != View.VISIBLE);
        assertFalse(summary.isFinishing());
        assertEquals(View.VISIBLE, summary.continueButton.getVisibility());
        assertNull(held("v/9.0.0/carts/11/_checkout"));
        assertFalse(CartRepository.orderPlaced);

        // A voucher typed into the summary goes onto the cart.
        summary.orderSummaryView.addPromoCodeButton.performClick();
        summary.orderSummaryView.promoCodeInput.setText("WELCOME10");
        summary.orderSummaryView.applyPromoCodeButton.performClick();
        await(() -> held("v/9.0.0/carts/11") != null && held("v/9.0.0/carts/11").contains("WELCOME10"));
        assertTrue(held("v/9.0.0/carts/11"), held("v/9.0.0/carts/11").contains("\"coupon_code\":\"WELCOME10\""));
    }

    /** The order summary of cart 11, with no address yet, once Continue has opened the next step. */
    private OrderSummaryActivity continueFromTheSummary() throws Exception {
        return continueFromTheSummary("{\"ship_to\":{},\"fields\":{\"street\":{\"title\":\"Street\",\"must_validate\":true}}}");
    }

    private OrderSummaryActivity continueFromTheSummary(String addressFormat) throws Exception {
        OrderSummaryActivity summary = summaryOfCart11(addressFormat);
        summary.continueButton.performClick();
        await(() -> shadowOf(summary).peekNextStartedActivity() != null);
        return summary;
    }

    /** The order summary of cart 11 once loaded, with the address format given. */
    private OrderSummaryActivity summaryOfCart11(String addressFormat) throws Exception {
        server.put("v/9.0.0/address_formats/us", addressFormat);
        CartRepository.setCarts(Collections.singletonList(new com.google.gson.Gson().fromJson(cart(11, 5, 1101), CartBackend.class)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSummaryActivity.class).putExtra("ARG_SHOPPING_CART_ID", 11L);
        OrderSummaryActivity summary = Robolectric.buildActivity(OrderSummaryActivity.class, intent).setup().get();
        await(() -> summary.loadingView.getVisibility() != View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return summary;
    }

    @Test
    public void continueAsksForTheAddressAndTheCardIsHandedToStripeUnpaid() throws Exception {
        OrderSummaryActivity summary = continueFromTheSummary();
        Intent step = shadowOf(summary).getNextStartedActivity();
        assertEquals(11L, step.getLongExtra("ARG_SHOPPING_CART_ID", 0));
        DeliveryIntermediateActivity delivery = Robolectric.buildActivity(DeliveryIntermediateActivity.class, step).setup().get();
        await(() -> shadowOf(delivery).peekNextStartedActivity() != null);
        AddressFinderActivity finder = Robolectric.buildActivity(AddressFinderActivity.class, shadowOf(delivery).getNextStartedActivity()).setup().get();
        finder.binding.captionView.performClick(); // enter the address by hand
        DeliveryAddressActivity form = Robolectric.buildActivity(DeliveryAddressActivity.class, shadowOf(finder).getNextStartedActivity()).setup().get();
        await(() -> form.binding.containerShipping.getChildCount() == 1);
        form.form.inputs.get("street").setText("1 Main St");
        form.binding.continueView.performClick();
        Intent payment = shadowOf(form).getNextStartedActivity();
        assertEquals(BillingAddressActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("1 Main St", ((CartState) payment.getSerializableExtra("ARG_ADDRESS_INTENT_DATA")).attributes.get("street"));

        BillingAddressActivity billing = Robolectric.buildActivity(BillingAddressActivity.class, payment).setup().get();
        await(() -> billing.analytics != null);
        billing.binding.cardNumber.getEditText().setText("4242424242424242");
        billing.binding.cardMonthYear.getEditText().setText("12/30");
        billing.binding.cardCvc.getEditText().setText("123");
        billing.binding.sameAsDeliveryAddressSwitch.setChecked(true);
        billing.binding.continueView.performClick();
        await(() -> billing.viewModel.purchaseOrderResult.getValue() != null);
        // Stripe's servers answer no card: nothing is paid, no order is placed, the form stays.
        assertTrue(String.valueOf(billing.viewModel.purchaseOrderResult.getValue()), billing.viewModel.purchaseOrderResult.getValue() instanceof Result.Failure);
        assertFalse(billing.isFinishing());
        assertNull(held("v/9.0.0/carts/11/_checkout"));
    }

    @Test
    public void addressNoteAndCardReachTheOrderWhichWaitsForThePayment() throws Exception {
        server.put("v/9.0.0/carts/11", cart(11, 5, 1101));
        server.reply("v/9.0.0/carts/11/_checkout", "{\"id\":\"A-1\",\"status\":\"Awaiting_Payment_Auth\",\"pay_confirm_url\":\"https://pay.example/confirm/A-1\"}");
        OrderSummaryActivity summary = continueFromTheSummary();
        Intent step = shadowOf(summary).getNextStartedActivity();
        // The address steps hand back the address with the delivery note, the card taken and the
        // order body carrying its Stripe payment method.
        CartState address = new CartState();
        address.attributes = new HashMap<>();
        address.attributes.put("street", "1 Main St");
        address.sessionId = "Leave at the door";
        address.customer = new Customer();
        address.customer.last4 = "4242";
        address.customer.stripePaymentMethodId = "pm_card";
        PurchaseOrderBody order = new PurchaseOrderBody();
        order.payment.stripe_token = "pm_card";
        shadowOf(summary).receiveResult(step, Activity.RESULT_OK, new Intent().putExtra("ARG_ADDRESS_INTENT_DATA", address).putExtra("PURCHASE_ORDER", order));
        assertEquals(summary.getString(com.soltator.checkout.R.string.place_order), summary.continueButton.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        summary.continueButton.performClick();
        await(() -> shadowOf(summary).peekNextStartedActivity() != null);
        String sent = held("v/9.0.0/carts/11/_checkout");
        assertTrue(sent, sent.contains("\"street\":\"1 Main St\"") && sent.contains("\"shipping_instructions\":\"Leave at the door\"")
                && sent.contains("\"stripe_token\":\"pm_card\""));
        // The payment is handed over to its page; nothing is placed until it is paid.
        Intent payment = shadowOf(summary).getNextStartedActivity();
        assertEquals("https://pay.example/confirm/A-1", String.valueOf(payment.getData()));
        assertFalse(CartRepository.orderPlaced);
        assertFalse(summary.isFinishing());
    }

    /** A saved card in the user's prefill is ready at once: a finger on the summary's delivery address opens the address finder and on its card the billing screen; Place order sends the order paid with the saved card's Stripe payment method to the prefill's addresses and opens the confirmation. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void placeOrderWithASavedCard() throws Exception {
        OrderSummaryActivity summary = summaryWithASavedCard();
        touch(summary.deliveryPaymentSection.addressInfoField.getEditText());
        await(() -> shadowOf(summary).peekNextStartedActivity() != null);
        assertEquals(AddressFinderActivity.class.getName(), shadowOf(summary).getNextStartedActivity().getComponent().getClassName());
        touch(summary.deliveryPaymentSection.cardInfoField.getEditText());
        await(() -> shadowOf(summary).peekNextStartedActivity() != null);
        assertEquals(BillingAddressActivity.class.getName(), shadowOf(summary).getNextStartedActivity().getComponent().getClassName());
        assertEquals(summary.getString(com.soltator.checkout.R.string.place_order), summary.continueButton.getText().toString());
        summary.continueButton.performClick();
        await(() -> shadowOf(summary).peekNextStartedActivity() != null);
        String sent = held("v/9.0.0/carts/11/_checkout");
        assertTrue(sent, sent.contains("\"stripe_token\":\"pm_saved\"") && sent.contains("2 Bill St") && sent.contains("1 Main St"));
        assertEquals(OrderConfirmationActivity.class.getName(), shadowOf(summary).getNextStartedActivity().getComponent().getClassName());
    }

    /** The order summary of cart 11, scrolled down to its delivery address, whose user has a saved card in the billing prefill. */
    private OrderSummaryActivity summaryWithASavedCard() throws Exception {
        server.put("v/9.0.0/address_formats/us/_user_prefill", "{\"shipping\":{\"address\":{\"street\":\"1 Main St\"}},\"billing\":{\"address\":{\"street\":\"2 Bill St\"},"
                + "\"customer\":{\"last4\":\"5183\",\"brand\":\"visa\",\"stripe_payment_method_type\":\"card\",\"stripe_payment_method_id\":\"pm_saved\"}}}");
        server.put("v/9.0.0/carts/11", cart(11, 5, 1101));
        server.reply("v/9.0.0/carts/11/_checkout", "{\"id\":\"A-2\",\"status\":\"New\"}");
        OrderSummaryActivity summary = summaryOfCart11("{\"ship_to\":{},\"fields\":{\"first_name\":{},\"last_name\":{},\"street\":{},\"zip\":{},\"city\":{},\"province\":{},\"phone\":{}},\"display_fields\":{\"shipping\":{\"groups\":[{\"type\":\"fields\",\"fields\":[\"street\"]}]}}}");
        summary.scrollView.fullScroll(View.FOCUS_DOWN);
        return summary;
    }

    /** Stripe's servers take the card typed: its payment method is named after the card's last four digits. */
    @Implements(Stripe.class)
    public static class StripeTakesTheCard {
        @Implementation
        protected void createPaymentMethod(PaymentMethodCreateParams params, String idempotencyKey, String stripeAccountId, ApiResultCallback<? super PaymentMethod> callback) {
            String number = String.valueOf(((Map<?, ?>) params.toParamMap().get("card")).get("number"));
            callback.onSuccess(new PaymentMethod.Builder().setId("pm_" + number.substring(number.length() - 4)).build());
        }
    }

    /** With a saved card the billing screen shows no card fields until a finger drags the form up to Use a different card and taps it; the card typed then pays the order. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = StripeTakesTheCard.class)
    public void aSavedCardSwappedForATypedOne() throws Exception {
        OrderSummaryActivity summary = summaryWithASavedCard();
        touch(summary.deliveryPaymentSection.cardInfoField.getEditText());
        await(() -> shadowOf(summary).peekNextStartedActivity() != null);
        Intent step = shadowOf(summary).getNextStartedActivity();
        BillingAddressActivity billing = Robolectric.buildActivity(BillingAddressActivity.class, step).setup().get();
        await(() -> billing.analytics != null);
        View root = Net.layOutAtDisplaySize(billing);
        assertFalse(billing.binding.cardNumber.isShown());
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 360, 1100, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, 360, 1100 - 90 * i, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 360, 200, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(billing.binding.useADifferentCreditCard);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(billing.binding.cardNumber.isShown() && !billing.binding.readOnlyCreditCardInfo.isShown());
        billing.binding.cardNumber.getEditText().setText("5555555555554444");
        billing.binding.cardMonthYear.getEditText().setText("12/30");
        billing.binding.cardCvc.getEditText().setText("123");
        billing.binding.sameAsDeliveryAddressSwitch.setChecked(true);
        touch(billing.binding.continueView);
        await(billing::isFinishing);
        shadowOf(summary).receiveResult(step, shadowOf(billing).getResultCode(), shadowOf(billing).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        summary.continueButton.performClick();
        await(() -> held("v/9.0.0/carts/11/_checkout") != null);
        assertTrue(held("v/9.0.0/carts/11/_checkout"), held("v/9.0.0/carts/11/_checkout").contains("\"stripe_token\":\"pm_4444\""));
    }

    /** At phone size the summary holds one Edit address, the delivery section's; the delivery and billing forms show each field under the other; leaving a postcode the server knows fills the city and province in both; the finder's manual entry and the form's Continue show their words, and Continue sends the typed address on. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aKnownPostcodeFillsTheCity() throws Exception {
        server.put("v/9.0.0/address_formats/us/prefill", "{\"city\":\"Springfield\",\"province\":\"IL\"}");
        OrderSummaryActivity summary = continueFromTheSummary("{\"ship_to\":{},\"fields\":{\"street\":{\"title\":\"Street\"},"
                + "\"zip\":{\"title\":\"Zip\",\"prefill_fields\":[\"city\",\"province\"]},\"city\":{\"title\":\"City\"},\"province\":{\"title\":\"Province\"}}}");
        assertEquals(summary.contentContainer, summary.findViewById(com.soltator.checkout.R.id.edit_address).getParent());
        DeliveryIntermediateActivity delivery = Robolectric.buildActivity(DeliveryIntermediateActivity.class, shadowOf(summary).getNextStartedActivity()).setup().get();
        await(() -> shadowOf(delivery).peekNextStartedActivity() != null);
        AddressFinderActivity finder = Robolectric.buildActivity(AddressFinderActivity.class, shadowOf(delivery).getNextStartedActivity()).setup().get();
        assertEquals(finder.getString(com.soltator.checkout.R.string.enter_address_manually), finder.binding.captionView.getText().toString());
        finder.binding.captionView.performClick(); // enter the address by hand
        DeliveryAddressActivity form = Robolectric.buildActivity(DeliveryAddressActivity.class, shadowOf(finder).getNextStartedActivity()).setup().get();
        await(() -> form.form.inputs.size() == 4);
        assertStacked(form.binding.containerShipping);
        form.form.inputs.get("street").setText("1 Main St");
        leave(form.form.inputs.get("zip"), "62701", form.form.inputs.get("city"));
        await(() -> "IL".equals(form.form.inputs.get("province").getText()));
        assertEquals("Springfield", form.form.inputs.get("city").getText());
        String asked = server.lastQuery("v/9.0.0/address_formats/us/prefill");
        assertTrue(asked, asked.contains("zip=62701") && asked.contains("street=1 Main St"));

        // Continue shows its word in a height that holds it, and a tap where it shows sends the typed address on.
        TextView next = form.binding.continueView;
        assertEquals(form.getString(com.soltator.checkout.R.string.continue_action), next.getText().toString());
        assertTrue(next.getHeight() + "px", next.getHeight() >= next.getLayout().getHeight() + next.getTotalPaddingTop() + next.getTotalPaddingBottom());
        touch(next);
        await(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent payment = shadowOf(form).getNextStartedActivity();
        assertEquals("1 Main St", ((CartState) payment.getSerializableExtra("ARG_ADDRESS_INTENT_DATA")).attributes.get("street"));
        BillingAddressActivity billing = Robolectric.buildActivity(BillingAddressActivity.class, payment).setup().get();
        await(() -> billing.analytics != null && billing.analytics.inputs.size() == 4);
        assertStacked(billing.binding.containerBilling);
        billing.analytics.inputs.get("city").setText("");
        billing.analytics.inputs.get("province").setText("");
        leave(billing.analytics.inputs.get("zip"), "62702", billing.analytics.inputs.get("city"));
        await(() -> "IL".equals(billing.analytics.inputs.get("province").getText()));
        assertEquals("Springfield", billing.analytics.inputs.get("city").getText());
        assertTrue(server.lastQuery("v/9.0.0/address_formats/us/prefill"), server.lastQuery("v/9.0.0/address_formats/us/prefill").contains("zip=62702"));
    }

    /** The voucher the user holds is offered at checkout; its reminder's button puts it onto the order. */
    @Test
    public void voucherReminderAppliesTheVoucher() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit()
                .putString("active_voucher_code", "{\"voucher_code\":\"SPRING5\",\"body_checkout_apply\":\"Use SPRING5 on this order\",\"checkout_cta_copy\":\"Apply\"}")
                .putBoolean("IGNORE_COUPON_SPLIT_VARIANT", true).commit();
        server.put("v/9.0.0/address_formats/us", "{\"ship_to\":{}}");
        server.put("v/9.0.0/carts/11", cart(11, 5, 1101));
        CartRepository.setCarts(Collections.singletonList(new com.google.gson.Gson().fromJson(cart(11, 5, 1101), CartBackend.class)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSummaryActivity.class).putExtra("ARG_SHOPPING_CART_ID", 11L);
        OrderSummaryActivity summary = Robolectric.buildActivity(OrderSummaryActivity.class, intent).setup().get();
        await(() -> summary.voucherCodeManager.reminderPopup != null);
        // The reminder opens a second after the address format came.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        android.widget.TextView action = summary.voucherCodeManager.reminderPopup.popupWindow.getContentView().findViewById(com.soltator.views.R.id.action);
        assertEquals("Apply", action.getText().toString());
        action.performClick();
        await(() -> held("v/9.0.0/carts/11").contains("SPRING5"));
        assertTrue(held("v/9.0.0/carts/11"), held("v/9.0.0/carts/11").contains("\"coupon_code\":\"SPRING5\""));
        assertFalse(summary.voucherCodeManager.reminderPopup.popupWindow.isShowing());
    }

    /** Each field of the laid-out form lies under the one before, as wide as the form. */
    private static void assertStacked(android.widget.LinearLayout form) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < form.getChildCount(); i++) {
            View field = form.getChildAt(i);
            assertTrue(i + ": " + field.getLeft() + "," + field.getTop() + " " + field.getWidth(), field.getWidth() > 0 && field.getWidth() == form.getWidth()
                    && (i == 0 || field.getTop() >= form.getChildAt(i - 1).getBottom()));
        }
    }

    /** Taps the field where it shows, types the value and taps the next field, as a finger on the screen does. */
    private static void leave(TextInputLayoutWithEditText field, String value, TextInputLayoutWithEditText next) {
        touch(field.getEditText());
        field.setText(value);
        touch(next.getEditText());
    }
}
