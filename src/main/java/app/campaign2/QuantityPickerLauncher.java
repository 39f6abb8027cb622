/*
 * Collects arguments for a quantity picker bottom sheet in public fields and, on launch, packs
 * them into an Intent that starts QuantityPickerBottomSheetActivity. Callers construct it with the
 * hosting activity, set whichever fields apply, then call launch. Fields are never cleared, so a
 * second launch resends the same values.
 */
package app.campaign2;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.soltator.activities.QuantityPickerBottomSheetActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;

import merchandizing.MerchandizingBandViewType;

public final class QuantityPickerLauncher {

  public FragmentActivity activity;
  public String sourceString;
  /**
   * Primitive ids and flags have no unset state, so they are always put and default to 0 or false
   * when the caller leaves them untouched.
   */
  public long vintageId;
  public long requestedVintageId;
  public CheckoutPriceBackend checkoutPrice;
  public Long merchantId;
  public Integer bottleCount;
  public String userLabel;
  public BandSource fromScreen;
  public CartBackend cartBackend;
  public CartItemBackend cartItemBackend;
  public MerchandizingBandViewType merchandizingBandViewType;
  public boolean showChange;
  public boolean hideCheckout;

  public QuantityPickerLauncher(FragmentActivity activity) {
    this.activity = activity;
  }

  /**
   * Each nullable field is added only when set, so the receiving screen sees a missing extra
   * rather than a null; the key strings must match what that activity reads.
   */
  public void launch() {
    final Intent intent = new Intent(activity, QuantityPickerBottomSheetActivity.class);
    if (sourceString != null) {
      intent.putExtra("source_string", sourceString);
    }
    if (userLabel != null) {
      intent.putExtra("user_label", userLabel);
    }
    if (fromScreen != null) {
      intent.putExtra("from_screen", fromScreen);
    }
    intent.putExtra("vintage_id", vintageId);
    intent.putExtra("requested_vintage_id", requestedVintageId);
    if (checkoutPrice != null) {
      intent.putExtra("checkout_price", checkoutPrice);
    }
    if (merchantId != null) {
      // The merchant id travels under the key merchant, not merchant_id.
      intent.putExtra("merchant", merchantId);
    }
    if (bottleCount != null) {
      intent.putExtra("bottle_count", bottleCount);
    }
    if (cartBackend != null) {
      intent.putExtra("ARG_CART_BACKEND", cartBackend);
    }
    if (cartItemBackend != null) {
      intent.putExtra("cart_item_backend", cartItemBackend);
    }
    if (merchandizingBandViewType != null) {
      intent.putExtra("merchandizing_band_view_type", merchandizingBandViewType);
    }
    intent.putExtra("show_change", showChange);
    intent.putExtra("hide_checkout", hideCheckout);
    activity.startActivity(intent);
  }
}
