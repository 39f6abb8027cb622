/*
 * Sends cart and cart-item changes to the backend with asynchronous Retrofit calls, shows their
 * errors in Snackbars, and decides whether a cart ships across borders. The network helpers report
 * through CartUpdateCallback, and updateCart2 hands back the unchanged cart when an update fails.
 * The cross-border checks compare the cart's shipping country with the "pref_key_country"
 * preference, which defaults to "us", and read CartRepository.shippableCountriesByCart, keyed by
 * cart id. CartSummaryView holds the views and display flags of a summary panel. bindCart adapts a
 * CartBackend to CartSummaryData, and bindSummary resets the optional rows and fills them from
 * that data, so one panel can be bound again for another cart.
 */
package app.campaign2;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.Extra;
import com.soltator.jsonModels.PlusSubscription;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.jsonModels.ShipTo;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.requestbodies.PutCartItem;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.PicassoHelper;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;
import com.soltator.views.WhitneyButton;

import app.analytics.EventTracker;
import click.dispatch.DispatchingClickListener;
import androidx.core.content.ContextCompat;
import errors.ErrorParser;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.listeners2.ClickDispatcher;
import locale.LocaleProvider;
import network.NetworkUtils;
import app.ui.CartItemsAdapter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;

public abstract class CartHelper {

    public interface CartRefreshListener {
        void onRefresh();
        void onLoadingChanged(boolean isLoading);
    }

    public interface SuccessCallback {
        void onSuccess();
    }

    public interface ItemIdCallback {
        void onItemIdSelected(Long itemId);
    }

    /**
     * Sends a new bottle count for one cart item. The request keeps the item's bottle type from
     * priceBackend and the image and vintage the user saw. When offline it only shows the
     * no-internet Snackbar, so callback gets neither onUpdateStarted nor onUpdateFinished. When
     * online, onUpdateStarted fires before the request and onUpdateFinished fires after either
     * outcome. onCartUpdated gets the server's cart only on success, and only while the activity
     * is non-null.
     */
    public static void changeBottleCount(final FragmentActivity activity, final CartUpdateCallback callback, long cartId, final CartItemBackend backend, final CheckoutPriceBackend priceBackend, final int bottleCount) {
        if (NetworkUtils.isNetworkAvailable()) {
            callback.onUpdateStarted();
            final PutCartItem item = new PutCartItem(priceBackend.bottle_type_id, bottleCount, backend.seen_image, backend.seen_vintage_id);

            // The call is asynchronous, so the callbacks below run later, and by then the activity
            // passed in may be null.
            android.support.v4.media.c_2.e().updateCartItem(cartId, backend.id, item).enqueue(new Callback<CartBackend>() {
                @Override
                public void onResponse(Call<CartBackend> call, Response<CartBackend> response) {
                    // A null activity skips both the update and the error display.
                    // onUpdateFinished below still runs, so the caller's loading state always
                    // ends.
                    if (activity != null) {
                        if (response.isSuccessful()) {
                            callback.onCartUpdated(response.body());
                            // The analytics values come from the returned cart, so they describe
                            // the cart after the count change.
                            EventTracker.getInstance().trackEvent(EventTracker.EventName.CART_BUTTON_CHANGE_NUMBER_OF_BOTTLES, cartAnalyticsParams(response.body()));
                        } else {
                            showErrorSnackbar(activity, response);
                        }
                    }
                    callback.onUpdateFinished();
                }

                @Override
                public void onFailure(Call<CartBackend> call, Throwable t) {
                    // Retrofit calls onFailure for transport problems. HTTP error statuses arrive
                    // in onResponse and take the showErrorSnackbar branch instead.
                    showGenericError(activity);
                    callback.onUpdateFinished();
                }
            });
        } else {
            CoreApplication.showNoInternetSnackbar(activity);
        }
    }

