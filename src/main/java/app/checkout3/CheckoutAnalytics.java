package app.checkout3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.soltator.checkout.AddDeliveryInstructionsDialogFragment;
import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.checkout.activities.BillingAddressActivity;
import com.soltator.checkout.activities.DeliveryAddressActivity;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.AddressMappingField;
import com.soltator.jsonModels.address.Field;
import com.soltator.jsonModels.address.FieldError;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.TextInputLayoutWithEditText;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.analytics.EventTracker;
import app.campaign2.CartRepository;
import app.net.interceptors.SessionManager;
import checkout.CartState;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The address form of a checkout screen (its values by field key, field errors, the pickers of
 * list fields and the prefill of dependent fields), and the checkout's navigation between the
 * review, address and billing screens with its tracking.
 */
public final class CheckoutAnalytics {

    /** Request codes the review screen reads for the shipping and the billing screen. */
    public static final int REQUEST_SHIPPING = 1003;
    public static final int REQUEST_BILLING = 1004;

    /** When the current checkout flow started. */
    public static long flowStartedAt;

    public final AppCompatActivity activity;
    /** The context the form's messages are shown in. */
    public final Context view;
    public final String countryCode;
    public AddressFormat addressFormat;
    /** The form's values by field key. */
    public final HashMap<String, String> address = new HashMap<>();
    /** The form's inputs by field key. */
    public final HashMap<String, TextInputLayoutWithEditText> inputs = new HashMap<>();

    public CheckoutAnalytics(AppCompatActivity activity, String countryCode, AddressFormat addressFormat) {
        this.activity = activity;
        this.view = activity;
        this.countryCode = countryCode;
        this.addressFormat = addressFormat;
    }

    /** Told by the address screens; nothing is asked of it. */
    public interface AnalyticsListener {
    }

    // ---- the form ----

    public void addInput(String key, TextInputLayoutWithEditText input) {
        inputs.put(key, input);
        String value = address.get(key);
        if (value != null) {
            input.setText(value);
        }
        if (addressFormat != null && addressFormat.fields != null && addressFormat.fields.get(key) != null) {
            Field field = addressFormat.fields.get(key);
            if (input.getEditText() != null) {
                input.getEditText().setOnFocusChangeListener(new FieldFocusListener(this, input, field, key));
            }
        }
    }

    /** Builds one input per field of the format in the container, each one of this form's inputs. */
    public void buildInputs(LinearLayout container, AddressFormat format) {
        addressFormat = format;
        container.removeAllViews();
        inputs.clear();
        if (format.fields == null) {
            return;
        }
        for (Map.Entry<String, Field> entry : format.fields.entrySet()) {
            TextInputLayoutWithEditText input = new TextInputLayoutWithEditText(activity);
            input.setHint(entry.getValue() != null && entry.getValue().title != null ? entry.getValue().title : entry.getKey());
            container.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            addInput(entry.getKey(), input);
        }
    }

    /** The values as entered: typed text first, then values picked from lists. */
    public HashMap<String, String> getValues() {
        HashMap<String, String> values = new HashMap<>(address);
        for (Map.Entry<String, TextInputLayoutWithEditText> entry : inputs.entrySet()) {
            String text = entry.getValue().getText();
            if (text != null) {
                values.put(entry.getKey(), text);
            }
        }
        return values;
    }

