/*
 * Handles the Retrofit response that loads the address form for the order-summary screen. Both
 * outcomes first end the loading state and last show the voucher reminder. Only a successful
 * response stores the returned AddressFormat on the activity and merges the prefill given at
 * construction into it. It then copies stored delivery instructions, a saved card customer, and
 * the shipping and billing prefill into the activity's addressData. Finally it shows the form and
 * refreshes payment methods and the order total.
 */
package app.checkout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.text.TextUtils;

import com.soltator.checkout.activities.OrderSummaryBaseActivity;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.Prefill;
import com.soltator.restmanager.vivinomodels.OptionBackend;

public final class AddressFormatCallback implements Callback<AddressFormat> {
  public final Prefill prefill;
  public final OrderSummaryBaseActivity activity;

  public AddressFormatCallback(OrderSummaryBaseActivity activity, Prefill prefill) {
    this.activity = activity;
    this.prefill = prefill;
  }

  /**
   * A network failure leaves addressFormat and addressLoaded untouched, so the form is not shown.
   */
  @Override public void onFailure(Call<AddressFormat> call, Throwable t) {
    activity.onUpdateFinished();
    activity.showVoucherReminder();
  }

  @Override
  public void onResponse(Call<AddressFormat> call, Response<AddressFormat> response) {
    activity.onUpdateFinished();
    if (response.isSuccessful()) {
      // A success with an empty body stores null here. The later checks then skip every prefill
      // copy, while the form is still shown.
      activity.addressFormat = response.body();
      if (activity.addressFormat != null) {
        activity.addressFormat.prefill = prefill;
      }
      // Previously stored delivery instructions are restored only when the cart supports them and
      // the stored option has a non-empty name.
      if (activity.getCart() != null && activity.getCart().supportsDeliveryInstructions()) {
        OptionBackend option = activity.getCart().getPreviouslyStoredDeliveryInstructions();
        if (option != null && !TextUtils.isEmpty(option.name)) {
          activity.addressData.sessionId = option.name;
        }
      }
      // The billing customer is copied only when it carries a non-empty last4, that is, a card
      // with its last digits known.
      if (activity.addressFormat != null
          && activity.addressFormat.prefill != null
          && activity.addressFormat.prefill.getBilling() != null
          && activity.addressFormat.prefill.getBilling().customer != null
          && !TextUtils.isEmpty(activity.addressFormat.prefill.getBilling().customer.last4)) {
        activity.addressData.customer =
            activity.addressFormat.prefill.getBilling().customer;
      }
      // The flag is set before showAddressForm runs.
      activity.addressLoaded = true;
      activity.showAddressForm();
      // The payment-method adapter gets the same format object, which can be null.
      activity.paymentMethodAdapter.address = activity.addressFormat;
      // The shipping prefill address overwrites attributes, and the billing prefill address below
      // overwrites extras. Each copy is made only when its part of the prefill exists.
      if (activity.addressData != null
          && activity.addressFormat != null
          && activity.addressFormat.prefill != null
          && activity.addressFormat.prefill.getShipping() != null) {
        activity.addressData.attributes = activity.addressFormat.prefill.getShipping().address;
      }
      if (activity.addressData != null
          && activity.addressFormat != null
          && activity.addressFormat.prefill != null
          && activity.addressFormat.prefill.getBilling() != null) {
        activity.addressData.extras = activity.addressFormat.prefill.getBilling().address;
      }
      activity.refreshPaymentMethods();
      activity.updateOrderTotal();
    }
    activity.showVoucherReminder();
  }
}
