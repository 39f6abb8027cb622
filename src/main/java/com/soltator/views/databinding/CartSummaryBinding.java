/*
 * Holds typed references to the views of the cart_summary layout so callers use fields instead of
 * repeated id lookups. Either inflate method inflates the layout and hands the new root to bind.
 * bind finds each required id below that root in a fixed order and builds the instance through the
 * private constructor; callers may also call bind directly on a view inflated elsewhere. If any
 * lookup finds nothing, binding stops and throws, so a returned instance has every looked-up view
 * present. The included banner is exposed as its own binding object rather than as a bare view.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, since the constructor is private; all fields are final, so a
 * binding stays tied to the views found when it was created.
 */
public final class CartSummaryBinding implements ViewBinding {
  /**
   * The view given to bind, narrowed to LinearLayout; it is never looked up by id, so it takes no
   * part in the missing-id checks.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View detailedCartItemsDivider;

  @NonNull
  public final RecyclerView detailedCartItemsRecyclerView;

  @NonNull
  public final LinearLayout extrasContainer;

  @NonNull
  public final LinearLayout icePacksContainer;

  @NonNull
  public final TextView icePacksLabel;

  @NonNull
  public final TextView icePacksPrice;

  @NonNull
  public final LinearLayout itemsInCart;

  @NonNull
  public final View merchantDivider;

  @NonNull
  public final ImageView merchantLogo;

  @NonNull
  public final TextView merchantName;

  @NonNull
  public final LinearLayout merchantShipsTo;

  @NonNull
  public final TextView merchantShipsToMessage;

  @NonNull
  public final View openMerchantStorefront;

  /**
   * Holds a nested binding built from the view found under plus_status_banner, not that view
   * itself, so the banner's contents are reached through this object.
   */
  @NonNull
  public final PlusStatusBannerBinding plusStatusBanner;

  @NonNull
  public final TextView promoDiscount;

  @NonNull
  public final LinearLayout promoDiscountContainer;

  @NonNull
  public final TextView promoDiscountLabel;

  @NonNull
  public final TextView shipping;

  @NonNull
  public final LinearLayout shippingContainer;

