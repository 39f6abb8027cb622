/*
 * Drives the subscription checkout for a club. It reads the club, an optional mixed case preview
 * and a starting price tier from the launching intent, then builds the price pickers, the FAQ list
 * and the address form, and submits payment through Stripe setup intents. The chosen tier is held
 * in selectedOption, which selectPriceTier sets. placeOrder, onGooglePayClicked,
 * getCurrencyCodeOrDefault and onOrderPlaced all read it, so a tier must be selected before any of
 * them run. A card comes back through onActivityResult as a card extra, while a Google Pay result
 * is handed to a background PurchaseRunnable.
 */
package com.soltator.checkout.activities;
import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.g_2;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsAction;
import app.analytics.AuthToken;
import app.analytics.EventTracker;
import app.api2.ApiClient;
import app.checkout3.AuthActivityHelper;
import app.checkout3.CheckoutAnalytics;
import app.checkout3.DeliveryPaymentSection;
import app.checkout3.NavigationHelper;
import app.checkout3.OrderSummaryBinder;
import app.checkout3.StripePaymentHelper;
import app.checkout3.IxdaTixViews;
import app.dispatch.CallbackDispatcher;
import app.dispatch2.DispatchRunnable;
import app.dispatch3.TaskDispatcher;
import app.events.StickyEvent;
import ixdatix.IxdaTixFaq;
import app.listeners2.MenuItemActionListener;
import locale.LocaleProvider;
import app.net.interceptors.SessionManager;
import app.purchase.PurchaseRunnable;
import androidx.core.content.ContextCompat;

import checkout.ui.IxdaTixFaqAdapter;

import checkout2.FinalAddressItem;
import checkout2.PaymentMethod2;

import com.google.android.gms.wallet.PaymentData;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.SetupIntentResult;
import com.stripe.android.model.Address;
import com.stripe.android.model.ConfirmSetupIntentParams;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.soltator.CoreApplication;
import com.soltator.checkout.R;
import com.soltator.checkout.jsonModels.google.GooglePaymentMethod;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixOptions;
import com.soltator.jsonModels.IxdaTixPayment;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.AddressMappingField;
import com.soltator.restmanager.jsonModels.MixedCaseWithCosts;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.SpannableTextView;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills in the hooks of OrderSummaryBaseActivity for a club signup. Several order result hooks are
 * left empty, and a completed signup is handled in onOrderPlaced, which opens the success screen.
 */
public class IxdaTixOrderSummaryActivity extends OrderSummaryBaseActivity {

    private static final String TAG = "IxdaTixOrderSummaryActivity";
    /**
     * Base index for price tiers; the starting tier is DEFAULT_INDEX + 1.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Read from the wine_club_id extra, and 0 when that extra is absent, as when the intent
     * carried only data.
     */
    public long clubId;
    /**
     * Club read from the wine_club extra; its options list backs the price pickers and
     * selectPriceTier.
     */
    public IxdaTix ixdaTix;
    /**
     * Optional preview box. When present, it adds the preview FAQ entry, binds the first box
     * summary, and supplies the currency and extras sent to the success screen.
     */
    public MixedCaseWithCosts mixedCase;
    /**
     * Set only after authentication succeeds in setupPaymentMethods; its presence is reported as
     * Google Pay enabled in the show event.
     */
    public FinalAddressItem finalAddressItem;
    public RecyclerView faqRecycler;
    public View yourFirstBox;
    public TextView maximumPriceContainerDescription;
    /**
     * Defaults to the second option, since DEFAULT_INDEX + 1 is 1. Without a "price_tier" extra,
     * selectPriceTier(1) reads ixdaTix.options.get(1), so the club needs at least two options.
     */
    public int priceTier = DEFAULT_INDEX + 1;
    public SpannableTextView maximumPriceAverage;

    /**
     * Option of the current price tier. It is null until selectPriceTier runs, and while it is
     * null showAddressForm returns without building the form.
     */
    public IxdaTixOptions selectedOption;
    public StripePaymentHelper stripeHelper;

