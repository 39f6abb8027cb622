/*
 * Drives the review order screen. initialize loads the cart from the intent's id and builds the
 * summary, merchant and delivery views, and starts the plus subscription load. Shipping choices go
 * through updateCartShipping, then onCartUpdated, then refreshCart. Payment goes through
 * placeOrder(PaymentMethod2) and the method's startPayment, then processOrder or onOrderReady.
 * From there it reaches placeOrder(long, body), whose checkout request ends in
 * PurchaseOrderCallback. These steps share the cart, addressData (whose sessionId holds the
 * delivery instruction), purchaseOrder and purchaseOrder2, and the update state, which is opened
 * and closed around each request.
 */
package app.checkout;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.compose.ui.platform.h2_2;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.soltator.CoreApplication;
import com.soltator.checkout.AddDeliveryInstructionsDialogFragment;
import com.soltator.checkout.R;
import com.soltator.checkout.activities.DeliveryIntermediateActivity;
import com.soltator.checkout.activities.FinalDeliveryAddressConfirmationActivity;
import com.soltator.checkout.activities.IcePackInfoActivity;
import com.soltator.checkout.activities.LocationPickerActivity;
import com.soltator.checkout.activities.OrderSummaryBaseActivity;
import com.soltator.databasemanager.othermodels.CarrierService;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.PlusSubscription;
import com.soltator.jsonModels.PlusSubscriptionStatus;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.jsonModels.ShipTo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.models.VoucherCode;
import com.soltator.requestbodies.CartContext;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.Location;
import com.soltator.restmanager.vivinomodels.OptionBackend;
import com.soltator.restmanager.vivinomodels.PickupLocation;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.FancyPriceView;
import com.soltator.views.ViewUtils;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.analytics.EventTracker.EventName;
import app.campaign2.CartHelper;
import app.campaign2.CartRepository;
import app.campaign2.CheckoutReminderCloseListener;
import app.campaign2.DialogHelper;
import app.campaign2.PopupController;
import app.dispatch.CallbackDispatcher;
import app.campaign2.RemoteConfigManager2;
import app.campaign2.VoucherCodeManager;
import app.checkout2.ShippingOptionAdapter;
import app.checkout2.SoltatorPlusBannerAdapter;
import app.checkout3.AuthActivityHelper;
import app.checkout3.CarrierHelper;
import app.checkout3.CheckoutAnalytics;
import app.checkout3.DeliveryPaymentSection;
import app.checkout3.CartTracking;
import app.checkout3.MerchantCartHolder;
import app.checkout3.NavigationHelper;
import app.checkout3.PromoCodeController;
import app.net.interceptors.SessionManager;
import address.PlusSubscriptionAction;
import checkout.ui.CheckoutDeliveryAdapter;
import checkout2.BelgiumItem;
import checkout2.FinalAddressItem;
import checkout2.GiftItem;
import checkout2.PayPalPaymentMethod;
import checkout2.PaymentMethod2;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import events.PurchaseOrderEvent;
import errors.ErrorParser;
import app.winery.ExceptionWrapper;
import kotlin.text.StringsKt;
import network.NetworkUtils;
import androidx.lifecycle.ViewModelKt;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Review order screen of the checkout.
 *
 * Shows delivery time/shipping alternatives, the order summary (including the promo code status),
 * a merchant section and payment details.
 */
