/*
 * Offers Google Pay in checkout through static helpers. A single readiness check sends the
 * payments client's answer to one of two tasks, and the login, availability and launch helpers all
 * funnel into it. buildAuthParams builds the JSON payment request with a Stripe gateway token, and
 * startAuth opens the sheet for it. After the order, logCheckoutSuccess marks the customer as
 * existing, and startCheckout clears the cart and hands the order to the confirmation screen.
 * State is only static: the singleton and the existing-customer flag.
 */
package app.checkout3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseGooglePayActivity;
import com.soltator.checkout.activities.OrderConfirmationActivity;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.vivinomodels.CartBackend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.Currency;

import app.analytics.EventTracker;
import app.campaign2.CartRepository;
import checkout.CartState;
import checkout2.PaymentMethod2;

/**
 * Google Pay in the checkout: whether it can be offered (country and readiness of the payments
 * client), the payment request, and what follows a placed order. Payment results come back to
 * the activity under request code 4456.
 */
public final class AuthActivityHelper {

    /**
     * The only instance; create and getInstance both return it. The class keeps only static
     * fields, so its instance methods act like the static ones.
     */
    public static final AuthActivityHelper INSTANCE = new AuthActivityHelper();

    /** Request code of the Google Pay payment sheet. */
    public static final int REQUEST_CODE_PAYMENT = 4456;

    /** Set after the first order was placed in this session. */
    public static boolean existingCustomer;

    public interface ResultCallback {
        void onSuccess();

        void onFailure();
    }

    public interface AuthCallback {
        void onSuccess();

        void onFailure();
    }

    public interface AvailabilityCallback {
        void onSuccess();

        void onFailure();
    }

    public static AuthActivityHelper create() {
        return INSTANCE;
    }

    public static AuthActivityHelper getInstance() {
        return INSTANCE;
    }

    // ---- where Google Pay may be offered ----

    public static boolean isSupported(String countryCode) {
        // Any non-empty code is accepted and null or "" is refused; isSupportedCountry and
        // isLoggedIn return this same answer, so "US" passes all three.
        return countryCode != null && !countryCode.isEmpty();
    }

    public static boolean isSupportedCountry(String countryCode) {
        return isSupported(countryCode);
    }

    public static boolean isLoggedIn(String countryCode) {
        return isSupported(countryCode);
    }

    public static boolean isExistingCustomer() {
        // The flag is static, so once logCheckoutSuccess has run it stays true for the rest of the
        // process.
        return existingCustomer;
    }

    // ---- readiness of the payments client ----

    private static JSONObject cardPaymentMethod() throws JSONException {
        // A new object is built on each call, so buildAuthParams can add tokenization to its copy
        // without touching the readiness request.
        JSONObject parameters = new JSONObject();
        parameters.put("allowedAuthMethods", new JSONArray().put("PAN_ONLY").put("CRYPTOGRAM_3DS"));
        parameters.put("allowedCardNetworks", new JSONArray().put("AMEX").put("MASTERCARD").put("VISA"));
        JSONObject method = new JSONObject();
        method.put("type", "CARD");
        method.put("parameters", parameters);
        return method;
    }

    /**
     * Runs exactly one of the two tasks. ready runs only when the client task succeeds and answers
     * true.
     */
    private static void isReadyToPay(Context context, final Runnable ready, final Runnable notReady) {
        Task<Boolean> task;
        try {
            JSONObject request = new JSONObject();
            request.put("apiVersion", 2);
            request.put("apiVersionMinor", 0);
            request.put("allowedPaymentMethods", new JSONArray().put(cardPaymentMethod()));
            task = Wallet.getPaymentsClient(context).isReadyToPay(IsReadyToPayRequest.fromJson(request.toString()));
        } catch (JSONException e) {
            // A request that cannot be built runs notReady at once on the calling thread, and the
            // client is never asked.
            notReady.run();
            return;
        }
        task.addOnCompleteListener(result -> {
            // A failed task, a false answer and a null answer all count as not ready;
            // Boolean.TRUE.equals covers the null case.
            if (result.isSuccessful() && Boolean.TRUE.equals(result.getResult())) {
                ready.run();
            } else {
                notReady.run();
            }
        });
    }

    /**
     * launch, checkAuth, authenticate and checkAvailability each map the readiness answer straight
     * onto their callback's onSuccess or onFailure.
     */
    public static void launch(Activity activity, ResultCallback callback) {
        isReadyToPay(activity, callback::onSuccess, callback::onFailure);
    }

    public void checkAuth(Activity activity, AuthCallback callback) {
        isReadyToPay(activity, callback::onSuccess, callback::onFailure);
    }

    public void authenticate(Activity activity, AuthCallback callback) {
        checkAuth(activity, callback);
    }

    public void checkAvailability(Activity activity, AvailabilityCallback callback) {
        isReadyToPay(activity, callback::onSuccess, callback::onFailure);
    }

    /** Checks readiness for the country; the callback, when given, hears the answer. */
    public static void checkLogin(Activity activity, String countryCode, ResultCallback callback) {
        // An unsupported country fails at once without asking the payments client. A null callback
        // is allowed on every path, and then nothing is reported.
        if (!isSupported(countryCode)) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        isReadyToPay(activity, () -> {
            if (callback != null) {
                callback.onSuccess();
            }
        }, () -> {
            if (callback != null) {
                callback.onFailure();
            }
        });
    }

