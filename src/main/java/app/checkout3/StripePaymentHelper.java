/*
 * Connects checkout to the Stripe Android SDK. It builds billing details from the address fields
 * collected in a cart state, and it confirms a setup intent with the given card parameters and
 * client secret. Both the Stripe client and the payment configuration use the publishable key from
 * string resources.
 */
package app.checkout3;

import androidx.appcompat.app.AppCompatActivity;

import com.stripe.android.PaymentConfiguration;
import com.stripe.android.Stripe;
import com.stripe.android.model.Address;
import com.stripe.android.model.ConfirmSetupIntentParams;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.soltator.checkout.R;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.AddressMappingField;

import checkout.CartState;

public final class StripePaymentHelper {
    public final AppCompatActivity activity;
    public final Stripe stripe;

    public StripePaymentHelper(AppCompatActivity appCompatActivity) {
        this.activity = appCompatActivity;
        this.stripe = new Stripe(appCompatActivity, appCompatActivity.getString(R.string.STRIPE_PUBLISHABLE_KEY));
    }

    public static PaymentMethod.BillingDetails buildBillingDetails(AddressFormat addressFormat, CartState cartState) {
        PaymentMethod.BillingDetails.Builder builder = new PaymentMethod.BillingDetails.Builder();
        Address.Builder builder2 = new Address.Builder();
        builder2.setState(cartState.extras.get(CheckoutAnalytics.getFieldKey(addressFormat, AddressMappingField.STATE)));
        builder2.setCity(cartState.extras.get(CheckoutAnalytics.getFieldKey(addressFormat, AddressMappingField.CITY)));
        builder2.setCountry(cartState.extras.get(CheckoutAnalytics.getFieldKey(addressFormat, AddressMappingField.COUNTRY_CODE)));
        builder2.setPostalCode(cartState.extras.get(CheckoutAnalytics.getFieldKey(addressFormat, AddressMappingField.POSTAL_CODE)));
        builder2.setLine1(cartState.extras.get(CheckoutAnalytics.getFieldKey(addressFormat, AddressMappingField.STREET)));
        builder2.setLine2(cartState.extras.get(CheckoutAnalytics.getFieldKey(addressFormat, AddressMappingField.STREET2)));
        return builder.setAddress(builder2.build()).setEmail(cartState.extras.get(CheckoutAnalytics.getFieldKey(addressFormat, AddressMappingField.EMAIL_ADDRESS))).setName(cartState.extras.get(CheckoutAnalytics.getFieldKey(addressFormat, AddressMappingField.NAME))).setPhone(cartState.extras.get(CheckoutAnalytics.getFieldKey(addressFormat, AddressMappingField.PHONE_NUMBER))).build();
    }

    public final void confirmSetupIntent(PaymentMethodCreateParams paymentMethodCreateParams, String clientSecret) {
        ConfirmSetupIntentParams create = ConfirmSetupIntentParams.create(paymentMethodCreateParams, clientSecret);
        AppCompatActivity appCompatActivity = this.activity;
        // The configuration is initialized again before each confirmation, with the same key the
        // client was built with, and the confirmation starts from the stored activity.
        PaymentConfiguration.init(appCompatActivity, appCompatActivity.getString(R.string.STRIPE_PUBLISHABLE_KEY));
        this.stripe.confirmSetupIntent(this.activity, create);
    }
}