  /**
   * Typed as the project's SpannableTextView, so the layout must declare that class at this id, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SpannableTextView shippingLabel;

  @NonNull
  public final SpannableTextView shippingMessage;

  @NonNull
  public final ConstraintLayout shippingMessageContainer;

  @NonNull
  public final LinearLayout shoppingCartEmptyContainer;

  @NonNull
  public final TextView subtotal;

  @NonNull
  public final LinearLayout subtotalContainer;

  @NonNull
  public final TextView tax;

  @NonNull
  public final LinearLayout taxContainer;

  @NonNull
  public final TextView taxLabel;

  @NonNull
  public final TextView total;

  @NonNull
  public final LinearLayout totalContainer;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final TextView warningMessage;

  @NonNull
  public final LinearLayout warningMessageContainer;

  /**
   * Only bind calls this, after every lookup succeeded. Many neighbouring parameters share a type,
   * such as the TextView and LinearLayout pairs, so arguments passed in the wrong order would
   * still compile; the call in bind must follow this parameter order exactly.
   */
  private CartSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull View detailedCartItemsDivider, @NonNull RecyclerView detailedCartItemsRecyclerView,
      @NonNull LinearLayout extrasContainer, @NonNull LinearLayout icePacksContainer,
      @NonNull TextView icePacksLabel, @NonNull TextView icePacksPrice,
      @NonNull LinearLayout itemsInCart, @NonNull View merchantDivider,
      @NonNull ImageView merchantLogo, @NonNull TextView merchantName,
      @NonNull LinearLayout merchantShipsTo, @NonNull TextView merchantShipsToMessage,
      @NonNull View openMerchantStorefront, @NonNull PlusStatusBannerBinding plusStatusBanner,
      @NonNull TextView promoDiscount, @NonNull LinearLayout promoDiscountContainer,
      @NonNull TextView promoDiscountLabel, @NonNull TextView shipping,
      @NonNull LinearLayout shippingContainer, @NonNull SpannableTextView shippingLabel,
      @NonNull SpannableTextView shippingMessage,
      @NonNull ConstraintLayout shippingMessageContainer,
      @NonNull LinearLayout shoppingCartEmptyContainer, @NonNull TextView subtotal,
      @NonNull LinearLayout subtotalContainer, @NonNull TextView tax,
      @NonNull LinearLayout taxContainer, @NonNull TextView taxLabel, @NonNull TextView total,
      @NonNull LinearLayout totalContainer, @NonNull TextView totalLabel,
      @NonNull TextView warningMessage, @NonNull LinearLayout warningMessageContainer) {
    this.rootView = rootView;
    this.detailedCartItemsDivider = detailedCartItemsDivider;
    this.detailedCartItemsRecyclerView = detailedCartItemsRecyclerView;
    this.extrasContainer = extrasContainer;
    this.icePacksContainer = icePacksContainer;
    this.icePacksLabel = icePacksLabel;
    this.icePacksPrice = icePacksPrice;
    this.itemsInCart = itemsInCart;
    this.merchantDivider = merchantDivider;
    this.merchantLogo = merchantLogo;
    this.merchantName = merchantName;
    this.merchantShipsTo = merchantShipsTo;
    this.merchantShipsToMessage = merchantShipsToMessage;
    this.openMerchantStorefront = openMerchantStorefront;
    this.plusStatusBanner = plusStatusBanner;
    this.promoDiscount = promoDiscount;
    this.promoDiscountContainer = promoDiscountContainer;
    this.promoDiscountLabel = promoDiscountLabel;
    this.shipping = shipping;
    this.shippingContainer = shippingContainer;
    this.shippingLabel = shippingLabel;
    this.shippingMessage = shippingMessage;
    this.shippingMessageContainer = shippingMessageContainer;
    this.shoppingCartEmptyContainer = shoppingCartEmptyContainer;
    this.subtotal = subtotal;
    this.subtotalContainer = subtotalContainer;
    this.tax = tax;
    this.taxContainer = taxContainer;
    this.taxLabel = taxLabel;
    this.total = total;
    this.totalContainer = totalContainer;
    this.totalLabel = totalLabel;
    this.warningMessage = warningMessage;
    this.warningMessageContainer = warningMessageContainer;
  }

  /**
   * Returns the same object that bind received, so this is the view to add to a hierarchy or hand
   * to a list as its item view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves ids one at a time, storing each in id before its lookup so that a failed lookup
   * leaves the offending id behind. A null result breaks out of the labeled block to the throw
   * below; only the path where every lookup succeeds reaches the constructor. The first missing id
   * in this order is the one reported, even if later ones are missing too.
   */
  @NonNull
  public static CartSummaryBinding bind(@NonNull View view) {
    int id;
    // The label exists only as a break target: any missing view jumps past the return straight to
    // the error path.
    missingId: {
      id = R.id.detailed_cart_items_divider;
      // ViewBindings.findChildViewById searches the subtrees of the root's children, not the root
      // itself. Its generic return type casts silently on assignment, so a view of the wrong class
      // at an id throws ClassCastException here.
      View detailedCartItemsDivider = ViewBindings.findChildViewById(view, id);
      if (detailedCartItemsDivider == null) {
        break missingId;
      }

      id = R.id.detailed_cart_items_recycler_view;
      RecyclerView detailedCartItemsRecyclerView = ViewBindings.findChildViewById(view, id);
      if (detailedCartItemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.extras_container;
      LinearLayout extrasContainer = ViewBindings.findChildViewById(view, id);
      if (extrasContainer == null) {
        break missingId;
      }

      id = R.id.ice_packs_container;
      LinearLayout icePacksContainer = ViewBindings.findChildViewById(view, id);
      if (icePacksContainer == null) {
        break missingId;
      }

      id = R.id.ice_packs_label;
      TextView icePacksLabel = ViewBindings.findChildViewById(view, id);
      if (icePacksLabel == null) {
        break missingId;
      }

      id = R.id.ice_packs_price;
      TextView icePacksPrice = ViewBindings.findChildViewById(view, id);
      if (icePacksPrice == null) {
        break missingId;
      }

      id = R.id.items_in_cart;
      LinearLayout itemsInCart = ViewBindings.findChildViewById(view, id);
      if (itemsInCart == null) {
        break missingId;
      }

      id = R.id.merchant_divider;
      View merchantDivider = ViewBindings.findChildViewById(view, id);
      if (merchantDivider == null) {
        break missingId;
      }

      id = R.id.merchant_logo;
      ImageView merchantLogo = ViewBindings.findChildViewById(view, id);
      if (merchantLogo == null) {
        break missingId;
      }

      id = R.id.merchant_name;
      TextView merchantName = ViewBindings.findChildViewById(view, id);
      if (merchantName == null) {
        break missingId;
      }

      id = R.id.merchant_ships_to;
      LinearLayout merchantShipsTo = ViewBindings.findChildViewById(view, id);
      if (merchantShipsTo == null) {
        break missingId;
      }

      id = R.id.merchant_ships_to_message;
      TextView merchantShipsToMessage = ViewBindings.findChildViewById(view, id);
      if (merchantShipsToMessage == null) {
        break missingId;
      }

      id = R.id.open_merchant_storefront;
      View openMerchantStorefront = ViewBindings.findChildViewById(view, id);
      if (openMerchantStorefront == null) {
        break missingId;
      }

      id = R.id.plus_status_banner;
      // The banner is looked up first as a plain View, so its absence is reported with this
      // layout's plus_status_banner id before any banner binding is attempted.
      View plusStatusBanner = ViewBindings.findChildViewById(view, id);
      if (plusStatusBanner == null) {
        break missingId;
      }
      // Wraps the found banner view in its own binding before the promo, shipping and total
      // lookups that follow, so this call runs even if one of those later ids turns out to be
      // missing.
      PlusStatusBannerBinding binding_plusStatusBanner = PlusStatusBannerBinding.bind(plusStatusBanner);

      id = R.id.promo_discount;
      TextView promoDiscount = ViewBindings.findChildViewById(view, id);
      if (promoDiscount == null) {
        break missingId;
      }

      id = R.id.promo_discount_container;
      LinearLayout promoDiscountContainer = ViewBindings.findChildViewById(view, id);
      if (promoDiscountContainer == null) {
        break missingId;
      }

      id = R.id.promo_discount_label;
      TextView promoDiscountLabel = ViewBindings.findChildViewById(view, id);
      if (promoDiscountLabel == null) {
        break missingId;
      }

      id = R.id.shipping;
      TextView shipping = ViewBindings.findChildViewById(view, id);
      if (shipping == null) {
        break missingId;
      }

      id = R.id.shipping_container;
      LinearLayout shippingContainer = ViewBindings.findChildViewById(view, id);
      if (shippingContainer == null) {
        break missingId;
      }

      id = R.id.shipping_label;
      SpannableTextView shippingLabel = ViewBindings.findChildViewById(view, id);
      if (shippingLabel == null) {
        break missingId;
      }

      id = R.id.shipping_message;
      SpannableTextView shippingMessage = ViewBindings.findChildViewById(view, id);
      if (shippingMessage == null) {
        break missingId;
      }

      id = R.id.shipping_message_container;
      ConstraintLayout shippingMessageContainer = ViewBindings.findChildViewById(view, id);
      if (shippingMessageContainer == null) {
        break missingId;
      }

      id = R.id.shopping_cart_empty_container;
      LinearLayout shoppingCartEmptyContainer = ViewBindings.findChildViewById(view, id);
      if (shoppingCartEmptyContainer == null) {
        break missingId;
      }

      id = R.id.subtotal;
      TextView subtotal = ViewBindings.findChildViewById(view, id);
      if (subtotal == null) {
        break missingId;
      }

      id = R.id.subtotal_container;
      LinearLayout subtotalContainer = ViewBindings.findChildViewById(view, id);
      if (subtotalContainer == null) {
        break missingId;
      }

      id = R.id.tax;
      TextView tax = ViewBindings.findChildViewById(view, id);
      if (tax == null) {
        break missingId;
      }

      id = R.id.tax_container;
      LinearLayout taxContainer = ViewBindings.findChildViewById(view, id);
      if (taxContainer == null) {
        break missingId;
      }

      id = R.id.tax_label;
      TextView taxLabel = ViewBindings.findChildViewById(view, id);
      if (taxLabel == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(view, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.total_container;
      LinearLayout totalContainer = ViewBindings.findChildViewById(view, id);
      if (totalContainer == null) {
        break missingId;
      }

      id = R.id.total_label;
      TextView totalLabel = ViewBindings.findChildViewById(view, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.warning_message;
      TextView warningMessage = ViewBindings.findChildViewById(view, id);
      if (warningMessage == null) {
        break missingId;
      }

      id = R.id.warning_message_container;
      LinearLayout warningMessageContainer = ViewBindings.findChildViewById(view, id);
      if (warningMessageContainer == null) {
        break missingId;
      }

      // Reached only when no lookup returned null. The cast assumes the layout's root element is a
      // LinearLayout; any other root throws ClassCastException instead of the missing-id
      // exception.
      return new CartSummaryBinding((LinearLayout) view, detailedCartItemsDivider,
          detailedCartItemsRecyclerView, extrasContainer, icePacksContainer, icePacksLabel,
          icePacksPrice, itemsInCart, merchantDivider, merchantLogo, merchantName, merchantShipsTo,
          merchantShipsToMessage, openMerchantStorefront, binding_plusStatusBanner, promoDiscount,
          promoDiscountContainer, promoDiscountLabel, shipping, shippingContainer, shippingLabel,
          shippingMessage, shippingMessageContainer, shoppingCartEmptyContainer, subtotal,
          subtotalContainer, tax, taxContainer, taxLabel, total, totalContainer, totalLabel,
          warningMessage, warningMessageContainer);
    }
    // Example: if tax_container is absent, every earlier lookup passed, id still holds
    // R.id.tax_container, and getResourceName turns it into the package:type/entry resource name
    // that ends the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes no parent, so the root is neither attached nor given layout params from a parent; the
   * caller adds getRoot to a hierarchy itself.
   */
  @NonNull
  public static CartSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is passed, the inflater can build layout params suited to it even though the
   * root is not attached during inflation. The root is then added by hand only when attachToParent
   * is true.
   */
  @NonNull
  public static CartSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value the layout's own root; with true,
    // LayoutInflater would return parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.cart_summary, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException, so attaching
      // requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