    // ---- the payment request ----

    /** The Google Pay request for an amount, tokenized for Stripe with the publishable key. */
    public static JSONObject buildAuthParams(BigDecimal total, Currency currency, String merchantName, String stripeKey) throws JSONException {
        // The card method gets a Stripe gateway tokenization, so the payment data returned by the
        // sheet carries a Stripe token for the given publishable key and the pinned API version.
        JSONObject tokenization = new JSONObject();
        tokenization.put("type", "PAYMENT_GATEWAY");
        tokenization.put("parameters", new JSONObject()
                .put("gateway", "stripe")
                .put("stripe:version", "2020-08-27")
                .put("stripe:publishableKey", stripeKey));
        JSONObject method = cardPaymentMethod();
        method.put("tokenizationSpecification", tokenization);
        JSONObject transaction = new JSONObject();
        transaction.put("totalPriceStatus", "FINAL");
        // toPlainString keeps exponent notation out of the amount: 1E+2 is sent as "100" and 12.50
        // as "12.50". A null total is sent as "0" and a null currency as USD.
        transaction.put("totalPrice", total != null ? total.toPlainString() : "0");
        transaction.put("currencyCode", currency != null ? currency.getCurrencyCode() : "USD");
        JSONObject request = new JSONObject();
        request.put("apiVersion", 2);
        request.put("apiVersionMinor", 0);
        request.put("allowedPaymentMethods", new JSONArray().put(method));
        request.put("transactionInfo", transaction);
        request.put("merchantInfo", new JSONObject().put("merchantName", merchantName));
        return request;
    }

    public static JSONObject createGooglePayRequest(BigDecimal price, Currency currency, String merchantName, String stripeKey) throws JSONException {
        return buildAuthParams(price, currency, merchantName, stripeKey);
    }

    /** Opens the Google Pay sheet; its result comes to the activity under REQUEST_CODE_PAYMENT. */
    public static void startAuth(Activity activity, JSONObject request) {
        PaymentsClient client = Wallet.getPaymentsClient(activity);
        Task<PaymentData> task = client.loadPaymentData(PaymentDataRequest.fromJson(request.toString()));
        // resolveTask shows the sheet when needed and delivers its outcome to the activity's
        // onActivityResult under request code 4456, so that activity has to handle it.
        AutoResolveHelper.resolveTask(task, activity, REQUEST_CODE_PAYMENT);
    }

    public static void startGooglePay(Activity activity, JSONObject request) {
        startAuth(activity, request);
    }

    /** Opens the sheet for the country when Google Pay is ready there; the task runs after it. */
    public static void launchGooglePay(Activity activity, String countryCode, Runnable then) {
        // A null activity or an unsupported country returns without any callback. When the client
        // is not ready, the empty task runs, so then runs only when Google Pay is ready and
        // nothing is reported otherwise.
        if (activity == null || !isSupported(countryCode)) {
            return;
        }
        isReadyToPay(activity, then, () -> {
        });
    }

    // ---- after the order ----

    public static void logCheckoutSuccess(CartBackend cart, boolean googlePay) {
        // The session is marked as an existing customer before the place-order event is logged
        // with the Google Pay label and flag.
        existingCustomer = true;
        CartTracking.logCartEvent(cart, EventTracker.EventName.CHECKOUT_FLOW_BUTTON_PLACE_ORDER, "Google Pay", googlePay);
    }

    /**
     * The order is placed: the cart leaves the cache and the order confirmation opens with the
     * order, the cart and the addresses used.
     */
    public static void startCheckout(Activity activity, CartBackend cart, PurchaseOrderBody body, PurchaseOrderFull order, PaymentMethod2 paymentMethod, long cartId, CartState addressData, AddressFormat addressFormat, String purchaseId, boolean googlePay, boolean hideDeliveryInstructions) {
        // The flag is set, and the body is handed to the cart's storeDeliveryInstructions before
        // the cart leaves the cache. The cart object still goes to the confirmation screen as an
        // extra.
        CartRepository.orderPlaced = true;
        if (cart != null && body != null) {
            cart.storeDeliveryInstructions(body);
        }
        CartRepository.removeCart(cartId);
        Intent intent = new Intent(activity, OrderConfirmationActivity.class);
        intent.putExtra("purchase_order_full", order);
        intent.putExtra("ARG_SHOPPING_CART_ID", cartId);
        if (cart != null) {
            intent.putExtra("ARG_CART_BACKEND", cart);
        }
        if (addressData != null) {
            intent.putExtra("ARG_ADDRESS_INTENT_DATA", addressData);
        }
        if (addressFormat != null) {
            intent.putExtra("ARG_ADDRESS_FORMAT_AUTOCOMPLETE", addressFormat);
        }
        // The cart, address data and format extras are only added when non-null, so a missing one
        // is simply absent from the intent. The hide flag is always added.
        intent.putExtra("ARG_HIDE_DELIVERY_INSTRUCTIONS", hideDeliveryInstructions);
        activity.startActivity(intent);
        // The confirmation screen is started first. RESULT_OK then goes to whichever screen
        // started this one, and this screen closes.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /** Back from a payment page without an answer: the order status is asked again. */
    public static void handlePaymentReturn(BaseGooglePayActivity activity) {
        // Clears the activity's waiting-for-return flag first and then hides the loading
        // indicator.
        activity.awaitingPaymentReturn.set(false);
        activity.hideLoading();
    }

}