public class ReviewOrderActivity extends OrderSummaryBaseActivity implements CartHelper.CartUpdateCallback,
        PromoCodeController.ErrorDisplay, CartHelper.CartRefreshListener,
        AddDeliveryInstructionsDialogFragment.InstructionsSelectionListener, CarrierHelper.ShippingCallback {
    public static final int reviewFlag = 0;
    /**
     * Read from the ARG_SHOPPING_CART_ID extra. Used to re-read the cart from CartRepository and
     * passed on to child screens.
     */
    public long cartId;
    /**
     * Replaced by refreshCart with the repository copy. refreshCart closes the screen when that
     * copy is null or has no items.
     */
    public CartBackend cart;
    public PromoCodeController orderSummaryView;
    public CheckoutDeliveryAdapter shippingOptionsAdapter;
    /**
     * Full order from the last successful checkout request. It is saved in the instance state,
     * restored in initialize, and handed to payment redirects in onNewIntent.
     */
    public PurchaseOrderFull purchaseOrder2;
    public FancyPriceView totalPriceView;
    public NestedScrollView scrollView;
    /**
     * True while the feedback dialog is still to be shown. It starts as the negation of the stored
     * preference and is cleared by showFeedbackDialog.
     */
    public boolean feedbackRequested;
    /**
     * Set only by a successful auth check in setupPaymentMethods. It is reported in analytics and
     * by PurchaseOrderCallback's success log.
     */
    public boolean googlePayEnabled;
    /**
     * The last carrier chosen, kept so that the pickup picker's result under request 1009 can
     * update the cart with it.
     */
    public CarrierService selectedCarrierService;
    public View ageLimitView;
    /**
     * Set by the view model observer in initialize; null until the subscription has loaded.
     */
    public PlusSubscription plusSubscription;
    public SoltatorGoRestInterface apiService;
    /**
     * Computed once in initialize; passed to the delivery adapter and to
     * CarrierHelper.saveCarrierSettings.
     */
    public boolean pickupLocationsEnabled;

    /** Told of the outcome of an address check; the review screen asks nothing of it. */
    public interface ReviewCallbacks {
    }

    /**
     * A no-op implementation; onPrepared creates one for each address format request.
     */
    public static final class EmptyReviewCallbacks implements ReviewCallbacks {
    }

    /**
     * Shows the message, logs it for the delivery section and scrolls back to the address form.
     */
    public static void showErrorAndScroll(ReviewCallbacks callbacks, ReviewOrderActivity activity, String message) {
        DialogHelper.showSnackbar(activity, message);
        DeliveryPaymentSection section = activity.deliveryPaymentSection;
        // Reads country and address type from deliveryPaymentSection, so showAddressForm must have
        // built it first.
        CheckoutAnalytics.logAddressError(section.countryName, section.addressType, message);
        int y = activity.contentContainer.getTop();
        NestedScrollView scrollView = activity.scrollView;
        if (scrollView != null) {
            // Scrolls horizontally back to 0 and vertically to the container's top. For example,
            // with top 400 and scrollY 1000, dy is -600 and the view moves up 600 pixels.
            scrollView.smoothScrollBy(0 - scrollView.getScrollX(), y - scrollView.getScrollY());
        }
        activity.showContinueShoppingButton();
    }

    @Override
    public final void initialize(Bundle savedInstanceState) {
        final Intent intent = getIntent();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        ViewUtils.setActionBarTypeface(this);
        totalPriceView = findViewById(R.id.order_total);
        scrollView = findViewById(R.id.nested_scroll_view);

        final RecyclerView shippingOptionsView = findViewById(R.id.shipping_options_recyclerview);

        Bundle bundle = intent.getExtras();
        // Without extras there is no cart id, so the screen finishes before anything is recorded
        // or bound. The action bar set-up above has already run.
        if (bundle == null) {
            supportFinishAfterTransition();
            return;
        }
        // Records the flow start in preferences and in the analytics marker each time initialize
        // runs with extras, recreation included.
        CoreApplication.instance.getWineListPreferences().edit()
                .putLong("checkout_flow_start_time", System.currentTimeMillis()).apply();
        CheckoutAnalytics.markFlowStart();

        cartId = bundle.getLong("ARG_SHOPPING_CART_ID");
        cart = CartRepository.getCart(cartId);
        // All three must hold: a shipping country of us (ignoring case), one of the two cart
        // checks for that carrier option, and the remote value pick_up_locations equal to "off".
        pickupLocationsEnabled = "us".equalsIgnoreCase(cart.shipping_country)
                && (cart.hasFedexOption || cart.hasAtLeastOneFedexCarrierOption())
                && ("off".equals(config.getString("pick_up_locations")));

        orderSummaryView = new PromoCodeController(this, this, this, cart,
                findViewById(R.id.order_summary),
                scrollView,
                config, preferences);
        new MerchantCartHolder(this, cart, findViewById(R.id.content_merchant_section)).bindMerchant();

        ageLimitView = findViewById(R.id.age_limit_dk);

        shippingOptionsAdapter = new CheckoutDeliveryAdapter(this, cart, this, this,
                pickupLocationsEnabled);
        shippingOptionsView.setAdapter(shippingOptionsAdapter);

        // Starts the subscription load on the view model's scope. The result arrives through
        // viewModel.plusSubscription below, not through this call.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new PlusSubscriptionAction(viewModel).invoke(continuation));

        // Each emission stores the subscription, recomputes the banner, option flag and membership
        // state, then logs the review screen event through updateOrderTotal.
        viewModel.plusSubscription
                .observe(this, orderData -> {
                    plusSubscription = orderData;
                    updatePlusAndStatus();
                    updateOrderTotal();
                });

        // The preference records that the dialog has been shown, so the flag is true only for a
        // user not yet asked.
        feedbackRequested = !preferences.getBoolean("feedback requested", false);
        if (savedInstanceState != null) {
            // Restores the order saved under the same key by onSaveInstanceState.
            purchaseOrder2 = (PurchaseOrderFull) savedInstanceState.getSerializable("purchase_order_full");
        }
        paymentMethodAdapter.cartId = cart.id;
    }

    @Override
    public final void setupPaymentMethods() {
        // Option 1 adds the coupon item, then extra items by the session's country code: a gift
        // item for nl and a BelgiumItem for be.
        if (ExceptionWrapper.isPaymentOptionEnabled(1, cart)) {
            paymentMethodAdapter.items.add(couponItem);
            if ("nl".equals(SessionManager.getCountryCode())) {
                paymentMethodAdapter.items.add(new GiftItem());
            }

            if ("be".equals(SessionManager.getCountryCode())) {
                paymentMethodAdapter.items.add(new BelgiumItem());
            }

            // The shipping country is read from a fresh repository copy of the cart, not from the
            // field.
            CartBackend cartBackend = CartRepository.getCart(cartId);
            boolean isThisCountryGPayEnabled = AuthActivityHelper.isSupportedCountry(cartBackend.shipping_country);
            if (isThisCountryGPayEnabled) {
                AuthActivityHelper authActivityHelper = AuthActivityHelper.create();
                // The check answers asynchronously. On success the flag is set and a
                // FinalAddressItem goes to position 0, ahead of the items added here. Either
                // answer refreshes the payment methods again, after the refresh at the end of this
                // method.
                authActivityHelper.checkAuth(this, new AuthActivityHelper.AuthCallback() {
                    @Override
                    public final void onSuccess() {
                        googlePayEnabled = true;
                        paymentMethodAdapter.items.add(0, new FinalAddressItem());
                        paymentMethodAdapter.notifyItemInserted(0);
                        refreshPaymentMethods();
                    }

                    @Override
                    public final void onFailure() {
                        refreshPaymentMethods();
                    }
                });
            }
        }

        if (ExceptionWrapper.isPaymentOptionEnabled(2, cart)) {
            // Option 2 appends a PayPalPaymentMethod at the end and notifies the adapter of that
            // last position.
            paymentMethodAdapter.items.add(new PayPalPaymentMethod());
            paymentMethodAdapter.notifyItemInserted(paymentMethodAdapter.getItemCount() - 1);
        }
        // Runs even when neither option is enabled and no item was added.
        refreshPaymentMethods();
    }

    /** The cart's currency, or the default locale's when the cart has none. */
    public final String getCurrencyCode() {
        if (cart != null && cart.currency != null) {
            return cart.currency.getCurrencyCode();
        }
        return Currency.getInstance(Locale.getDefault()).getCurrencyCode();
    }

    @Override
    public final void showAddressForm() {
        final String country = getShippingCountry();
        final String currencyCode = getCurrencyCode();

        // Other methods read deliveryPaymentSection (showErrorAndScroll, onInstructionsSelected,
        // refreshCart, onPaymentMethodReady), so its fields depend on this having run.
        deliveryPaymentSection = new DeliveryPaymentSection(this, country, currencyCode, cart, null, addressFormat, contentContainer, addressData, "Review order", true, featureFlags);
        deliveryPaymentSection.bindState(true);
    }

    @Override
    public final void placeOrder(PaymentMethod2 paymentMethod) {
        // Stops before payment when the cart requires delivery instructions and none is chosen;
        // addressData.sessionId holds the instruction set by onInstructionsSelected. The user gets
        // a snackbar, the view scrolls to contentContainer, and the update state ends.
        if (cart.isDeliveryInstructionsRequired() && TextUtils.isEmpty(addressData.sessionId)) {
            DialogHelper.showSnackbarResId(this, R.string.please_choose_delivery_instruction);
            int y = contentContainer.getTop();
            if (scrollView != null) {
                scrollView.smoothScrollBy(0 - scrollView.getScrollX(), y - scrollView.getScrollY());
            }
            onUpdateFinished();
            return;
        }

        // OrderErrorListener later takes the prepared order to processOrder with googlePay false.
        NavigationHelper.runOnView(footerContainer, () -> paymentMethod.startPayment(
                new OrderErrorListener(ReviewOrderActivity.this), ReviewOrderActivity.this));
    }

    @Override
    public final void showVoucherReminder() {
        VoucherCodeManager manager = voucherCodeManager;
        // Runs when the prompt is enabled or the IGNORE_COUPON_SPLIT_VARIANT preference is set,
        // and then only with an active voucher.
        if (manager.isVoucherPromptEnabled() || manager.preferences.getBoolean("IGNORE_COUPON_SPLIT_VARIANT", false)) {
            VoucherCode code = manager.getActiveVoucher();
            if (code != null) {
                // The existing reminder is dismissed before the new popup is stored on the manager
                // as reminderPopup.
                manager.dismissReminder();
                PopupController popupController = new PopupController(this, new CheckoutReminderCloseListener(manager, code));
                manager.reminderPopup = popupController;
                popupController.body = code.getBodyCheckoutApply();
                popupController.ctaText = code.getCheckoutCtaCopy();
                popupController.onCtaClick = () -> refreshOrderStatus();
                // Its action applies the voucher to this screen's order (ActionClickListener 18).
                popupController.popupOptions = new CallbackDispatcher(this, 0);
                // The popup shows one second later on the main thread, while the show event below
                // is logged right away.
                new Handler(Looper.getMainLooper()).postDelayed(() -> popupController.show(), 1000L);
                manager.logVoucherEvent(EventName.CAMPAIGN_VOUCHER_CODE_CHECKOUT_REMINDER_SHOW, code, null, null);
            }
        }
    }

    @Override
    public final void onOrderPlaced(final String note) {
        // Passes the purchaseOrder field and cartId, with the given note in the position where
        // PurchaseOrderCallback passes the order's id.
        AuthActivityHelper.startCheckout(ReviewOrderActivity.this, cart, purchaseOrder, purchaseOrder2,
                paymentMethodAdapter.getSelectedItem(),
                cartId, addressData, addressFormat,
                note, false, false);
    }

    @Override
    public final CartBackend getCart() {
        return cart;
    }

    @Override
    public final int getLayoutId() {
        RemoteConfigManager2 remoteConfig = RemoteConfigManager2.getInstance();
        long withLatestDate = remoteConfig.getLong("checkout_overview_change_address");

        // Only a remote value of exactly 1 selects the reorder layout; any other number gives the
        // standard one.
        if (withLatestDate == 1L) {
            return R.layout.content_order_summary_tweak_reorder;
        } else {
            return R.layout.content_order_summary;
        }
    }

    @Override
    public final void onPaymentMethodReady() {
        // The confirmation screen opens only when address_speed_bump is "on", a positive cooldown
        // in minutes is set, and more time than that has passed since the stored last-open time.
        if ("on".equals(config.getString("address_speed_bump"))) {
            final Integer cooldownMinutes = config.getIntOr(0, "address_speed_bump_cooldown");
            final Long cooldown;
            if (cooldownMinutes != null && cooldownMinutes > 0) {
                // For example, 30 minutes becomes 1,800,000 ms. With no stored time, the default 0
                // makes the elapsed time the whole current epoch time, so the check passes.
                cooldown = TimeUnit.MINUTES.toMillis(cooldownMinutes);
            } else {
                cooldown = null;
            }
            if (cooldown != null && ((System.currentTimeMillis() - preferences.getLong("LAST_TIME_WHEN_FINAL_DELIVERY_ADDRESS_CONFIRMATION_WAS_OPENED_IN_MILLIS", 0L)) > cooldown)) {
                final Intent intent = new Intent(this, FinalDeliveryAddressConfirmationActivity.class);
                if (deliveryPaymentSection != null) {
                    intent.putExtra("ARG_DISPLAY_ADDRESS", deliveryPaymentSection.getShippingAddressText());
                }
                // True only with addressData present, an empty token, and a prefill in the address
                // format.
                intent.putExtra("ARG_HAS_USER_PREFILL", (addressData != null) && TextUtils.isEmpty(addressData.token) && CheckoutAnalytics.hasPrefill(addressFormat));
                intent.putExtra("ARG_PREFILL_PROPERTY", CheckoutAnalytics.getPrefillProperty(addressFormat));
                // Request 1010 has no case in onActivityResult, so its result only reaches the
                // superclass.
                startActivityForResult(intent, 1010);
            }
        }
    }

    @Override
    public final void onCartUpdated(CartBackend cartBackend) {
        // Saves first because refreshCart re-reads the cart from the repository; the summary
        // controller then gets the object passed in.
        CartRepository.saveCart(cartBackend);
        refreshCart();
        orderSummaryView.cart = cartBackend;
        ShippingOptionAdapter adapter = shippingOptionsAdapter.shippingOptionsAdapter;
        if (adapter != null) {
            int size = adapter.carrierServices.size();
            // Logs one event per carrier option, with its index as position_of_option. A missing
            // service or name logs an empty string, and missing prices or dates log null.
            for (int i = 0; i < size; i++) {
                CarrierService service = CollectionsKt.getOrNull(adapter.carrierServices, i);
                BigDecimal shippingPrice = service != null && service.cart_total != null ? service.cart_total.shipping_amount : null;

                CartTracking.logCartEvent(adapter.cart, EventName.CHECKOUT_REVIEW_ORDER_SCREEN,
                        "carrier_display_name", service != null && service.carrierDisplayName != null ? service.carrierDisplayName : "",
                        "shipping_price", shippingPrice,
                        "shipping_option", service != null && service.service_type != null ? service.service_type : "",
                        "estimated_delivery_time_min_hours", h2_2.C(service != null ? service.promisedDeliveryDateFrom : null),
                        "estimated_delivery_time_max_hours", h2_2.C(service != null ? service.promisedDeliveryDateTo : null),
                        "position_of_option", i, "interaction_count",
                        adapter.interactionCount);
            }

            // The count rises after the loop, so all events of one update share the old count. For
            // example, three options with count 0 each log 0 and leave the count at 1.
            if (!adapter.carrierServices.isEmpty()) {
                adapter.interactionCount++;
            }
        }
    }


    @Override
    public final void onOrderReady(PurchaseOrderBody body) {
        // Unlike the OrderErrorListener path, this skips processOrder and sends the body straight
        // to placeOrder with the cart id.
        purchaseOrder = body;
        placeOrder(cart.id, body);
    }

    @Override
    public final void onInstructionsSelected(String selectedInstruction) {
        // sessionId is what the guards in placeOrder and refreshFooter check, and what
        // placeOrder(long, body) copies into shipping_instructions. deliveryPaymentSection must
        // exist for the text update.
        addressData.sessionId = selectedInstruction;
        deliveryPaymentSection.instructionsField.getEditText().setText(selectedInstruction);
    }


    public final void placeOrder(final long orderId, final PurchaseOrderBody body) {
        // Overwrites any instruction in the body with the current selection, even when that is
        // null.
        body.shipping_instructions = addressData.sessionId;
        // A missing shipping email comes from the payment address's email entry, else from
        // addressData.preferences. If neither map exists it stays null.
        if (body.shipping.email == null) {
            if (body.payment.fullAddress != null) {
                body.shipping.email = body.payment.fullAddress.get("email");
            } else if (addressData.preferences != null) {
                body.shipping.email = addressData.preferences.get("email");
            }
        }
        // Unlike processOrder, the fallback here is preferences only; attributes are not used.
        if (body.shipping.fullAddress == null) {
            body.shipping.fullAddress = addressData.preferences;
        }
        // Starts the update state; PurchaseOrderCallback ends it in both of its callbacks.
        onUpdateStarted();

        apiService.checkoutCart(orderId, body, CartContext.CHECKOUT).enqueue(new PurchaseOrderCallback(orderId, this, body));
    }

    public final void updateCartShipping(String carrierservicesystemid, String pickup_provider_location_id) {
        onUpdateStarted();
        // The local cart shadows the field. Its coupon code, country, state, ice pack and zip are
        // kept, and only the carrier id and pickup location id change; the pickup id is null
        // outside the relay path.
        CartBackend cart = CartRepository.getCart(cartId);
        PutCartBody putCartBody = new PutCartBody(cart.coupon_discount != null ? cart.coupon_discount.code : null, cart.shipping_country, cart.shipping_state, cart.ice_pack,
                cart.shipping_zip, carrierservicesystemid, pickup_provider_location_id);
        apiService.updateCart(cartId, putCartBody, CartRepository.getCartContext(), null).enqueue(new Callback<CartBackend>() {
            @Override
            public void onResponse(Call<CartBackend> call, Response<CartBackend> response) {
                if (response.isSuccessful()) {
                    onCartUpdated(response.body());
                } else {
                    handleError(response);
                }
                // The update state ends after either success or error handling, and also in
                // onFailure.
                onUpdateFinished();
            }

            @Override
            public void onFailure(Call<CartBackend> call, Throwable t) {
                handleError(null);
                onUpdateFinished();
            }

            private void handleError(Response<?> response) {
                // restore the last known shipping options
                shippingOptionsAdapter.updateAdapters();
                // Shows the parsed message when there is one; otherwise the generic oops text.
                final ErrorResponse errorResponse = ErrorParser.parseError(response);
                showErrorDialog((errorResponse != null && errorResponse.getError() != null) ? errorResponse.getError().getMessage() : getString(R.string.oops_error));
            }
        });
    }

    @Override
    public final void onCarrierSelected(CarrierService carrierService) {
        selectedCarrierService = carrierService;
        // Relay carriers need a pickup point first. The picker gets the cart's current location
        // (if any), the merchant id and the carrier id, and its result under 1009 performs the
        // cart update. Other types update the cart immediately with no pickup location.
        if (CarrierHelper.ShippingType.RELAY.equals(CarrierHelper.getShippingType(carrierService))) {
            final Intent intent = new Intent(ReviewOrderActivity.this, LocationPickerActivity.class);
            PickupLocation pickup_location_details = cart.pickup_location_details;
            if (pickup_location_details != null) {
                Location location = pickup_location_details.location;
                if (location != null) {
                    intent.putExtra("location", location);
                }
            }
            intent.putExtra("merchant_id", cart.merchant_id);
            intent.putExtra("carrier_service_system_id", carrierService.carrierServiceSystemId);
            startActivityForResult(intent, 1009);
        } else {
            updateCartShipping(carrierService.carrierServiceSystemId, null);
        }
    }


    @Override
    public final void refreshOrderStatus() {
        NavigationHelper.runOnView(footerContainer, () -> refreshPaymentMethods());
    }


    public final String getPrefillValue(String key) {

        String prefillValue = null;
        // The address data's attributes take priority whenever that map exists, even without the
        // key: then null is returned and the address format's prefill is not consulted. For
        // example, attributes {} with prefill {country=nl} gives null for "country".
        if (addressData != null && addressData.attributes != null) {
            return addressData.attributes.containsKey(key) ? addressData.attributes.get(key) : prefillValue;
        } else if (addressFormat != null && addressFormat.prefill != null && addressFormat.prefill.getShipping() != null && addressFormat.prefill.getShipping().address != null) {
            if (addressFormat.prefill.getShipping().address.containsKey(key)) {
                return addressFormat.prefill.getShipping().address.get(key);
            }
        }
        return prefillValue;
    }


    @Override
    public final void updateOrderTotal() {
        if (cart != null) {
            // Saves carrier settings and logs the review screen event. isRelayable is true as soon
            // as any carrier detail is of relay type.
            boolean isRelayable = false;
            if (cart.carrier_service_details != null) {
                CarrierHelper.saveCarrierSettings(cart.id, pickupLocationsEnabled);
                for (CarrierService service : cart.carrier_service_details) {
                    if (CarrierHelper.ShippingType.RELAY.equals(CarrierHelper.getShippingType(service))) {
                        isRelayable = true;
                        break;
                    }
                }
            }
            CartTracking.logCartEvent(cart, EventName.CHECKOUT_FLOW_SHOW_REVIEW_ORDER_SCREEN, "Google Pay enabled", googlePayEnabled,
                    "Cart total", cart.total_amount,
                    "Cart shipping", cart.shipping_amount, "Existing customer", AuthActivityHelper.isExistingCustomer(), "Prefill", CheckoutAnalytics.getPrefillProperty(addressFormat), "Pickup locations", isRelayable);
        }
    }

    /**
     * Both update hooks lock on the activity, so a start and a finish from different callbacks do
     * not overlap.
     */
    @Override
    public final synchronized void onUpdateStarted() {
        super.onUpdateStarted();
    }

    @Override
    public final synchronized void onUpdateFinished() {
        super.onUpdateFinished();
    }

    @Override
    public final synchronized void onPrepared(PaymentMethod2 paymentMethod, boolean b2) {
        super.onPrepared(paymentMethod, b2);
        ReviewCallbacks callbacks = new EmptyReviewCallbacks();
        // The address format is requested for the prefilled country, lowercased. With no prefilled
        // country nothing is requested; without network a snackbar shows and no update state
        // starts.
        final String country = getPrefillValue("country");
        if (!TextUtils.isEmpty(country)) {
            if (NetworkUtils.isNetworkAvailable()) {
                onUpdateStarted();
                CartRepository.fetchAddressFormat(this, new CartUpdateCallback(callbacks, ReviewOrderActivity.this, country), country.toLowerCase());
            } else {
                DialogHelper.showSnackbar(this, getString(R.string.no_internet_connection));
            }
        }
    }

    @Override
    public final void onGooglePayClicked() {
        CartTracking.logCartEvent(cart, EventName.CHECKOUT_FLOW_BUTTON_ANDROID_PAY);
    }

    @Override
    public final void onContinueClicked() {
        // The delivery address and the payment are asked for the cart, as the club's summary asks
        // them; the result comes back under REQUEST_SHIPPING.
        addressData.paymentMethod = paymentMethodAdapter.getSelectedItem();
        Intent intent = new Intent(this, DeliveryIntermediateActivity.class);
        intent.putExtra("countryCode", getShippingCountry());
        intent.putExtra("CurrencyCode", getCurrencyCode());
        intent.putExtra("ARG_SHOPPING_CART_ID", cartId);
        intent.putExtra("ARG_ADDRESS_INTENT_DATA", addressData);
        intent.putExtra("ARG_LAUNCHED_FROM", "Review order");
        startActivityForResult(intent, CheckoutAnalytics.REQUEST_SHIPPING);
    }

    @Override
    public final void onLoadingChanged(boolean b) {
        CartHelper.updateCart2(this, this, cart, b, true);
    }

    @Override
    public final void setupViews() {
        googlePayStub.setLayoutResource(R.layout.buy_with_googlepay_button);
    }

    @Override
    public final void refreshFooter() {
        // Same delivery-instruction guard as placeOrder; the superclass refreshes the footer only
        // when it passes.
        if (cart.isDeliveryInstructionsRequired() && TextUtils.isEmpty(addressData.sessionId)) {
            DialogHelper.showSnackbarResId(this, R.string.please_choose_delivery_instruction);
            int y = contentContainer.getTop();
            if (scrollView != null) {
                scrollView.smoothScrollBy(0 - scrollView.getScrollX(), y - scrollView.getScrollY());
            }
            onUpdateFinished();
            return;
        }
        super.refreshFooter();
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        // Every case, handled or not, ends in the superclass call below the switch.
        switch (i) {
            case 1009:
                // Pickup location response.
                if (i2 == Activity.RESULT_OK && intent != null) {
                    if (intent.hasExtra("pickup_location")) {
                        final PickupLocation pickupLocation = (PickupLocation) intent.getSerializableExtra("pickup_location");
                        if (selectedCarrierService != null && pickupLocation != null) {
                            updateCartShipping(selectedCarrierService.carrierServiceSystemId, pickupLocation.id);
                        }

                    }
                }
                break;
            case 1000:
                // Request 1000 does not check the result code; any option returned under
                // ARG_SELECTED_OPTION becomes the delivery instruction by its name.
                if (intent != null && intent.hasExtra("ARG_SELECTED_OPTION")) {
                    OptionBackend selectedOption = (OptionBackend) intent.getSerializableExtra("ARG_SELECTED_OPTION");
                    if (selectedOption != null) {
                        onInstructionsSelected(selectedOption.name);
                    }
                }
                break;
            case 1006:
                // The ice pack result from onRefresh reloads the cart only when the accepted extra
                // is explicitly true.
                if (i2 == Activity.RESULT_OK && intent != null && intent.hasExtra("ARG_ICE_PACK_ACCEPTED") && intent.getBooleanExtra("ARG_ICE_PACK_ACCEPTED", false)) {
                    onLoadingChanged(true);
                }
                break;
            case 564:
                if (i2 == Activity.RESULT_OK) {
                    CartRepository.getCart(cartId);
                    refreshCart();
                }
                break;
            case AuthActivityHelper.REQUEST_CODE_PAYMENT:
                if (i2 == Activity.RESULT_OK && intent != null) {
                    CartTracking.logCartEvent(cart, EventName.CHECKOUT_FLOW_ANDROID_PAY_SUCCESS);
                }
                break;
            case CheckoutAnalytics.REQUEST_SHIPPING:
            case CheckoutAnalytics.REQUEST_BILLING:
                // When an address result brings a purchase order and the current order has no
                // coupon, the promo views return to their empty state: add button shown, remove
                // button hidden, input cleared.
                if (i2 == Activity.RESULT_OK && intent != null && intent.hasExtra("ARG_ADDRESS_INTENT_DATA")) {
                    if (intent.hasExtra("PURCHASE_ORDER") && purchaseOrder != null && purchaseOrder.coupon_code == null) {
                        orderSummaryView.addPromoCodeButton.setVisibility(View.VISIBLE);
                        orderSummaryView.removeCouponButton.setVisibility(View.GONE);
                        orderSummaryView.promoCodeInput.setText(null);
                    }
                }
                break;
            default:
                break;
        }
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public final void onBackPressed() {
        orderSummaryView.hideKeyboard();
        // While the flag is set, back shows the dialog instead of leaving. The dialog clears the
        // flag, so the next back press, or the dialog's give-feedback button calling this method,
        // leaves the screen.
        if (feedbackRequested) {
            showFeedbackDialog();
        } else {
            CheckoutAnalytics.logBackNavigation("Review order", "", cart);
            super.onBackPressed();
        }
    }

    /**
     * Show the feedback dialog, if we haven't asked already.
     */
    public final void showFeedbackDialog() {
        // Flag and preference are cleared before the dialog shows, so it appears once whichever
        // button is pressed.
        feedbackRequested = false;
        preferences.edit().putBoolean("feedback requested", true).apply();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.tell_us_how_to_improve);
        builder.setMessage(R.string.checkout_feedback_message);
        builder.setNegativeButton(R.string.close, (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton(R.string.give_feedback, (dialog, which) -> {
            dialog.dismiss();
            onBackPressed();
        });
        builder.setOnDismissListener(dialog -> dialog.dismiss());
        builder.setOnCancelListener(dialog -> dialog.dismiss());
        builder.create().show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PurchaseOrderEvent purchaseOrderEvent) throws Throwable {
        final Long orderId = purchaseOrderEvent.orderId;
        // Events without an order id are ignored. Others go to processOrder with googlePay true,
        // which changes the price-change dialog check.
        if (orderId == null) {
            return;
        }
        purchaseOrder = purchaseOrderEvent.body;
        processOrder(orderId, purchaseOrder, true);
    }

    public final void processOrder(final long orderId, final PurchaseOrderBody body, boolean googlePay) {
        // Fills a missing shipping address from addressData.attributes first, then from
        // preferences, and only when addressData exists.
        if (body.shipping.fullAddress == null && addressData != null) {
            if (addressData.attributes != null) {
                body.shipping.fullAddress = addressData.attributes;
            } else if (addressData.preferences != null) {
                body.shipping.fullAddress = addressData.preferences;
            }
        }
        CartRepository.submitPurchaseOrder(ReviewOrderActivity.this, orderId, cart, body, new CartRepository.CheckoutHost() {
            @Override
            public final void onUpdateStarted() {
                ReviewOrderActivity.this.onUpdateStarted();
            }

            @Override
            public final boolean isPriceChangeDialogEnabled() {
                // With googlePay true, the gpay switch at 1 enables the dialog. Otherwise, or when
                // that switch is off, the regular switch decides.
                if (googlePay && config.getIntOr(0, "price_change_gpay_dialog_checkout").intValue() == 1) {
                    return true;
                }
                return config.getIntOr(0, "price_change_regular_dialog_checkout").intValue() == 1;
            }

            @Override
            public final void showError(String codeInvalid) {
                ReviewOrderActivity activity = ReviewOrderActivity.this;
                if (activity != null) {
                    View v = activity.findViewById(android.R.id.content);
                    Snackbar.make(v, codeInvalid, Snackbar.LENGTH_LONG).show();
                }
                onUpdateFinished();
                NestedScrollView scrollView = ReviewOrderActivity.this.scrollView;
                if (scrollView != null) {
                    // Scrolls to the very top, whereas the instruction guards scroll to
                    // contentContainer.
                    scrollView.smoothScrollBy(0 - scrollView.getScrollX(), 0 - scrollView.getScrollY());
                }
            }

            @Override
            public final void onUpdateFinished() {
                ReviewOrderActivity.this.onUpdateFinished();
            }

            @Override
            public final void onCartUpdated(CartBackend cart) {
                ReviewOrderActivity.this.onCartUpdated(cart);
            }

            @Override
            public final void placeOrder(long orderId, PurchaseOrderBody purchaseOrderBody) {
                // The repository continues the flow through this call, which sends the checkout
                // request in placeOrder(long, body).
                ReviewOrderActivity.this.placeOrder(orderId, purchaseOrderBody);
            }
        });

    }

    public final void refreshCart() {
        // Plus state is computed from the cart held before the reload below.
        updatePlusAndStatus();
        cart = CartRepository.getCart(cart.id);
        // A missing or empty cart closes the screen before any binding.
        if (cart == null || cart.items == null || cart.items.isEmpty()) {
            supportFinishAfterTransition();
            return;
        }
        // The summary is bound now, and again with ship_to once the address format arrives; on
        // error the first binding stays.
        orderSummaryView.summaryView.bindCart(cart, false);
        if (cart.currency != null && cart.total_amount != null) {
            totalPriceView.setPrice(cart.total_amount, cart.currency);
        }
        orderSummaryView.updateCouponViews(cart);
        shippingOptionsAdapter.updateAdapters();
        String shipping_country = cart.shipping_country;

        CartRepository.fetchAddressFormat(this, new CartRepository.CartListener() {
            @Override
            public final void onAddressFormat(AddressFormat addressFormat) {
                final ShipTo ship_to = addressFormat != null ? addressFormat.ship_to : null;
                CartHelper.CartSummaryView cartSummary = orderSummaryView.summaryView;
                cartSummary.shipTo = ship_to;
                cartSummary.bindCart(cart, false);
            }

            @Override
            public final void onError(final String countryCode) {
            }
        }, shipping_country);

        // The age-limit notice shows only for a merchant whose country is dk, ignoring case.
        if (cart.merchant != null && cart.merchant.getCountry() != null && "dk".equalsIgnoreCase(cart.merchant.getCountry())) {
            ageLimitView.setVisibility(View.VISIBLE);
        } else {
            ageLimitView.setVisibility(View.GONE);
        }
        // The section, once built, gets the reloaded cart and updates its heading.
        if (deliveryPaymentSection != null) {
            deliveryPaymentSection.cart = cart;
            deliveryPaymentSection.updateHeading();
        }
    }

    public final void updatePlusAndStatus() {
        boolean isSoltatorPlus = false;
        // The banner and option flag need the subscription's currency to match the cart's,
        // ignoring case, and a cart that is not cross-border. A null subscription currency is
        // compared as "" and does not match a currency code.
        if (plusSubscription != null && cart != null && cart.currency != null) {
            String currencyCode = plusSubscription.getCurrencyCode();
            isSoltatorPlus = (currencyCode == null ? "" : currencyCode).equalsIgnoreCase(cart.currency.getCurrencyCode())
                    && !CartHelper.isCrossBorder(cart);
        }
        // Needs the delivery adapter that initialize creates.
        SoltatorPlusBannerAdapter plusBannerAdapter = shippingOptionsAdapter.headerAdapter;
        plusBannerAdapter.setShowBanner(isSoltatorPlus);
        plusBannerAdapter.notifyDataSetChanged();
        ShippingOptionAdapter optionAdapter = shippingOptionsAdapter.shippingOptionsAdapter;
        optionAdapter.isSoltatorPlusCustomer = isSoltatorPlus;
        optionAdapter.refresh();

        // A member is active or still within the paid period
        PlusSubscription subscription = plusSubscription;
        CartHelper.CartSummaryView cartSummary = orderSummaryView.summaryView;
        PlusSubscriptionStatus status = subscription != null ? subscription.getStatus() : null;
        String statusName = status != null ? status.name() : null;
        boolean isPlusMember = false;
        if (StringsKt.equals(statusName, PlusSubscriptionStatus.ACTIVE.name(), true)) {
            isPlusMember = true;
        } else if (subscription != null) {
            Date validUntil = subscription.getValidUntil();
            if (validUntil != null && h2_2.y(new Date(), validUntil, TimeUnit.DAYS) >= 0) {
                isPlusMember = true;
            }
        }
        cartSummary.plusEligible = isPlusMember;
        cartSummary.plusSubscription = subscription;
        // Marked as loaded even when there is no subscription, in which case membership is false.
        orderSummaryView.summaryView.plusStatusLoaded = true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home with the flag set shows the dialog and consumes the event. Otherwise navigation
            // is logged and the superclass handles home.
            if (feedbackRequested) {
                showFeedbackDialog();
                orderSummaryView.hideKeyboard();
                return true;

            }
            CheckoutAnalytics.logBackNavigation("Review order", "", cart);
            orderSummaryView.hideKeyboard();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // PurchaseOrderCallback sets resumedFromPayment after opening the payment page, so
        // returning from it does not reload the cart; any other resume does.
        if (!resumedFromPayment.get()) {
            refreshCart();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-null order is saved, so initialize restores null when none was received.
        if (purchaseOrder2 != null) {
            outState.putSerializable("purchase_order_full", purchaseOrder2);
        }
    }

    @Override
    public final void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getData() != null) {
            Uri data = intent.getData();
            // Redirect URIs with this payment scheme go to the selected method along with the full
            // order. Without a selected method the redirect is dropped and no update state starts.
            if ("vivinopayment2".equals(data.getScheme())) {
                PaymentMethod2 selectedItem = paymentMethodAdapter.getSelectedItem();
                if (selectedItem != null) {
                    onUpdateStarted();
                    selectedItem.handleRedirect(data, purchaseOrder2);
                }
            }
        }
    }

    @Override
    public final void onRefresh() {
        Intent intent = new Intent(this, IcePackInfoActivity.class);
        intent.putExtra("ARG_SHOPPING_CART_ID", cartId);
        // The answer comes back under 1006 in onActivityResult.
        startActivityForResult(intent, 1006);
    }

    @Override
    public final String getShippingCountry() {
        // Falls back to the session's country only when there is no cart.
        return cart != null ? cart.shipping_country : SessionManager.getCountryCode();
    }
}
