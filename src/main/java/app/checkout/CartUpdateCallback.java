/*
 * Reacts to the cart repository's answers on the review-order screen. onError ends loading and
 * shows a generic retry snackbar. onAddressFormat compares the prefilled state and zip, and the
 * chosen country, against the cart. If the shipping address changed or the new format asks for an
 * address update, it sends updateCart with a PutCartBody. The response then either applies the new
 * cart and clears the address-field error, or shows a parsed error. With no change, it only ends
 * loading and clears that error.
 */
package app.checkout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.text.TextUtils;

import app.campaign2.CartHelper;
import app.campaign2.CartRepository;
import app.campaign2.DialogHelper;
import app.campaign2.ImpressionTracker;
import app.checkout3.CheckoutAnalytics;
import app.checkout3.DeliveryPaymentSection;

import com.soltator.checkout.R;
import com.soltator.databasemanager.othermodels.Coupon;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.ShipTo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.requestbodies.AddressPrecision;
import com.soltator.requestbodies.CartContext;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;

import errors.ErrorParser;

public final class CartUpdateCallback implements CartRepository.CartListener {

  public final ReviewOrderActivity checkoutActivity;
  /**
   * The shipping country picked on the screen. It takes priority over the cart's stored country
   * whenever it is non-empty.
   */
  public final String country;
  public final ReviewOrderActivity.ReviewCallbacks errorHandler;

  public CartUpdateCallback(ReviewOrderActivity.ReviewCallbacks errorHandler,
      ReviewOrderActivity checkoutActivity, String country) {
    this.checkoutActivity = checkoutActivity;
    this.country = country;
    this.errorHandler = errorHandler;
  }

  /**
   * The error text is ignored, so the user always sees the same generic message.
   */
  @Override public final void onError(String error) {
    checkoutActivity.onUpdateFinished();
    DialogHelper.showSnackbar(checkoutActivity,
        checkoutActivity.getString(R.string.something_went_wrong_please_try_again_later));
    errorHandler.getClass();
  }

  /**
   * A null format leaves shipping null, so the pickup and locker checks below see no ship-to.
   */
  @Override public final void onAddressFormat(AddressFormat addressFormat) {
    ShipTo shipping = null;
    if (addressFormat != null) {
      // Carries the prefill over from the activity's current format, so the new format still holds
      // the user's entered address.
      addressFormat.prefill = checkoutActivity.addressFormat.prefill;
      shipping = addressFormat.ship_to;
    }
    String state = checkoutActivity.getPrefillValue("state");
    String zip = checkoutActivity.getPrefillValue("zip");
    boolean areStringsDifferent = CartHelper.areStringsDifferent(state, checkoutActivity.cart.shipping_state);
    boolean zipDifferent = CartHelper.areStringsDifferent(zip, checkoutActivity.cart.shipping_zip);
    boolean hasShippingAddressChanged =
        CartHelper.hasShippingAddressChanged(checkoutActivity.cart, state, zip, country);
    boolean requiresAddressUpdate = CheckoutAnalytics.requiresAddressUpdate(addressFormat);
    if (hasShippingAddressChanged || requiresAddressUpdate) {
      // Carrier and pickup location are dropped only when the address changed and delivery goes to
      // a pickup point or locker. For example, a new zip with a pickup ship-to sends null for both
      // ids. A new zip with home delivery keeps them.
      boolean shouldResetShippingVariables = hasShippingAddressChanged
          && (ImpressionTracker.isPickup(shipping) || ImpressionTracker.isLocker(shipping));
      Coupon coupon = checkoutActivity.cart.coupon_discount;
      // The country takes the chosen value unless it is empty. State and zip take the prefill only
      // when it differs from the cart and is non-empty. For example, prefill zip "10001" against
      // cart "10002" sends "10001", while an empty prefill zip sends the cart's zip.
      final PutCartBody updateWithAddressChanges = new PutCartBody(
          coupon != null ? coupon.code : null,
          !TextUtils.isEmpty(country) ? country
              : checkoutActivity.cart.shipping_country,
          !areStringsDifferent || TextUtils.isEmpty(state) ? checkoutActivity.cart.shipping_state
              : state,
          checkoutActivity.cart.ice_pack,
          !zipDifferent || TextUtils.isEmpty(zip) ? checkoutActivity.cart.shipping_zip
              : zip, shouldResetShippingVariables ? null : checkoutActivity.cart.carrier_service_system_id,
          shouldResetShippingVariables ? null : checkoutActivity.cart.pickup_location_id
      );
      AddressPrecision precision = null;
      // Only a required address update sets the shared static addressChanged flag, asks for FULL
      // precision and attaches the full prefilled shipping address. Otherwise precision stays
      // null.
      if (requiresAddressUpdate) {
        CartRepository.addressChanged = true;
        precision = AddressPrecision.FULL;
        updateWithAddressChanges.setShippingAddress(addressFormat.prefill.getShipping().address);
      }
      final AddressPrecision finalPrecision = precision;
      // Sends the update asynchronously with the cart id and the CHECKOUT context. Loading ends
      // only when one of the callbacks below runs.
      android.support.v4.media.c_2.e().updateCart(checkoutActivity.cart.id, updateWithAddressChanges,
          CartContext.CHECKOUT, finalPrecision).enqueue(new Callback<CartBackend>() {
        @Override public void onResponse(Call<CartBackend> call, Response<CartBackend> response) {
          checkoutActivity.onUpdateFinished();
          if (response.isSuccessful()) {
            CartBackend cartBackend = response.body();
            checkoutActivity.onCartUpdated(cartBackend);
            // Clears the address-field error and resets its color, the same steps as the no-change
            // path.
            DeliveryPaymentSection section = checkoutActivity.deliveryPaymentSection;
            section.addressInfoField.getEditText().setError(null);
            section.addressInfoField.setSmokeColor();
            errorHandler.getClass();
          } else {
            // Prefers the server's error message and falls back to the generic cart_update_failed
            // text when none is parsed.
            ErrorResponse errorResponse = ErrorParser.parseError(response);
            String errorMsg = checkoutActivity.getString(R.string.cart_update_failed);
            if (errorResponse != null && errorResponse.getError() != null && !TextUtils.isEmpty(errorResponse.getError().getMessage())) {
              errorMsg = errorResponse.getError().getMessage();
            }
            ReviewOrderActivity.showErrorAndScroll(errorHandler, checkoutActivity, errorMsg);
          }
        }

        // A transport failure always shows the generic failure text.
        @Override public void onFailure(Call<CartBackend> call, Throwable t) {
          checkoutActivity.onUpdateFinished();
          ReviewOrderActivity.showErrorAndScroll(errorHandler, checkoutActivity,
              checkoutActivity.getString(R.string.cart_update_failed));
        }
      });
    } else {
      // Nothing differs, so no request is made.
      checkoutActivity.onUpdateFinished();
      DeliveryPaymentSection section = checkoutActivity.deliveryPaymentSection;
      section.addressInfoField.getEditText().setError(null);
      section.addressInfoField.setSmokeColor();
      errorHandler.getClass();
    }
  }
}