    /**
     * Supplies the client secret that placeOrder confirms the setup intent against; placeOrder
     * confirms nothing without it.
     */
    public IxdaTixPayment clubPayment;
    /**
     * Card returned by the shipping or billing screen in onActivityResult. When it is set,
     * placeOrder builds new payment method params from it instead of using the saved Stripe
     * method.
     */
    public PaymentMethodCreateParams.Card card;
    public Group pricePaymentGroup;
    public View maximumPriceContainer;
    public TextView paymentContainerInfo;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_wine_club_order_summary;
    }

    /**
     * Marks the update as started, logs the Google Pay subscribe action, then launches Google Pay
     * for the selected option's price and currency. A JSONException while building the request is
     * only logged.
     */
    @Override
    public final void onGooglePayClicked() {
        onUpdateStarted();
        EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_CLUB_SIGNUP_ACTION,
                "Club ID", clubId,
                "Type", "Price and payment",
                "Payment method", "Google Pay", "Action", "Subscribe");
        try {
            IxdaTixOptions option = selectedOption;
            AuthActivityHelper.startGooglePay(this, AuthActivityHelper.createGooglePayRequest(
                    option.price,
                    option.currencyCode,
                    "Soltator", getString(R.string.STRIPE_PUBLISHABLE_KEY)));
        } catch (JSONException e) {
            Log.e(TAG, "JSONException", e);
        }
    }

    /**
     * Proceeds only when the intent carries the club id extra or intent data; otherwise the screen
     * finishes at once.
     */
    @Override
    public final void initialize(Bundle extras) {
        // Lets content lay out behind the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (getIntent() != null && (getIntent().hasExtra("wine_club_id")
                || getIntent().getData() != null)) {
            Bundle bundleExtras = getIntent().getExtras();
            clubId = bundleExtras.getLong("wine_club_id", 0L);
            ixdaTix = (IxdaTix) bundleExtras.getSerializable("wine_club");
            mixedCase = (MixedCaseWithCosts) bundleExtras.getSerializable("mixed_case");
            priceTier = bundleExtras.getInt("price_tier", DEFAULT_INDEX + 1);

            stripeHelper = new StripePaymentHelper(this);
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setElevation(0.0F);
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                supportActionBar.setTitle(R.string.join_the_club);
            }
            ViewUtils.setActionBarTypeface(this, toolbar);

            pricePaymentGroup = findViewById(R.id.price_payment_group);
            maximumPriceAverage = findViewById(R.id.maximum_price_average);
            faqRecycler = findViewById(R.id.wine_club_faq_recycler_view);
            yourFirstBox = findViewById(R.id.your_first_box);
            maximumPriceContainer  = findViewById(R.id.maximum_price_container);
            paymentContainerInfo = findViewById(R.id.payment_container_info);
            maximumPriceContainerDescription = findViewById(R.id.maximum_price_container_description);

            // A club passed in the extras hides the maximum price box, which later makes init skip
            // binding its description.
            if (ixdaTix != null) {
                maximumPriceContainer.setVisibility(View.GONE);
            }


            // Runs g_2 with this activity on a new single-thread executor, off the UI thread.
            Executors.newSingleThreadExecutor().execute(new g_2(this, 21));

            // Drop any pending sticky event of this type
            EventBus.getDefault().removeStickyEvent(StickyEvent.class);
        } else {
            supportFinishAfterTransition();
        }
    }

    /**
     * Builds the tier pickers and selects the starting tier, then fills the FAQ list and the
     * address form. selectPriceTier must run before the order summary binding and showAddressForm,
     * since both use selectedOption.
     */
    public final void init() {
        IxdaTixViews.setupPricePickers(((ViewGroup) findViewById(R.id.container)), ixdaTix.options, 1, new com.facebook.e_2(this, 25));
        selectPriceTier(priceTier);

        pricePaymentGroup.setVisibility(View.VISIBLE);

        // FAQ order is fixed. The preview question is inserted third only when a mixed case is
        // present, giving four entries without one and five with one.
        List<IxdaTixFaq> sections = new ArrayList<>();
        sections.add(IxdaTixFaq.HOW_DOES_IT_WORK);
        sections.add(IxdaTixFaq.WHAT_IS_MY_TASTE_PROFILE);
        if (mixedCase != null) {
            sections.add(IxdaTixFaq.HOW_DO_I_PREVIEW_THE_REST_OF_MY_BOXES);
        }
        sections.add(IxdaTixFaq.CAN_I_CHOSE_MY_WINES);
        sections.add(IxdaTixFaq.WHAT_IF_I_DONT_LIKE_THE_WINES_I_RECEIVE);

        faqRecycler.setAdapter(new IxdaTixFaqAdapter(clubId, sections));
        decorations.DividerDecoration divider = new decorations.DividerDecoration(this);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_smoke_bright));
        faqRecycler.addItemDecoration(divider);

        if (mixedCase != null) {
            OrderSummaryBinder.bindOrderSummary(mixedCase, yourFirstBox, selectedOption);
        }

        showAddressForm();
        // The payment info text takes the box interval of option 0 whichever tier is selected, and
        // stays unchanged when that interval is null.
        if (ixdaTix != null && ixdaTix.options != null && !ixdaTix.options.isEmpty()) {
            IxdaTixOptions selectedOption = ixdaTix.options.get(0);
            if (selectedOption.sendBoxInterval != null) {
                String formattedText = getResources().getString(R.string.wine_club_payment_info,
                        selectedOption.sendBoxInterval);
                paymentContainerInfo.setText(formattedText);
            }
        }

        // The description is bound only while the box is still visible, which requires that no
        // club came in the extras.
        if(maximumPriceContainer.getVisibility() == View.VISIBLE){
            IxdaTixViews.bindBottleInterval(maximumPriceContainerDescription, R.string.wine_club_price_description, ixdaTix);
        }
    }

    @Override
    public final void setupViews() {
        googlePayStub.setLayoutResource(R.layout.subscribe_with_googlepay_button);
    }

    /**
     * No cart backs this checkout, so the base class receives null.
     */
    @Override
    public final CartBackend getCart() {
        return null;
    }

    /**
     * Synchronized and called from both init and refreshPaymentMethods. It builds the delivery and
     * payment section only once the club, a selected option and the loaded address are all
     * present, so the first call made with all three ready builds it. Each later call replaces it
     * with a new section.
     */
    @Override
    public final synchronized void showAddressForm() {
        if (ixdaTix == null || selectedOption == null || !addressLoaded) {
            return;
        }

        // Currency comes from the selected option, falling back to the locale currency.
        deliveryPaymentSection = new DeliveryPaymentSection(this, SessionManager.getCountryCode(), getCurrencyCodeOrDefault(), null, clubId, addressFormat, contentContainer, addressData, "Review order", true, featureFlags);
        deliveryPaymentSection.bindState(true);
    }

    /**
     * Takes one of three paths. An entered card is combined with billing details from the address
     * form and confirmed against the club payment's client secret. Otherwise a saved Stripe method
     * of type CARD is confirmed by its id. Any other saved type is only logged.
     */
    @Override
    public final void placeOrder(PaymentMethod2 item) {
        EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_CLUB_SIGNUP_ACTION,
                "Club ID", clubId,
                "Type", "Price and payment",
                "Payment method", "Card", "Action", "Subscribe");

        onUpdateStarted();
        if (card != null) {
            item.storeOrderDetails(selectedOption.price, null, "", null);
            AddressFormat format = addressFormat;
            PaymentMethod.BillingDetails.Builder billingBuilder = new PaymentMethod.BillingDetails.Builder();
            Address.Builder addressBuilder = new Address.Builder();
            // Each billing field is read from addressData.extras under the key that the address
            // format maps for that field.
            addressBuilder.setState(addressData.extras.get(CheckoutAnalytics.getFieldKey(format, AddressMappingField.STATE)));
            addressBuilder.setCity(addressData.extras.get(CheckoutAnalytics.getFieldKey(format, AddressMappingField.CITY)));
            addressBuilder.setCountry(addressData.extras.get(CheckoutAnalytics.getFieldKey(format, AddressMappingField.COUNTRY_CODE)));
            addressBuilder.setPostalCode(addressData.extras.get(CheckoutAnalytics.getFieldKey(format, AddressMappingField.POSTAL_CODE)));
            addressBuilder.setLine1(addressData.extras.get(CheckoutAnalytics.getFieldKey(format, AddressMappingField.STREET)));
            addressBuilder.setLine2(addressData.extras.get(CheckoutAnalytics.getFieldKey(format, AddressMappingField.STREET2)));
            PaymentMethod.BillingDetails billing = billingBuilder.setAddress(addressBuilder.build())
                    .setEmail(addressData.extras.get(CheckoutAnalytics.getFieldKey(format, AddressMappingField.EMAIL_ADDRESS)))
                    .setName(addressData.extras.get(CheckoutAnalytics.getFieldKey(format, AddressMappingField.NAME)))
                    .setPhone(addressData.extras.get(CheckoutAnalytics.getFieldKey(format, AddressMappingField.PHONE_NUMBER))).build();
            PaymentMethodCreateParams params = PaymentMethodCreateParams.create(card, billing);
            // Without a club payment, the user sees an error toast and the screen closes.
            if (clubPayment != null) {
                stripeHelper.confirmSetupIntent(params, clubPayment.clientSecret);
            } else {
                CoreApplication.showToast(R.string.error);
                supportFinishAfterTransition();
            }
        } else if (com.soltator.jsonModels.address.PaymentMethod.CARD.equals(addressFormat.prefill.getBilling().customer.stripePaymentMethodType)) {
            if (clubPayment != null) {
                String paymentMethodId = addressFormat.prefill.getBilling().customer.stripePaymentMethodId;
                ConfirmSetupIntentParams setupParams = ConfirmSetupIntentParams.create(paymentMethodId, clubPayment.clientSecret);
                Context context = stripeHelper.activity;
                // The publishable key is set for the helper's activity before the saved method id
                // is confirmed.
                PaymentConfiguration.init(context, context.getString(R.string.STRIPE_PUBLISHABLE_KEY));
                stripeHelper.stripe.confirmSetupIntent(stripeHelper.activity, setupParams);
            }
        } else {
            Log.w(TAG, "stripePaymentMethodType is not of type CARD - ignoring...");
        }
    }

    @Override
    public final void onOrderCancelled() {

    }

    @Override
    public final void onOrderFailed() {

    }

    @Override
    public final void onPaymentFailed() {

    }

    @Override
    public final void onOrderReady(PurchaseOrderBody item) {

    }

    @Override
    public final void onPaymentCancelled() {

    }

    /**
     * Returns to MainActivity by class name with show_tab 4, then finishes this screen.
     */
    @Override
    public final void closeCheckout() {
        Intent newIntent = new Intent();
        newIntent.setClassName(this, "com.soltator.activities.MainActivity");
        newIntent.putExtra("show_tab", 4);
        startActivity(newIntent);
        supportFinishAfterTransition();
    }

    @Override
    public final String getShippingCountry() {
        return SessionManager.getCountryCode();
    }

    /**
     * Needs selectedOption set. For example, an option with no currency, under a locale whose
     * currency code is EUR, gives "EUR".
     */
    public final String getCurrencyCodeOrDefault() {
        Currency currency = selectedOption.currencyCode;
        if (currency == null) {
            currency = Currency.getInstance(LocaleProvider.getInstance().getCurrencyCode());
        }
        return currency.getCurrencyCode();
    }

    /**
     * Logs the tier action, stores the option and makes its price the adapter total. The original
     * total, label and note are cleared so that values from an earlier tier do not remain.
     */
    public final void selectPriceTier(int position) {
        EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_CLUB_SIGNUP_ACTION,
                "Club ID", clubId,
                "Type", "Price and payment",
                "Action", "Price tier");
        // position indexes ixdaTix.options directly. Any value outside the list throws.
        selectedOption = ixdaTix.options.get(position);

        // The option's average price and currency are formatted through f_2.i into the maximum
        // average text.
        maximumPriceAverage.setText(getString(R.string.wine_club_maximum_average, android.support.v4.media.f_2.i(selectedOption.averagePrice, selectedOption.currencyCode)));
        paymentMethodAdapter.total = selectedOption.price;
        paymentMethodAdapter.originalTotal = null;
        paymentMethodAdapter.totalLabel = "";
        paymentMethodAdapter.totalNote = null;
    }

    @Override
    public final void onContinueClicked() {
        NavigationHelper.bindFooter(footerContainer, new CallbackDispatcher(this, 20));
    }

    /**
     * After the base refresh, retries the address form and logs the show event. Prefill is None
     * without an address format or a customer, Full when the saved method type is CARD, and
     * Partial-Shipping otherwise. For example, a customer with no saved type gives
     * Partial-Shipping.
     */
    @Override
    public final synchronized void refreshPaymentMethods() {
        super.refreshPaymentMethods();
        showAddressForm();

        String preFill = "None";
        if (CheckoutAnalytics.hasAddressFormat(addressFormat)
                && addressData.customer != null) {
            preFill = com.soltator.jsonModels.address.PaymentMethod.CARD.equals(addressData.customer.stripePaymentMethodType) ? "Full" : "Partial-Shipping";
        }
        EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_CLUB_SIGNUP_SHOW,
                "Club ID", clubId,
                "Type", "Price and payment",
                "Google Pay enabled", finalAddressItem != null,
                "Prefill", preFill, "Preview present", mixedCase != null);
    }

    /**
     * Adds the coupon row and always refreshes right away. For a logged-in country it also
     * authenticates, and either outcome refreshes again. On success the address item is first
     * inserted at the top, so the show event reports Google Pay as enabled.
     */
    @Override
    public final void setupPaymentMethods() {
        paymentMethodAdapter.items.add(couponItem);
        if (AuthActivityHelper.isLoggedIn(SessionManager.getCountryCode())) {
            AuthActivityHelper authActivityHelper = AuthActivityHelper.getInstance();
            authActivityHelper.authenticate(this, new AuthActivityHelper.AuthCallback() {
                @Override
                public void onFailure() {
                    refreshPaymentMethods();
                }

                @Override
                public void onSuccess() {
                    finalAddressItem = new FinalAddressItem();
                    paymentMethodAdapter.items.add(0, finalAddressItem);
                    paymentMethodAdapter.notifyItemInserted(0);
                    refreshPaymentMethods();
                }
            });
        }
        refreshPaymentMethods();
    }

    /**
     * Logs success and opens the success screen with the club id, address format and address data.
     * It then finishes and records the signup, using the selected price as the tier.
     */
    @Override
    public final void onOrderPlaced(String orderId) {
        PaymentMethod2 currentPayment = paymentMethodAdapter.getSelectedItem();
        EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_CLUB_SIGNUP_SHOW,
                "Club ID", clubId,
                "Payment", getString(currentPayment.titleRes),
                "Price", selectedOption.price,
                "Type", "Success subscription");
        Intent intent = new Intent(this, IxdaTixSubscriptionSuccessActivity.class);
        intent.putExtra("wine_club_id", clubId);
        intent.putExtra("ARG_ADDRESS_FORMAT_AUTOCOMPLETE", addressFormat);
        intent.putExtra("ARG_ADDRESS_INTENT_DATA", addressData);

        // The mixed case's currency wins; otherwise the selected option's currency is used, then
        // the locale's.
        String currencyCode = null;
        if (mixedCase != null && mixedCase.currencyCode != null) {
            currencyCode = mixedCase.currencyCode.getCurrencyCode();
        } else {
            currencyCode = getCurrencyCodeOrDefault();
        }
        intent.putExtra("CurrencyCode", currencyCode);

        // The preview and the chosen option are forwarded only when a mixed case is present.
        if (mixedCase != null) {
            intent.putExtra("mixed_case", mixedCase);
            intent.putExtra("ARG_SELECTED_OPTION", selectedOption);
        }

        startActivity(intent);
        supportFinishAfterTransition();
        CoreApplication.instance.trackEvent(
                AnalyticsAction.WINE_CLUB_SIGN_UP,
                new AuthToken("Club ID", true, String.valueOf(clubId)),
                new AuthToken("Club Tier", true, String.valueOf(selectedOption.price)));
    }

    /**
     * A saved Stripe method whose type is set and is not CARD forces enabled to false before the
     * base call; a null type leaves enabled as given. This matches placeOrder, which only logs for
     * such a type when no card was entered. The order total is always hidden, and the button label
     * changes only while ordering stays enabled.
     */
    @Override
    public final synchronized void onPrepared(PaymentMethod2 item, boolean enabled) {
        if (addressFormat != null && addressFormat.prefill != null && addressFormat.prefill.getBilling() != null
                && addressFormat.prefill.getBilling().customer != null
                && addressFormat.prefill.getBilling().customer.stripePaymentMethodType != null
                && !com.soltator.jsonModels.address.PaymentMethod.CARD.equals(addressFormat.prefill.getBilling().customer.stripePaymentMethodType)) {
            enabled = false;
        }
        super.onPrepared(item, enabled);
        setOrderTotalVisible(false);
        if (enabled) {
            continueButton.setText(R.string.activate_subscription);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.support, menu);
        menu.findItem(R.id.action_support).setOnMenuItemClickListener(new MenuItemActionListener(this, 1));
        return true;
    }

    /** Receives the Stripe setup intent result; both outcomes are handled on the UI thread. */
    public static final class SetupIntentCallback implements ApiResultCallback<SetupIntentResult> {
        public final IxdaTixOrderSummaryActivity activity;

        public SetupIntentCallback(IxdaTixOrderSummaryActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(SetupIntentResult intentResult) {
            activity.runOnUiThread(new TaskDispatcher(11, this, intentResult));
        }

        @Override
        public void onError(Exception e) {
            activity.runOnUiThread(new DispatchRunnable(15, this, e));
        }
    }

    /**
     * Request code 4456 takes the Google Pay result. The payment data is parsed into Stripe params
     * and a GooglePaymentMethod, a fresh purchase order with empty shipping and payment address
     * maps is created, and PurchaseRunnable runs on a background thread. Any exception is logged
     * and ends the update, and this branch returns before Stripe or the base class see the result.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 4456) {
            try {
                PaymentData paymentData = PaymentData.getFromIntent(data);
                JSONObject paymentObject = new JSONObject(paymentData.toJson());
                PaymentMethodCreateParams paymentMethodCreateParams = PaymentMethodCreateParams.createFromGooglePay(paymentObject);
                GooglePaymentMethod googlePaymentMethod = ApiClient.gson.fromJson(paymentObject.toString(), GooglePaymentMethod.class);
                FinalAddressItem addressItem = new FinalAddressItem();

                purchaseOrder = new PurchaseOrderBody();
                purchaseOrder.shipping.fullAddress = new HashMap<>();
                purchaseOrder.payment.fullAddress = new HashMap<>();

                Executors.newSingleThreadExecutor().execute(new PurchaseRunnable(this, addressItem, googlePaymentMethod, paymentMethodCreateParams, 1));
            } catch (Exception e) {
                Log.e(TAG, "Exception", e);
                onUpdateFinished();
            }
            return;
        }

        // A card is kept only from a successful shipping or billing screen that returned a card
        // extra; it stays set for placeOrder.
        if ((requestCode == CheckoutAnalytics.REQUEST_SHIPPING || requestCode == CheckoutAnalytics.REQUEST_BILLING) && resultCode == Activity.RESULT_OK && data != null && data.hasExtra("card")) {
            card = data.getParcelableExtra("card");
        }

        ApiResultCallback<SetupIntentResult> callback = new SetupIntentCallback(this);

        // Every other result is passed to Stripe's setup result handling and then to the base
        // class. The callback posts Stripe's outcome to the UI thread.
        stripeHelper.stripe.onSetupResult(requestCode, data, callback);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