    /** The entered address on one line: its non-empty values joined by ", ". */
    public String getDisplayAddress() {
        StringBuilder builder = new StringBuilder();
        for (String value : getValues().values()) {
            if (value != null && !value.trim().isEmpty()) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(value.trim());
            }
        }
        return builder.toString();
    }

    public void setValue(String key, String value) {
        address.put(key, value);
        TextInputLayoutWithEditText input = inputs.get(key);
        if (input != null) {
            input.setText(value);
            input.setError(null);
        }
    }

    public String selectedValue(String key) {
        return address.get(key);
    }

    /**
     * Fills the fields that depend on the given one (a postcode gives a city, ...): the form's
     * non-empty values, with the one just left, go to the server, whose answer is written back.
     */
    public void prefillFields(String fieldName, String value, final boolean overwrite) {
        HashMap<String, String> fields = new HashMap<>();
        for (Map.Entry<String, String> entry : getValues().entrySet()) {
            if (entry.getKey() != null && !TextUtils.isEmpty(entry.getValue())) {
                fields.put(entry.getKey(), entry.getValue());
            }
        }
        fields.put(fieldName, value);
        SessionManager.getInstance().getRestService().getFieldsForPrefill(countryCode, fields).enqueue(new Callback<Map<String, String>>() {
            @Override
            public void onResponse(Call<Map<String, String>> call, Response<Map<String, String>> response) {
                Map<String, String> prefill = response.body();
                if (!response.isSuccessful() || prefill == null) {
                    return;
                }
                for (Map.Entry<String, String> entry : prefill.entrySet()) {
                    if (overwrite || TextUtils.isEmpty(getValues().get(entry.getKey()))) {
                        setValue(entry.getKey(), entry.getValue());
                    }
                }
            }

            @Override
            public void onFailure(Call<Map<String, String>> call, Throwable t) {
            }
        });
    }

    /** Shows the server's field errors on the form; without errors the address is taken. */
    public static void onSaveFinished(CheckoutAnalytics presenter, List<FieldError> errors, Long addressId, HashMap<String, String> address, String section) {
        if (errors != null) {
            for (FieldError error : errors) {
                TextInputLayoutWithEditText input = presenter.inputs.get(error.field);
                if (input != null) {
                    showFieldError(presenter.view, input, error.message);
                }
            }
            logAddressError(section, "Save", errors.isEmpty() ? "" : errors.get(0).message);
            return;
        }
        trackNavigation(section, "Review order", null);
    }

    public static void showFieldError(Context context, TextInputLayout input, String message) {
        input.setErrorEnabled(true);
        input.setError(message);
        input.requestFocus();
    }

    public static void showError(Context context, TextInputLayout input, String message) {
        showFieldError(context, input, message);
    }

    // ---- the address format ----

    /** The field key the format uses for a kind of address line. */
    public static String getFieldKey(AddressFormat format, AddressMappingField mapping) {
        if (format != null && format.fields != null) {
            for (Map.Entry<String, Field> entry : format.fields.entrySet()) {
                if (entry.getValue() != null && entry.getValue().mapping == mapping) {
                    return entry.getKey();
                }
            }
        }
        switch (mapping) {
            case COUNTRY_CODE:
                return "country";
            case POSTAL_CODE:
                return "zip";
            case EMAIL_ADDRESS:
                return "email";
            case PHONE_NUMBER:
                return "phone";
            default:
                return mapping.name().toLowerCase();
        }
    }

    public static boolean hasAddressFormat(AddressFormat format) {
        return format != null && format.fields != null && !format.fields.isEmpty();
    }

    public static boolean hasPrefill(AddressFormat format) {
        return format != null && format.prefill != null && format.prefill.getShipping() != null
                && format.prefill.getShipping().address != null && !format.prefill.getShipping().address.isEmpty();
    }

    /** "Full" with a shipping address and a saved card, "Partial-Shipping" with the address only. */
    public static String getPrefillProperty(AddressFormat format) {
        if (!hasPrefill(format)) {
            return "None";
        }
        return format.prefill.getBilling() != null && format.prefill.getBilling().customer != null ? "Full" : "Partial-Shipping";
    }

    /** The format asks for a state or a postcode, so the cart's address must be sent again. */
    public static boolean requiresAddressUpdate(AddressFormat format) {
        return format != null && format.ship_to != null && (format.ship_to.state_required || format.ship_to.zip_required);
    }

    // ---- navigation ----

    private static Intent addressIntent(Activity activity, Class<?> screen, String countryCode, String currencyCode, Long cartId, Long clubId, CartState addressData, String launchedFrom) {
        Intent intent = new Intent(activity, screen);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("CurrencyCode", currencyCode);
        if (cartId != null) {
            intent.putExtra("ARG_SHOPPING_CART_ID", cartId.longValue());
        }
        if (clubId != null) {
            intent.putExtra("wine_club_id", clubId.longValue());
        }
        if (addressData != null) {
            intent.putExtra("ARG_ADDRESS_INTENT_DATA", addressData);
        }
        intent.putExtra("ARG_LAUNCHED_FROM", launchedFrom);
        return intent;
    }

    /** Opens the billing screen; its result comes back under REQUEST_BILLING. */
    public static void openBillingInfo(AppCompatActivity activity, String countryCode, String currencyCode, Long cartId, CartState addressData, String launchedFrom, boolean paymentIssue) {
        Intent intent = addressIntent(activity, BillingAddressActivity.class, countryCode, currencyCode, cartId, null, addressData, launchedFrom);
        intent.putExtra("payment_issue", paymentIssue);
        activity.startActivityForResult(intent, REQUEST_BILLING);
    }

    /** Opens the address search for the shipping address; its result comes back under REQUEST_SHIPPING. */
    public static void openShippingInfo(AppCompatActivity activity, String countryCode, String currencyCode, Long cartId, Long clubId, CartState addressData, Map<String, String> fields, String launchedFrom, boolean returnAddress) {
        Intent intent = addressIntent(activity, AddressFinderActivity.class, countryCode, currencyCode, cartId, clubId, addressData, launchedFrom);
        // The finder service of the country's address format, as the address format was loaded.
        AddressFormat format = CartRepository.formats.get(countryCode);
        intent.putExtra("ARG_ADDRESS_FORMAT_AUTOCOMPLETE", format != null ? format.autocomplete : null);
        intent.putExtra("return_address", returnAddress);
        activity.startActivityForResult(intent, REQUEST_SHIPPING);
    }

    public static void startCheckout(AppCompatActivity activity, String countryCode, String currencyCode, Long cartId, Long clubId, CartState addressData, Map<String, String> fields, String launchedFrom, boolean returnAddress) {
        openShippingInfo(activity, countryCode, currencyCode, cartId, clubId, addressData, fields, launchedFrom, returnAddress);
    }

    /** From the address search to the delivery address form, filled with the address found. */
    public static void trackAddressFinder(Activity activity, String countryCode, String currencyCode, Long cartId, Long clubId, CartState addressData, Map<String, String> fields, String launchedFrom, boolean returnAddress) {
        Intent intent = addressIntent(activity, DeliveryAddressActivity.class, countryCode, currencyCode, cartId, clubId, addressData, launchedFrom);
        if (fields != null) {
            intent.putExtra("ARG_ADDRESS_FIELDS", new HashMap<>(fields));
        }
        intent.putExtra("return_address", returnAddress);
        activity.startActivityForResult(intent, REQUEST_SHIPPING);
    }

    /** Lets the user edit the delivery instructions in a dialog. */
    public static void saveDeliveryInstructions(AppCompatActivity activity, String text) {
        AddDeliveryInstructionsDialogFragment.show(activity, null, text);
    }

    /** Asks for the free text of the "other" delivery instruction. */
    public static void showOtherOptionInput(AppCompatActivity activity, String optionName) {
        AddDeliveryInstructionsDialogFragment.show(activity, optionName, null);
    }

    // ---- tracking ----

    public static void markFlowStart() {
        flowStartedAt = System.currentTimeMillis();
    }

    public static void init() {
        if (flowStartedAt == 0L) {
            markFlowStart();
        }
    }

    public static void trackScreenOpened() {
        EventTracker.getInstance().trackEvent(EventTracker.EventName.CHECKOUT_ADDRESS_CONFIRMATION_SHOW);
    }

    public static void logScreenShown() {
        EventTracker.getInstance().trackEvent(EventTracker.EventName.SOLTATOR_CHECKOUT_ADDRESS_FINDER_SHOW);
    }

    public static void trackNavigation(String from, String to, CartBackend cart) {
        CartTracking.logCartEvent(cart, EventTracker.EventName.CHECKOUT_FLOW_BUTTON_NEXT, "From", from, "To", to);
    }

    public static void trackCheckoutAction(String from, String to, CartBackend cart) {
        trackNavigation(from, to, cart);
    }

    public static void trackCartAction(String from, String to, CartBackend cart) {
        trackNavigation(from, to, cart);
    }

    public static void trackEditPressed(String from, String to, CartBackend cart) {
        trackNavigation(from, to, cart);
    }

    public static void trackBackNavigation(String from, String to, CartBackend cart) {
        CartTracking.logCartEvent(cart, EventTracker.EventName.CHECKOUT_FLOW_BUTTON_BACK, "From", from, "To", to != null ? to : "");
    }

    public static void logBackNavigation(String from, String to, CartBackend cart) {
        trackBackNavigation(from, to, cart);
    }

    public static void logBack(String from, String to, CartBackend cart) {
        trackBackNavigation(from, to, cart);
    }

    public static void trackBackPressed(String from, String to, CartBackend cart) {
        trackBackNavigation(from, to, cart);
    }

    public static void logAddressError(String category, String label, String message) {
        EventTracker.getInstance().trackEvent(EventTracker.EventName.SOLTATOR_CHECKOUT_SHIPPING_VALIDATION_SHOW, "Category", category, "Label", label, "Message", message != null ? message : "");
    }

    /**
     * The text shown for a prefilled field: for a field picked from a list (entries map a code to
     * its name), the name of the prefilled code; otherwise the prefilled value itself.
     */
    public static String getFieldText(AddressFormat format, String fieldName, Map<String, String> prefill) {
        String value = prefill != null ? prefill.get(fieldName) : null;
        Field field = format != null && format.fields != null ? format.fields.get(fieldName) : null;
        if (value != null && field != null && field.list != null && field.list.entries != null) {
            for (HashMap<String, String> entry : field.list.entries) {
                if (entry != null && entry.containsKey(value)) {
                    return entry.get(value);
                }
            }
        }
        return value;
    }

    /** Opens the delivery address form of a wine club subscription, filled with its shipping address. */
    public static void openDeliveryOptions(AppCompatActivity activity, long clubId, IxdaTixSubscriptionInfo subscriptionInfo) {
        logOptionChange(activity, subscriptionInfo, false);
        trackAddressFinder(activity, SessionManager.getCountryCode(), subscriptionCurrency(subscriptionInfo), null, clubId, null,
                subscriptionInfo != null ? subscriptionInfo.shippingAddress : null, "Wine club", false);
    }

    /** Opens the billing screen for a wine club subscription's payment details. */
    public static void openPaymentOptions(AppCompatActivity activity, IxdaTixSubscriptionInfo subscriptionInfo, boolean paymentIssue) {
        openBillingInfo(activity, SessionManager.getCountryCode(), subscriptionCurrency(subscriptionInfo), null, null, "Wine club", paymentIssue);
    }

    private static String subscriptionCurrency(IxdaTixSubscriptionInfo subscriptionInfo) {
        return subscriptionInfo != null && subscriptionInfo.selectedOption != null && subscriptionInfo.selectedOption.currencyCode != null
                ? subscriptionInfo.selectedOption.currencyCode.getCurrencyCode() : null;
    }

    /** A wine club subscription's delivery option was changed or looked at. */
    public static void logOptionChange(Activity activity, IxdaTixSubscriptionInfo subscriptionInfo, boolean changed) {
        EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_CLUB_MANAGEMENT_ACTION, "Action", changed ? "Change option" : "Delivery options",
                "Option", subscriptionInfo != null && subscriptionInfo.selectedOption != null ? (Serializable) String.valueOf(subscriptionInfo.selectedOption.position) : "");
    }
}