    /**
     * Shows the generic "try again later" message on the activity's content root. A null activity
     * is ignored, which lets the network callbacks call this without checking first.
     */
    public static void showGenericError(FragmentActivity activity) {
        if (activity != null) {
            Snackbar.make(activity.findViewById(android.R.id.content), R.string.something_went_wrong_please_try_again_later, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the server's own message, parsed from the failed response body, and falls back to the
     * generic R.string.error text when the parsed body has no error object. Any exception while
     * parsing or showing falls back to showGenericError, so a malformed body still gives the user
     * feedback.
     */
    public static void showErrorSnackbar(FragmentActivity activity, Response response) {
        if (activity != null) {
            try {
                ErrorResponse error = ErrorParser.parseErrorResponse(response);
                Snackbar.make(activity.findViewById(android.R.id.content), error != null && error.getError() != null ? error.getError().getMessage() : activity.getString(R.string.error), Snackbar.LENGTH_LONG).show();
            } catch (Exception ex) {
                showGenericError(activity);
            }
        }
    }

    /**
     * A cart that ships within the user's country always passes. A cross-border cart passes only
     * when its id has an entry in CartRepository.shippableCountriesByCart and that entry contains
     * the country preference. Example: with preference "us" and cart shipping country "fr", an
     * entry {"us", "ca"} for the cart gives true. No entry for the cart id gives false, so a cart
     * whose countries were never stored counts as not shippable.
     */
    public static boolean canShipToUserCountry(CartBackend cardBackend) {
        if (isCrossBorder(cardBackend)) {
            return !CartRepository.shippableCountriesByCart.isEmpty() && CartRepository.shippableCountriesByCart.containsKey(cardBackend.id) && (CartRepository.shippableCountriesByCart.get(cardBackend.id)).contains(CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "us"));
        } else {
            return true;
        }
    }

    /**
     * Builds the flat key, value, key, value array that trackEvent receives: eight pairs in
     * sixteen entries. The item count is 0 when the item list is null. A null currency becomes the
     * text "null" through String.valueOf.
     */
    public static Serializable[] cartAnalyticsParams(CartBackend cart){
        return new Serializable[]{
                "Subtotal amount", cart.subtotal_amount,
                "Shipping amount", cart.shipping_amount,
                "Tax amount", cart.tax_amount,
                "Currency", String.valueOf(cart.currency),
                "Bottle count", cart.total_bottle_count,
                "Item count", cart.items == null ? 0 : cart.items.size(),
                "Cart id", cart.id,
                "Merchant id", cart.merchant_id
        };
    }

    /**
     * A cart is cross-border only when its shipping country and the country preference are both
     * non-empty and differ, ignoring case. Examples: cart "FR" with preference "fr" is domestic,
     * and cart "fr" with preference "us" is cross-border. A cart with an empty shipping country is
     * never cross-border.
     */
    public static boolean isCrossBorder(CartBackend cartBackend) {
        String sharedCountry = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "us");
        return !TextUtils.isEmpty(cartBackend.shipping_country) && !TextUtils.isEmpty(sharedCountry) && !cartBackend.shipping_country.equalsIgnoreCase(sharedCountry);
    }

    /**
     * Treats null and empty as the same value, then compares case-sensitively. Examples: (null,
     * "") gives false, ("CA", null) gives true, and ("ca", "CA") gives true. The last branch is
     * reached only when both strings are non-empty, so equals never runs on a null receiver.
     */
    public static boolean areStringsDifferent(String first, String second) {
        if (TextUtils.isEmpty(first) && TextUtils.isEmpty(second)) {
            return false;
        } else if (!TextUtils.isEmpty(first) && TextUtils.isEmpty(second) || TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) {
            return true;
        } else {
            return !first.equals(second);
        }
    }

    /**
     * Counts a field as changed only when it is non-empty on both sides and differs, ignoring
     * case, so clearing a field, or filling one the cart lacks, is not a change. Example: cart zip
     * "94107" with new zip "94110" is a change, while an empty cart zip with new zip "94110" is
     * not. A null cart gives false.
     */
    public static boolean hasShippingAddressChanged(CartBackend cart, String newShippingState, String newShippingZip, String newShippingCountry) {
        return cart != null && (
                (!TextUtils.isEmpty(newShippingState) && !TextUtils.isEmpty(cart.shipping_state) && !newShippingState.equalsIgnoreCase(cart.shipping_state)) ||
                        (!TextUtils.isEmpty(newShippingZip) && !TextUtils.isEmpty(cart.shipping_zip) && !newShippingZip.equalsIgnoreCase(cart.shipping_zip)) ||
                        (!TextUtils.isEmpty(newShippingCountry) && !TextUtils.isEmpty(cart.shipping_country) && !newShippingCountry.equalsIgnoreCase(cart.shipping_country)));
    }

    /**
     * Pushes the cart's coupon, shipping destination, carrier and pickup location to the server.
     * Every path except a response arriving with a null activity calls onCartUpdated. It receives
     * the server's cart on success, and the unchanged cart passed in after an HTTP error, a
     * failure, or when offline, so the caller can redraw the previous state. When offline,
     * onUpdateStarted and onUpdateFinished are not called.
     */
    public static void updateCart2(FragmentActivity activity, CartUpdateCallback callback, final CartBackend cart, boolean updateBottles, boolean refreshRules) {
        if (NetworkUtils.isNetworkAvailable()) {
            callback.onUpdateStarted();

            // An empty coupon code is sent as null rather than as an empty string.
            String coupon = cart.coupon_discount != null &&
                    cart.coupon_discount.code != null &&
                    !TextUtils.isEmpty(cart.coupon_discount.code)
                    ? cart.coupon_discount.code
                    : null;

            PutCartBody body = new PutCartBody(coupon,
                    cart.shipping_country, cart.shipping_state,
                    updateBottles, cart.shipping_zip,
                    cart.carrier_service_system_id,
                    cart.pickup_location_id
                    );

            // With refreshRules set, the shipping-rules parameter from CartRepository goes with
            // the request; otherwise that argument is null, as is the last one.
            android.support.v4.media.c_2.e().updateCart(cart.id, body, refreshRules ? CartRepository.getShippingRulesParam() : null, null).enqueue(new Callback<CartBackend>() {
                @Override
                public void onResponse(Call<CartBackend> call, Response<CartBackend> response) {
                    if (activity != null) {
                        if (response.isSuccessful()) {
                            callback.onCartUpdated(response.body());
                        } else {
                            showErrorSnackbar(activity, response);
                            // The local cart is handed back, so the screen still has a cart to
                            // render after a rejected update.
                            callback.onCartUpdated(cart);
                        }
                    }

                    callback.onUpdateFinished();
                }

                @Override
                public void onFailure(Call<CartBackend> call, Throwable t) {
                    showGenericError(activity);
                    callback.onCartUpdated(cart);
                    callback.onUpdateFinished();
                }
            });
        } else {
            CoreApplication.showNoInternetSnackbar(activity);
            callback.onCartUpdated(cart);
        }
    }


    /**
     * Uses merchantAvaliability as a cache from vintage id to merchant count that persists across
     * calls. The text view is hidden first. When an entry exists, the view shows the plural
     * "available from n other merchants" text with the stored count. When none exists, a 0 entry
     * is stored before the request. The map and successCallback are then handed to
     * MerchantPricesCallback. Until the stored count changes, later calls for that vintage take
     * the first branch and show the count 0.
     */
    public static void loadMerchantAvailability(FragmentActivity activity, TextView availableAtTextView, Vintage vintage, HashMap<Long, Integer> merchantAvaliability, SuccessCallback successCallback) {
        availableAtTextView.setVisibility(View.GONE);
        if (merchantAvaliability.containsKey(vintage.getId())) {
            int merchantCount = merchantAvaliability.get(vintage.getId());
            availableAtTextView.setText(activity.getResources().getQuantityString(R.plurals.available_from_n_other_merchants, merchantCount, merchantCount));
            availableAtTextView.setVisibility(View.VISIBLE);
        } else if (!merchantAvaliability.containsKey(vintage.getId())) {
            merchantAvaliability.put(vintage.getId(), 0); // don't call multiple times

            // Here the country falls back to an empty string rather than "us" as in the
            // cross-border checks, and the state may be null.
            String shipToCountryCode = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "");
            String shipToStateCode = CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null);
            android.support.v4.media.c_2.e().getMerchantCheckoutPricesAndAvailability(vintage.getId(), shipToCountryCode, shipToStateCode)
                    .enqueue(new MerchantPricesCallback(vintage, successCallback, merchantAvaliability));
        }
    }

    /**
     * Looks up each view of one cart-item row once, so an adapter can reuse the references on
     * every bind instead of searching the layout. A missing id leaves its field null, and a view
     * of another type makes its cast throw.
     */
    public static final class CartItemViewHolder extends RecyclerView.ViewHolder {

        public final ImageView wineImage;
        public final ImageView invalidImage;
        public final TextView wineCount;
        public final TextView wineryName;
        public final TextView wineName;
        public final TextView bottleType;
        public final TextView bottleCountText;
        public final TextView bottleAmountText;
        public final TextView discountFromPrice;
        public final TextView itemTotal;
        public final TextView promoMessage;
        public final TextView removeButton;
        public final WhitneyButton bottleCountButton;
        public final TextView buyAgainButton;
        public final TextView notAvailableLabel;
        public final TextView availableAt;
        public View contentContainer;

        public CartItemViewHolder(View row) {
            super(row);

            this.contentContainer = row.findViewById(R.id.content_container);
            this.wineImage = (ImageView) row.findViewById(R.id.wine_image);
            this.invalidImage = (ImageView) row.findViewById(R.id.image_invalid);
            this.wineCount = (TextView) row.findViewById(R.id.wine_count);
            this.wineryName = (TextView) row.findViewById(R.id.winery_name);
            this.wineName = (TextView) row.findViewById(R.id.wine_name);
            this.bottleCountText = (TextView) row.findViewById(R.id.bottle_count_text_view);
            this.bottleAmountText = (TextView) row.findViewById(R.id.bottle_amount_text_view);
            this.bottleType = (TextView) row.findViewById(R.id.bottle_type);
            this.discountFromPrice = (TextView) row.findViewById(R.id.discount_from_price);
            this.itemTotal = (TextView) row.findViewById(R.id.item_total);
            this.promoMessage = (TextView) row.findViewById(R.id.promo_message);
            this.removeButton = (TextView) row.findViewById(R.id.remove);
            this.bottleCountButton = (WhitneyButton) row.findViewById(R.id.bottle_count);
            this.buyAgainButton = (TextView) row.findViewById(R.id.buy_again_button);

            // Not available views.
            View notAvailableContainer = row.findViewById(R.id.not_available_container);
            this.notAvailableLabel = (TextView) row.findViewById(R.id.not_available);
            this.availableAt = (TextView) row.findViewById(R.id.available_at);

            View reminderView = row.findViewById(R.id.plus_status_banner);
        }
    }

    /**
     * Holds the views of a cart summary panel, plus public flags the owner sets before binding to
     * switch sections on or off. bindCart and bindSummary fill the views, and because they reset
     * visibilities first, they can be called again on the same instance.
     */
    public static final class CartSummaryView {
        /**
         * The subtotal row is shown only when this flag is set and the summary has a subtotal
         * amount.
         */
        public boolean showSubtotal = false;
        /**
         * Gates the "this merchant does not ship to your country" notice for cross-border carts.
         */
        public boolean shipsToNoticeEnabled = true;
        /**
         * When false, neither the unavailable-items warning nor its all-items branch runs, so rows
         * of an all-unavailable cart stay in place.
         */
        public boolean showUnavailableWarning = true;
        /**
         * When false, the merchant header with logo, name and message is hidden.
         */
        public boolean shippingMessageEnabled = true;
        /**
         * When set, the empty-cart view appears for a summary without items.
         */
        public boolean showEmptyCart = false;
        /**
         * When set, and showUnavailableWarning is on, the warning shows with the single-item text
         * even if no item is invalid.
         */
        public boolean unavailableWarningSuppressed = false;
        /**
         * When false, no per-item rows are inflated, but items are still tallied as valid or
         * invalid for the warning and the price rows.
         */
        public boolean showItemRows = true;
        /**
         * Chooses between a tappable ship-to label with a click listener and the non-clickable
         * wording.
         */
        public boolean clickableShipTo = true;
        /**
         * When set, bindSummary leaves the Plus banner's visibility as it was.
         */
        public boolean hidePlusBanner = false;

        /**
         * Attached to itemsRecycler only when non-null and the summary has items.
         */
        public CartItemsAdapter adapter;

        public Context context;
        public View promoContainer;
        public View icePacksContainer;
        public TextView merchantName;
        public ImageView merchantLogo;
        public TextView shippingMessage;
        public TextView merchantShipsToMessage;
        public TextView warningMessage;
        public TextView promoDiscount;
        public TextView icePacksPrice;
        public TextView taxLabel;
        public TextView shippingPrice;
        public TextView subtotalPrice;
        public TextView taxPrice;
        public TextView totalPrice;
        public SpannableTextView shippingLabel;
        public View storefrontButton;
        public View merchantShipsToContainer;
        public View emptyCartContainer;
        public View warningContainer;
        public View shippingMessageContainer;
        public View shippingContainer;
        public View subtotalContainer;
        public View taxContainer;
        public View totalContainer;
        public LinearLayout itemsContainer;
        public LinearLayout extrasContainer;
        public final RecyclerView itemsRecycler;
        public final View itemsDivider;
        public View plusBanner;

        /**
         * Written by bindSummary. It is true after binding a summary with items, and false when
         * there are no items or when the all-items-unavailable warning cleared the rows.
         */
        public boolean bound;
        public BandSource pickupOptions;
        /**
         * Read by bindCart's showPlusBanner together with plusSubscription at bind time, so both
         * must be set before binding for the banner and the zero-shipping text to reflect them.
         */
        public boolean plusEligible;
        /** Set once the Plus subscription has been looked up, member or not. */
        public boolean plusStatusLoaded;
        public PlusSubscription plusSubscription;
        /**
         * ImpressionTracker decides from this whether the ship-to label names the zip code or the
         * state.
         */
        public ShipTo shipTo;

        /**
         * Finds the summary views by id in view. bindSummary dereferences many of these fields
         * without null checks, so the layout must contain their ids.
         */
        public CartSummaryView(Context context, View view){
            this.context = context;
            this.merchantLogo = (ImageView) view.findViewById(R.id.merchant_logo);
            this.promoContainer = view.findViewById(R.id.promo_discount_container);
            this.icePacksContainer = view.findViewById(R.id.ice_packs_container);
            this.shippingContainer = view.findViewById(R.id.shipping_container);
            this.subtotalContainer = view.findViewById(R.id.subtotal_container);
            this.taxContainer = view.findViewById(R.id.tax_container);
            this.totalContainer = view.findViewById(R.id.total_container);
            this.merchantShipsToContainer = view.findViewById(R.id.merchant_ships_to);
            this.warningContainer = view.findViewById(R.id.warning_message_container);
            this.shippingMessageContainer = view.findViewById(R.id.shipping_message_container);
            this.storefrontButton = view.findViewById(R.id.open_merchant_storefront);
            this.emptyCartContainer = view.findViewById(R.id.shopping_cart_empty_container);
            this.merchantName = (TextView) view.findViewById(R.id.merchant_name);
            this.shippingMessage = (TextView) view.findViewById(R.id.shipping_message);
            this.merchantShipsToMessage = (TextView) view.findViewById(R.id.merchant_ships_to_message);
            this.warningMessage = (TextView) view.findViewById(R.id.warning_message);
            TextView promoDiscountLabel = (TextView) view.findViewById(R.id.promo_discount_label);
            this.promoDiscount = (TextView) view.findViewById(R.id.promo_discount);
            this.icePacksPrice = (TextView) view.findViewById(R.id.ice_packs_price);
            this.shippingLabel = (SpannableTextView) view.findViewById(R.id.shipping_label);
            this.shippingPrice = (TextView) view.findViewById(R.id.shipping);
            this.subtotalPrice = (TextView) view.findViewById(R.id.subtotal);
            this.taxLabel = (TextView) view.findViewById(R.id.tax_label);
            this.taxPrice = (TextView) view.findViewById(R.id.tax);
            TextView totalLabel = (TextView) view.findViewById(R.id.total_label);
            this.totalPrice = (TextView) view.findViewById(R.id.total);
            this.itemsContainer = (LinearLayout) view.findViewById(R.id.items_in_cart);
            this.extrasContainer = (LinearLayout) view.findViewById(R.id.extras_container);
            this.itemsRecycler = (RecyclerView) view.findViewById(R.id.detailed_cart_items_recycler_view);
            this.itemsDivider = view.findViewById(R.id.detailed_cart_items_divider);
            this.plusBanner = view.findViewById(R.id.plus_status_banner);
        }

        /**
         * Maps a null amount to BigDecimal.ZERO and returns any other amount as given.
         */
        public static BigDecimal orZero(CartSummaryView summaryView, BigDecimal amount) {
            return amount == null ? BigDecimal.ZERO : amount;
        }

        /**
         * True only when a Plus subscription is loaded and its currency code equals the cart's,
         * ignoring case; for example "usd" matches USD. cartCurrency must be non-null, and
         * showPlusBanner checks that before calling.
         */
        public boolean matchesPlusCurrency(Currency cartCurrency) {
            return plusSubscription != null && plusSubscription.getCurrencyCode() != null && plusSubscription.getCurrencyCode().equalsIgnoreCase(cartCurrency.getCurrencyCode());
        }

        /**
         * What bindSummary reads from one cart line; CartItemWrapper supplies it for a CartBackend
         * item.
         */
        public interface CartItemData {
            boolean isValid();
            VintageBackend getVintage();
            int getItemCount();
            Currency getCurrency();
            boolean hasDiscount();
            BigDecimal getDiscountTotal();
            BigDecimal getLineSubtotal();
        }

        /**
         * A source-neutral description of a cart or order that bindSummary renders, so the same
         * renderer can serve bindCart and other adapters. A null amount keeps its row unfilled.
         * bindSummary calls getItem only when hasItems is true, and only for indices below
         * getItemCount3.
         */
        public interface CartSummaryData {
            CartItemData getItem(int index);
            Currency getCurrency();
            boolean isValid();
            String getInvalidMessage();
            BigDecimal getShippingAmount();
            BigDecimal getTaxAmount();
            BigDecimal getTotalAmount();
            BigDecimal getSubtotalAmount();
            BigDecimal getCouponShippingAmount();
            BigDecimal getCouponSubtotalAmount();
            String getMerchantName();
            String getMerchantDescription();
            String getShippingMessage();
            Uri getMerchantImageUri();
            String getShippingZip();
            String getShippingState();
            boolean isTaxEstimate();
            boolean isCrossBorder();
            boolean hasItems();
            int getItemCount3();
            boolean isMerchantVisible();
            String getShippingCountry();
            boolean hasCoupon();
            BigDecimal getIcePackAmount();
            Long getMerchantId();
            Long getCartId();
            boolean showPlusBanner();
            boolean itemsTaxIncluded();
            PurchaseOrder getPurchaseOrder();
            PurchaseOrderFull getPurchaseOrderFull();
            CartBackend getCartBackend();

            /** The items of the summed-up cart, or null where the summary has no cart. */
            default java.util.List<com.soltator.restmanager.vivinomodels.CartItemBackend> getCartItems() {
                return getCartBackend() != null ? getCartBackend().items : null;
            }
        }

        /**
         * Adapts cart to CartSummaryData through an anonymous class that reads the cart on each
         * call, then renders it with includeItems set. A cart has no purchase order, so no extras
         * rows are added, and a cart whose items include tax shows the plain "included" text.
         */
        public void bindCart(CartBackend cart, boolean displayMerchantDescription) {
            bindSummary(new CartSummaryData() {
                @Override
                public CartItemData getItem(int index) {
                    return new CartItemWrapper(cart.items.get(index));
                }

                @Override
                public Currency getCurrency() {
                    return cart.currency;
                }

                @Override
                public boolean isValid() {
                    return cart.valid;
                }

                @Override
                public String getInvalidMessage() {
                    return cart.invalid_message;
                }

                @Override
                public BigDecimal getShippingAmount() {
                    return cart.shipping_amount;
                }

                @Override
                public BigDecimal getTaxAmount() {
                    return cart.tax_amount;
                }

                @Override
                public BigDecimal getTotalAmount() {
                    return cart.total_amount;
                }

                @Override
                public BigDecimal getSubtotalAmount() {
                    return cart.subtotal_amount;
                }

                @Override
                public BigDecimal getCouponShippingAmount() {
                    // Dereferences coupon_discount without a null check. bindSummary asks for this
                    // only after hasCoupon returned true, which guarantees coupon_discount is
                    // present.
                    return cart.coupon_discount.shipping_amount;
                }

                @Override
                public BigDecimal getCouponSubtotalAmount() {
                    itemsTaxIncluded();
                    // Like the shipping discount, this is reached only after hasCoupon, under the
                    // same precondition.
                    return cart.coupon_discount.subtotal_amount;
                }


                @Override
                public String getMerchantName() {
                    // A blank merchant name becomes null, which leaves merchantName showing no
                    // text.
                    return cart.merchant != null && !TextUtils.isEmpty(cart.merchant.getName()) ? cart.merchant.getName() : null;
                }

                @Override
                public String getMerchantDescription() {
                    return cart.merchant != null && !TextUtils.isEmpty(cart.merchant.getDescription()) ? cart.merchant.getDescription() : null;
                }

                @Override
                public boolean isCrossBorder() {
                    return CartHelper.isCrossBorder(cart);
                }

                @Override
                public boolean isTaxEstimate() {
                    return cart.is_tax_estimate;
                }

                @Override
                public boolean hasItems() {
                    // A null list counts as no items, which in bindSummary marks the panel unbound
                    // and hides the price rows.
                    return cart.items != null && !cart.items.isEmpty();
                }

                @Override
                public int getItemCount3() {
                    return cart.items != null ? cart.items.size() : 0;
                }

                @Override
                public boolean isMerchantVisible() {
                    // The storefront is offered only for a non-hidden merchant whose storefront
                    // CartRepository reports as available.
                    return cart.merchant != null && !cart.merchant.hidden && CartRepository.isStorefrontAvailable(cart);
                }

                @Override
                public String getShippingCountry() {
                    return cart.shipping_country;
                }

                @Override
                public boolean hasCoupon() {
                    return cart.coupon_discount != null && !TextUtils.isEmpty(cart.coupon_discount.code);
                }

                @Override
                public BigDecimal getIcePackAmount() {
                    // Null means no ice pack, which keeps the ice-pack row hidden. An ice pack
                    // without an amount gives zero, which bindSummary prints as "-".
                    return cart.ice_pack ? (cart.ice_pack_amount != null ? cart.ice_pack_amount : BigDecimal.ZERO) : null;
                }

                @Override
                public Long getMerchantId() {
                    return cart.merchant != null ? cart.merchant.getId() : null;
                }

                @Override
                public Long getCartId() {
                    return cart.id;
                }

                @Override
                public String getShippingMessage() {
                    return cart.shipping_message;
                }

                @Override
                public Uri getMerchantImageUri() {
                    // Uses the medium square variation of the merchant image; when any link in the
                    // chain is null, the logo falls back to the placeholder.
                    return cart.merchant != null && cart.merchant.image != null && cart.merchant.image.variations != null ? cart.merchant.image.variations.medium_square : null;
                }

                @Override
                public String getShippingZip() {
                    return cart.shipping_zip;
                }

                @Override
                public String getShippingState() {
                    return cart.shipping_state;
                }

                @Override
                public boolean showPlusBanner() {
                    // Requires Plus eligibility, a subscription in the cart's currency and a
                    // domestic cart. For example, a USD subscription with a EUR cart, or a cart
                    // shipping abroad, hides the banner. bindSummary also uses this result to
                    // choose between "free" and "included" for zero US shipping.
                    return plusEligible &&
                            cart != null &&
                            cart.currency != null &&
                            matchesPlusCurrency(cart.currency) && !isCrossBorder();
                }

                @Override
                public PurchaseOrder getPurchaseOrder() {
                    // A plain cart carries no purchase order. Returning null makes bindSummary
                    // skip the extras, and shows tax as "included" without an amount.
                    return null;
                }

                @Override
                public PurchaseOrderFull getPurchaseOrderFull() {
                    return null;
                }

                @Override
                public boolean itemsTaxIncluded() {
                    return cart != null && cart.items_tax_included;
                }

                @Override
                public CartBackend getCartBackend () {
                    return cart;
                }
            }, true, displayMerchantDescription);
        }


        /**
         * Renders summary in a fixed order: reset optional rows, ship-to label, merchant header,
         * storefront button, cross-border notice, item rows and warnings, amounts, purchase-order
         * extras, Plus banner, zero-shipping text, and finally hiding price rows that do not
         * apply. Later steps overwrite earlier ones. includeItems false hides the price and promo
         * rows. displayMerchantDescription shows the merchant description in place of the shipping
         * message.
         */
        public void bindSummary(final CartSummaryData summary, boolean includeItems, boolean displayMerchantDescription) {
            // These rows are hidden on every bind, so a reused panel does not keep rows from the
            // previous summary; later steps reveal them as needed.
            this.promoContainer.setVisibility(View.GONE);
            this.icePacksContainer.setVisibility(View.GONE);
            this.merchantShipsToContainer.setVisibility(View.GONE);
            this.warningContainer.setVisibility(View.GONE);

            this.taxContainer.setVisibility(View.VISIBLE);

            // The label reads as estimated tax when the summary marks the tax as an estimate.
            this.taxLabel.setText(summary.isTaxEstimate() ? R.string.shopping_cart_tax_estimated : R.string.shopping_cart_tax);

            this.shippingContainer.setVisibility(View.VISIBLE);

            // ImpressionTracker's answer for shipTo decides whether the label uses the zip code or
            // the state. With neither, or with an empty value, the label keeps the text it already
            // had.
            if (ImpressionTracker.usesZipCode(shipTo)) {
                String zip = summary.getShippingZip();
                if (!TextUtils.isEmpty(zip)) {
                    if (clickableShipTo) {
                        String text = context.getString(R.string.shipping_to_x, zip);
                        this.shippingLabel.setText(text);
                        this.shippingLabel.setOnClickListener(new com.stripe.android.view.g_2(15, this, summary));
                    }else {
                        String text = context.getString(R.string.shipping_to_x_not_clickable, zip);
                        this.shippingLabel.setText(text);
                    }
                }
            } else if (ImpressionTracker.usesState(shipTo)) {
                String state = summary.getShippingState();
                if (!TextUtils.isEmpty(state)) {
                    if (clickableShipTo) {
                        String text = context.getString(R.string.shipping_to_x, state);
                        this.shippingLabel.setText(text);
                        this.shippingLabel.setOnClickListener(new DispatchingClickListener(15, this, summary));
                    } else {
                        String text = context.getString(R.string.shipping_to_x_not_clickable, state);
                        this.shippingLabel.setText(text);
                    }
                }

            }

            // The neutral color is restored on every bind, because the coupon and zero-shipping
            // steps below may switch it to cash or citrus.
            this.shippingPrice.setTextColor(ContextCompat.getColor(context, R.color.smoke));
            this.shippingMessage.setVisibility(View.GONE);

            if (shippingMessageEnabled){
                this.shippingMessageContainer.setVisibility(View.VISIBLE);
                // Loads the merchant logo fitted, center-cropped and shaped by the profile
                // transformation, showing the square placeholder while loading and on error.
                // Without a URI, the placeholder itself goes through the same transformation.
                if (summary.getMerchantImageUri() != null) {
                    RequestCreator request = Picasso.get().load(summary.getMerchantImageUri());
                    request.placeholder(R.drawable.thumbnail_placeholder_square);
                    request.error(R.drawable.thumbnail_placeholder_square);
                    request.noFade();
                    request.fit();
                    request.centerCrop();
                    request.transform(PicassoHelper.profileImageTransformation);
                    request.into(merchantLogo, null);
                }else {
                    RequestCreator request = Picasso.get().load(R.drawable.thumbnail_placeholder_square);
                    request.noFade();
                    request.fit();
                    request.centerCrop();
                    request.transform(PicassoHelper.profileImageTransformation);
                    request.into(this.merchantLogo, null);
                }

                this.merchantName.setText(summary.getMerchantName());

                // displayMerchantDescription picks which single line appears under the merchant
                // name. When the chosen text is empty, shippingMessage stays hidden from the reset
                // above.
                if (displayMerchantDescription) {
                    if (!TextUtils.isEmpty(summary.getMerchantDescription())) {
                        this.shippingMessage.setText(summary.getMerchantDescription());
                        this.shippingMessage.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!TextUtils.isEmpty(summary.getShippingMessage())) {
                        this.shippingMessage.setText(summary.getShippingMessage());
                        this.shippingMessage.setVisibility(View.VISIBLE);
                        this.shippingMessageContainer.setVisibility(View.VISIBLE);
                    }
                }
            }else {
                this.shippingMessageContainer.setVisibility(View.GONE);
            }

            // The listener is set even when the button ends up hidden. The button shows only for a
            // visible merchant whose cart can ship to the user's country, so a summary without a
            // CartBackend never shows it.
            this.storefrontButton.setOnClickListener(new ClickDispatcher(16, this, summary));
            this.storefrontButton.setVisibility(View.GONE);
            if (summary.isMerchantVisible()) {
                if (summary.getCartBackend() != null && CartHelper.canShipToUserCountry(summary.getCartBackend())){
                    this.storefrontButton.setVisibility(View.VISIBLE);
                }
            }

            // Item and extra rows are rebuilt below, so the old rows are cleared first.
            this.itemsContainer.removeAllViews();
            this.extrasContainer.removeAllViews();

            bound = true;
            // Shows the notice, when enabled, for a cross-border summary whose cart id has no
            // stored shippable-country set containing the user's country. This is the negation of
            // the cross-border branch of canShipToUserCountry, applied to the summary's values.
            if (shipsToNoticeEnabled   && summary.isCrossBorder() &&
                    !(!CartRepository.shippableCountriesByCart.isEmpty() &&
                            CartRepository.shippableCountriesByCart.containsKey(summary.getCartId()) &&
                            (CartRepository.shippableCountriesByCart.get(summary.getCartId())).
                                    contains(CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "us")))) {
                this.merchantShipsToContainer.setVisibility(View.VISIBLE);

                // The country code becomes a Locale with an empty language, whose display country
                // is localized for the app's locale; for example, "de" in an English locale gives
                // "Germany".
                Locale sharedCountryLocale = new Locale("", CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "us"));
                String localizedCountry = sharedCountryLocale.getDisplayCountry(LocaleProvider.getInstance().getLocale());
                this.merchantShipsToMessage.setText(context.getString(R.string.this_merchant_does_not_ship_to_x, localizedCountry));
            }

            // The recycler and its divider stay hidden unless there are items and an adapter is
            // set.
            this.itemsRecycler.setVisibility(View.GONE);
            this.itemsDivider.setVisibility(View.GONE);
            // Used as a flag: it becomes 1 once any valid item is seen, and at the end it decides
            // whether the price rows stay visible.
            int validItems = 0;
            if (summary.hasItems()) {
                if (adapter != null) {
                    this.itemsRecycler.setAdapter(adapter);
                    this.itemsRecycler.setVisibility(View.VISIBLE);
                    this.itemsDivider.setVisibility(View.VISIBLE);
                }
                int invalidItems = 0;
                // Valid items get a summary row, while invalid ones are only counted for the
                // warning below.
                for (int i = 0; i < summary.getItemCount3(); i++) {
                    CartItemData item = summary.getItem(i);
                    if (item.isValid()) {
                        validItems = 1;

                        if (showItemRows) {
                            View row = LayoutInflater.from(context).inflate(R.layout.item_in_cart_summary, this.itemsContainer, false);
                            TextView wineName2 = (TextView) row.findViewById(R.id.wine_name);
                            TextView itemDiscountedFrom = (TextView) row.findViewById(R.id.item_discounted_from);
                            TextView itemTotal = (TextView) row.findViewById(R.id.item_total);
                            // Each valid item shown here must have a vintage, because its name is
                            // read without a null check.
                            wineName2.setText(context.getString(R.string.wine_with_amount, item.getItemCount(), item.getVintage().getName()));
                            // The struck-through "from" total appears only with includeItems, a
                            // discount and a known currency. The strike flag is OR-ed into the
                            // existing paint flags, so other flags stay set.
                            if (includeItems && item.hasDiscount() && item.getCurrency() != null) {
                                itemDiscountedFrom.setVisibility(View.VISIBLE);
                                itemDiscountedFrom.setPaintFlags(itemDiscountedFrom.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                itemDiscountedFrom.setText(com.soltator.views.TextUtils.avgPriceFormatterWithZeroes(item.getDiscountTotal().doubleValue(), item.getCurrency(), LocaleProvider.getInstance().getLocale()));
                            } else {
                                itemDiscountedFrom.setVisibility(View.GONE);
                            }
                            // Line totals of zero or less are hidden rather than printed.
                            if (includeItems && item.getLineSubtotal() != null && item.getLineSubtotal().doubleValue() > 0.0 && item.getCurrency() != null) {
                                itemTotal.setVisibility(View.VISIBLE);
                                itemTotal.setText(com.soltator.views.TextUtils.avgPriceFormatterWithZeroes(item.getLineSubtotal().doubleValue(), item.getCurrency(), LocaleProvider.getInstance().getLocale()));
                            } else {
                                itemTotal.setVisibility(View.GONE);
                            }

                            // A line showing a discounted-from price gets its total in the cash
                            // color, and any other line gets the neutral color.
                            itemTotal.setTextColor(ContextCompat.getColor(context, itemDiscountedFrom.getVisibility() == View.VISIBLE ? R.color.cash : R.color.smoke));

                            this.itemsContainer.addView(row);
                        }
                    } else {
                        invalidItems++;
                    }
                }
                // The wording depends on invalidItems out of getItemCount3. The suppressed flag,
                // or exactly one invalid item among several (1 of 3), gives the single-item text.
                // More than one but not all (2 of 3) gives the some-items text. All of them (3 of
                // 3, or 1 of 1) gives the all-items text, removes the rows and marks the panel
                // unbound.
                if (showUnavailableWarning && (this.unavailableWarningSuppressed || invalidItems > 0)) {
                    if (this.unavailableWarningSuppressed || (invalidItems == 1 && summary.getItemCount3() > invalidItems)) {
                        this.warningMessage.setText(R.string.wine_items_not_available_in_cart);
                    } else if (invalidItems < summary.getItemCount3()) {
                        this.warningMessage.setText(R.string.some_items_not_available_in_cart);
                    } else {
                        this.warningMessage.setText(R.string.all_items_not_available_in_cart);

                        this.itemsContainer.removeAllViews();

                        bound = false;
                    }
                    this.warningContainer.setVisibility(View.VISIBLE);
                }
                // The summary's own invalid message wins over the item warning, because it is
                // written after it.
                if (!summary.isValid() && !TextUtils.isEmpty(summary.getInvalidMessage())) {
                    this.warningContainer.setVisibility(View.VISIBLE);
                    this.warningMessage.setText(summary.getInvalidMessage());
                }
                // Every amount row is formatted in the summary currency, so without a currency
                // none of them is filled.
                if (summary.getCurrency() != null) {
                    if (summary.getIcePackAmount() != null) {
                        this.icePacksContainer.setVisibility(View.VISIBLE);
                        // An ice-pack amount of zero prints as "-" instead of a zero price.
                        String avgPriceFormatted = summary.getIcePackAmount().doubleValue() > 0.0 ? com.soltator.views.TextUtils.avgPriceFormatterWithZeroes(summary.getIcePackAmount().doubleValue(), summary.getCurrency(), LocaleProvider.getInstance().getLocale()) : "-";
                        this.icePacksPrice.setText(avgPriceFormatted);
                    }
                    if (summary.getShippingAmount() != null) {
                        String avgPriceFormatted = com.soltator.views.TextUtils.avgPriceFormatterWithZeroes(summary.getShippingAmount().doubleValue(), summary.getCurrency(), LocaleProvider.getInstance().getLocale());
                        this.shippingPrice.setText(avgPriceFormatted);
                        // The coupon block runs only when a shipping amount exists. A shipping
                        // discount is shown as the struck original price followed by the reduced
                        // one. Only when there is no shipping discount does a subtotal discount
                        // appear in the promo row. Example: shipping 12.00 with coupon shipping
                        // 5.00 renders both 12.00 and 7.00, with the first struck through.
                        if (summary.hasCoupon()) {
                            if (summary.getCouponShippingAmount() != null && summary.getCouponShippingAmount().doubleValue() > 0.0) {
                                this.shippingPrice.setTextColor(ContextCompat.getColor(context, R.color.cash));
                                final String avgDiscountFormatted = com.soltator.views.TextUtils.avgPriceFormatterWithZeroes(summary.getShippingAmount().doubleValue() - summary.getCouponShippingAmount().doubleValue(), summary.getCurrency(), LocaleProvider.getInstance()
                                        .getLocale());
                                // The reduced price is appended after a space, so the span below
                                // covers exactly the original price, from offset 0 to its length.
                                this.shippingPrice.append(" " + avgDiscountFormatted);
                                // Strike through the original price, keeping the discounted one after it readable.
                                ((Spannable) this.shippingPrice.getText()).setSpan(new StrikethroughSpan(), 0, avgPriceFormatted.length(), 33);
                            } else if (summary.getCouponSubtotalAmount() != null && summary.getCouponSubtotalAmount().doubleValue() > 0.0) {
                                promoContainer.setVisibility(View.VISIBLE);
                                promoDiscount.setText(android.support.v4.media.e_2
                                        .h("-")
                                        .append(com.soltator.views.TextUtils.avgPriceFormatterWithZeroes(summary.getCouponSubtotalAmount().doubleValue(), summary.getCurrency(), LocaleProvider.getInstance().getLocale()))
                                        .toString());
                            }
                        }
                    }
                    if (summary.getTaxAmount() != null) {
                        String avgPriceFormatted = com.soltator.views.TextUtils.avgPriceFormatterWithZeroes(summary.getTaxAmount().doubleValue(), summary.getCurrency(), LocaleProvider.getInstance().getLocale());
                        // When item prices already include tax, the tax row reads "included" in
                        // the cash color. With a purchase order it also states the included
                        // amount; otherwise the bare amount is shown.
                        if (summary.itemsTaxIncluded()) {
                            if (summary.getPurchaseOrder() == null && summary.getPurchaseOrderFull() == null) {
                                this.taxPrice.setText(R.string.included);
                            } else {
                                this.taxPrice.setText(context.getString(R.string.x_included, avgPriceFormatted));
                            }
                            this.taxPrice.setTextColor(ContextCompat.getColor(context, R.color.cash));
                        } else {
                            this.taxPrice.setText(avgPriceFormatted);
                        }
                    }
                    // The subtotal row shows only when the owner enabled it.
                    if (showSubtotal && summary.getSubtotalAmount() != null) {
                        this.subtotalContainer.setVisibility(View.VISIBLE);
                        this.subtotalPrice.setText(com.soltator.views.TextUtils.avgPriceFormatterWithZeroes(summary.getSubtotalAmount().doubleValue(), summary.getCurrency(), LocaleProvider.getInstance().getLocale()));
                    }
                    if (summary.getTotalAmount() != null) {
                        this.totalContainer.setVisibility(View.VISIBLE);
                        this.totalPrice.setText(com.soltator.views.TextUtils.avgPriceFormatterWithZeroes(summary.getTotalAmount().doubleValue(), summary.getCurrency(), LocaleProvider.getInstance().getLocale()));
                    }
                }
            } else {
                // With no items, validItems stays 0, so the price rows are hidden at the end.
                bound = false;
            }
            PurchaseOrder purchaseOrder = summary.getPurchaseOrder();
            // Extras are listed only for a purchase order with a currency and at least one extra,
            // and bindCart never supplies one.
            if (purchaseOrder != null && purchaseOrder.currency_code != null && purchaseOrder.extras != null && !purchaseOrder.extras.isEmpty()) {
                for (Extra extra : purchaseOrder.extras) {
                    View row = LayoutInflater.from(this.context).inflate(R.layout.extra_in_cart_summary, null);
                    TextView description = (TextView) row.findViewById(R.id.description);
                    TextView totalAmount2 = (TextView) row.findViewById(R.id.total);
                    description.setText(extra.description);
                    BigDecimal totalAmount = null;
                    // With shipping tax included, the extra's own total is used. Otherwise the
                    // amount is unit price times unit count, e.g. 2.50 × 4 = 10.00. An extra with
                    // neither value gets no amount.
                    if (purchaseOrder.shipping_tax_included) {
                        totalAmount = extra.total_amount;
                    } else if (extra.unit_price != null) {
                        totalAmount = extra.unit_price.multiply(BigDecimal.valueOf(extra.unit_count));
                    }
                    // Missing, zero or negative amounts print "-".
                    if (totalAmount != null && totalAmount.doubleValue() > 0.0) {
                        totalAmount2.setText(com.soltator.views.TextUtils.avgPriceFormatterWithZeroes(totalAmount.doubleValue(), purchaseOrder.currency_code, LocaleProvider.getInstance().getLocale()));
                    } else {
                        totalAmount2.setText("-");
                    }
                    extrasContainer.addView(row);
                }
            }

            // With hidePlusBanner set, the banner keeps whatever visibility it already had.
            if (!hidePlusBanner) {
                if (summary.showPlusBanner()) {
                    this.plusBanner.setVisibility(View.VISIBLE);
                } else {
                    this.plusBanner.setVisibility(View.GONE);
                }
            }

            // This runs after the amounts, so for zero shipping it replaces the formatted price
            // and any coupon strikethrough with words. US carts show "included", or "free" in
            // citrus capitals when the Plus banner shows; other countries show "free". The country
            // check is exact, so "US" goes to the last branch.
            if (summary.getShippingAmount() != null && summary.getShippingAmount().doubleValue() == 0.0) {
                this.shippingPrice.setTextColor(ContextCompat.getColor(context,R.color.cash));

                // All-caps is cleared first, because only the Plus case turns it back on.
                this.shippingPrice.setAllCaps(false);

                if ("us".equals(summary.getShippingCountry()) && !summary.showPlusBanner()) {
                    this.shippingPrice.setText(R.string.included);
                } else if ("us".equals(summary.getShippingCountry()) && summary.showPlusBanner()) {
                    this.shippingPrice.setText(R.string.free);
                    this.shippingPrice.setTextColor(ContextCompat.getColor(context, R.color.citrus));
                    this.shippingPrice.setAllCaps(true);
                }else  {
                    this.shippingPrice.setText(R.string.free);
                }
            }

            // Without item display, or without any valid item, the price rows are hidden,
            // overriding any visibility set above.
            if (!includeItems || validItems == 0) {
                this.subtotalContainer.setVisibility(View.GONE);
                this.taxContainer.setVisibility(View.GONE);
                this.shippingContainer.setVisibility(View.GONE);
                this.totalContainer.setVisibility(View.GONE);
            }

            if (!includeItems) {
                this.promoContainer.setVisibility(View.GONE);
            }

            // An invalid summary shows "--" as the total, even when a total amount was formatted
            // above.
            if (!summary.isValid()) {
                this.totalPrice.setText("--");
            }
            // The empty-cart view is hidden on every bind and shown only when enabled and the
            // summary has no items.
            this.emptyCartContainer.setVisibility(View.GONE);

            if (this.showEmptyCart) {
                if (!summary.hasItems()) {
                    this.emptyCartContainer.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Receives the progress of changeBottleCount and updateCart2: onUpdateStarted before a
     * request, onCartUpdated with the cart to display, and onUpdateFinished once the request ends.
     * Offline calls skip the start and finish calls.
     */
    public interface CartUpdateCallback {
        void onUpdateStarted();
        void onUpdateFinished();
        void onCartUpdated(CartBackend cartBackend);
    }
}
