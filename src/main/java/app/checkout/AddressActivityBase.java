/*
 * Reads the country code, cart id, earlier address and found fields from the intent, prefills the
 * form model with them, then fetches the country's address format and builds the inputs once it
 * arrives. On continue, required fields are checked and the values and instructions are written
 * into addressData. That address is either returned to the caller or carried into the billing
 * step, whose result onActivityResult passes back. The binding and form are created in onCreate
 * and used by every later step.
 */
package app.checkout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.soltator.activities.BaseActivity;
import com.soltator.checkout.R;
import com.soltator.checkout.activities.DeliveryAddressActivity;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.Field;
import com.soltator.views.TextInputLayoutWithEditText;
import com.soltator.views.databinding.ActivityDeliveryAddressBinding;

import java.util.HashMap;
import java.util.Map;

import app.analytics.EventTracker;
import app.campaign2.CartRepository;
import app.checkout3.CartTracking;
import app.checkout3.CheckoutAnalytics;
import checkout.CartState;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The delivery address form of the checkout (DeliveryAddressActivity): one input per field of
 * the country's address format, filled from the address found or entered before, and the
 * delivery instructions. Continue hands the address back in ARG_ADDRESS_INTENT_DATA, or in the
 * delivery flow first asks for the payment (BillingAddressActivity).
 */
public abstract class AddressActivityBase extends BaseActivity {
    /**
     * Set before the injector call, so repeated context-available events inject only once.
     */
    public boolean injectedDelivery = false;
    public ActivityDeliveryAddressBinding binding;
    public CheckoutAnalytics form;
    public CartState addressData;
    public String countryCode;
    public long cartId;

    public AddressActivityBase() {
        // Injection waits for the context-available event rather than running in the constructor.
        addOnContextAvailableListener(context -> injectActivity());
    }

    @Override
    public final void injectActivity() {
        if (!injectedDelivery) {
            injectedDelivery = true;
            ((DeliveryActivityInjector) generatedComponent()).injectDeliveryAddressActivity((DeliveryAddressActivity) this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeliveryAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Bundle extras = getIntent().getExtras();
        // With no extras there is no country or cart to work with, so the screen closes and setup
        // stops before any listener is attached.
        if (extras == null) {
            supportFinishAfterTransition();
            return;
        }
        countryCode = extras.getString("countryCode");
        cartId = extras.getLong("ARG_SHOPPING_CART_ID", 0L);
        // A missing key gives a fresh CartState; a key stored with a null value also yields null,
        // which the next check replaces.
        addressData = extras.containsKey("ARG_ADDRESS_INTENT_DATA") ? (CartState) extras.getSerializable("ARG_ADDRESS_INTENT_DATA") : new CartState();
        if (addressData == null) {
            addressData = new CartState();
        }
        form = new CheckoutAnalytics(this, countryCode, null);
        // Earlier attributes go in first and the found fields after, so a shared key takes the
        // found value: an attribute city "A" and a found city "B" leave "B".
        if (addressData.attributes != null) {
            form.address.putAll(addressData.attributes);
        }
        HashMap<String, String> found = (HashMap<String, String>) extras.getSerializable("ARG_ADDRESS_FIELDS");
        if (found != null) {
            form.address.putAll(found);
        }
        // sessionId carries the delivery instructions both ways: it is read into the text field
        // here and written back from it in submit.
        if (addressData.sessionId != null) {
            binding.deliveryInstructions.setText(addressData.sessionId);
        }
        CartTracking.logCartEvent(CartRepository.getCart(cartId), EventTracker.EventName.CHECKOUT_FLOW_SHOW_SHIPPING_DETAILS_SCREEN);
        binding.continueView.setOnClickListener(v -> submit());
        loadForm();
    }

    /** Loads the country's address format and builds one input per field. */
    public final void loadForm() {
        binding.loadingContainer.setVisibility(View.VISIBLE);
        api.getAddressFormat(countryCode).enqueue(new Callback<AddressFormat>() {
            @Override
            public void onResponse(Call<AddressFormat> call, Response<AddressFormat> response) {
                // A response arriving while the activity is finishing is dropped, so the views of
                // a closing screen are never touched.
                if (isFinishing()) {
                    return;
                }
                binding.loadingContainer.setVisibility(View.GONE);
                AddressFormat format = response.body();
                // An unsuccessful or empty response is logged and the spinner hidden, but no
                // inputs are built.
                if (!response.isSuccessful() || format == null) {
                    CheckoutAnalytics.logAddressError("Shipping info", "Address format", response.message());
                    return;
                }
                buildForm(format);
            }

            @Override
            public void onFailure(Call<AddressFormat> call, Throwable throwable) {
                CheckoutAnalytics.logAddressError("Shipping info", "Address format", throwable.getMessage());
                if (!isFinishing()) {
                    binding.loadingContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    public final void buildForm(AddressFormat format) {
        form.buildInputs(binding.containerShipping, format);
    }

    /** Checks the required fields and hands the address back. */
    public final void submit() {
        HashMap<String, String> values = form.getValues();
        if (form.addressFormat != null && form.addressFormat.fields != null) {
            for (Map.Entry<String, Field> entry : form.addressFormat.fields.entrySet()) {
                TextInputLayoutWithEditText input = form.inputs.get(entry.getKey());
                // Only fields marked must_validate that also have a built input are checked. The
                // first empty one shows the error and ends submit, so later fields are not checked
                // on that tap.
                if (entry.getValue() != null && entry.getValue().must_validate && input != null && TextUtils.isEmpty(values.get(entry.getKey()))) {
                    CheckoutAnalytics.showFieldError(this, input, getString(R.string.invalid));
                    return;
                }
            }
        }
        addressData.attributes = values;
        String instructions = binding.deliveryInstructions.getText();
        // Empty instructions leave any earlier sessionId in place instead of clearing it.
        if (!TextUtils.isEmpty(instructions)) {
            addressData.sessionId = instructions;
        }
        CheckoutAnalytics.trackNavigation("Shipping info", getIntent().getStringExtra("ARG_LAUNCHED_FROM"), CartRepository.getCart(cartId));
        // In the delivery flow (not a pickup address search) the payment follows; its result
        // comes back under REQUEST_BILLING and is handed on.
        if (!getIntent().getBooleanExtra("return_address", true)) {
            // A cart id of 0 is the default from the extras when none was passed, so null is sent
            // instead.
            CheckoutAnalytics.openBillingInfo(this, countryCode, getIntent().getStringExtra("CurrencyCode"), cartId != 0L ? Long.valueOf(cartId) : null, addressData, "Shipping info", false);
            return;
        }
        Intent result = new Intent();
        // The address goes back under the same key it was read from, so the caller can launch this
        // screen again with it.
        result.putExtra("ARG_ADDRESS_INTENT_DATA", addressData);
        setResult(Activity.RESULT_OK, result);
        supportFinishAfterTransition();
    }

    /** The payment's result goes back with the address, and the address search closes as well. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful billing result with data is forwarded; a cancelled billing step leaves
        // this form open for another try.
        if (requestCode == CheckoutAnalytics.REQUEST_BILLING && resultCode == Activity.RESULT_OK && data != null) {
            // The added flag tells the receiver to close as well, on top of the billing data it
            // already holds.
            data.putExtra("CLOSE ACTIVITY", true);
            setResult(Activity.RESULT_OK, data);
            supportFinishAfterTransition();
        }
    }
}
