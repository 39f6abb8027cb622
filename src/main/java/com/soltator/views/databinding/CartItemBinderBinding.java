/*
 * Holds references to the nineteen child views of the cart_item_binder layout, which has a
 * LinearLayout root. The children include text views for names, counts, totals and availability,
 * two FancyPriceView controls, a WhitneyButton, two images and nested containers. inflate creates
 * the tree and passes the root to bind, which resolves each id in declaration order and stops at
 * the first one that is absent. Only a full set reaches the private constructor, so every public
 * field is non-null once a binding exists.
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

import com.soltator.views.FancyPriceView;
import com.soltator.views.R;
import com.soltator.views.WhitneyButton;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class CartItemBinderBinding implements ViewBinding {
  /**
   * This is the root of the tree, returned by getRoot. bind casts it to LinearLayout only after
   * all nineteen child lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView availableAt;

  @NonNull
  public final TextView bottleAmountTextView;

  /**
   * The field's type is WhitneyButton, so the view with id bottle_count must be of that class or
   * the cast in bind fails.
   */
  @NonNull
  public final WhitneyButton bottleCount;

  @NonNull
  public final TextView bottleCountTextView;

  @NonNull
  public final TextView bottleType;

  @NonNull
  public final FancyPriceView buyAgainButton;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView discountFromPrice;

  @NonNull
  public final ImageView imageInvalid;

  @NonNull
  public final TextView itemTotal;

  @NonNull
  public final TextView notAvailable;

  @NonNull
  public final LinearLayout notAvailableContainer;

  @NonNull
  public final TextView promoMessage;

  /**
   * This field has the same type as buyAgainButton. bind casts both to FancyPriceView, so changing
   * either view's class in the layout means changing its field here too.
   */
  @NonNull
  public final FancyPriceView remove;

  @NonNull
  public final ConstraintLayout rightStuffContainer;

  @NonNull
  public final TextView wineCount;

  @NonNull
  public final ImageView wineImage;

  @NonNull
  public final TextView wineName;

  @NonNull
  public final TextView wineryName;

  /**
   * The constructor is private and only stores references. bind calls it only after checking every
   * argument for null.
   */
  private CartItemBinderBinding(@NonNull LinearLayout rootView, @NonNull TextView availableAt,
      @NonNull TextView bottleAmountTextView, @NonNull WhitneyButton bottleCount,
      @NonNull TextView bottleCountTextView, @NonNull TextView bottleType,
      @NonNull FancyPriceView buyAgainButton, @NonNull LinearLayout contentContainer,
      @NonNull TextView discountFromPrice, @NonNull ImageView imageInvalid,
      @NonNull TextView itemTotal, @NonNull TextView notAvailable,
      @NonNull LinearLayout notAvailableContainer, @NonNull TextView promoMessage,
      @NonNull FancyPriceView remove, @NonNull ConstraintLayout rightStuffContainer,
      @NonNull TextView wineCount, @NonNull ImageView wineImage, @NonNull TextView wineName,
      @NonNull TextView wineryName) {
    this.rootView = rootView;
    this.availableAt = availableAt;
    this.bottleAmountTextView = bottleAmountTextView;
    this.bottleCount = bottleCount;
    this.bottleCountTextView = bottleCountTextView;
    this.bottleType = bottleType;
    this.buyAgainButton = buyAgainButton;
    this.contentContainer = contentContainer;
    this.discountFromPrice = discountFromPrice;
    this.imageInvalid = imageInvalid;
    this.itemTotal = itemTotal;
    this.notAvailable = notAvailable;
    this.notAvailableContainer = notAvailableContainer;
    this.promoMessage = promoMessage;
    this.remove = remove;
    this.rightStuffContainer = rightStuffContainer;
    this.wineCount = wineCount;
    this.wineImage = wineImage;
    this.wineName = wineName;
    this.wineryName = wineryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartItemBinderBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent, so the root receives no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartItemBinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so parent only shapes layout params. Attaching happens just below,
    // and it requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cart_item_binder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so the id checks run the same way whichever path is used.
    return bind(root);
  }

  @NonNull
  public static CartItemBinderBinding bind(@NonNull View rootView) {
    // id is updated before every lookup so that it names the failing view when control breaks out
    // of the block.
    int id;
    // Any break leaves this block early, skips the constructor call, and falls through to the
    // exception below.
    missingId: {
      id = R.id.available_at;
      TextView availableAt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (availableAt == null) {
        break missingId;
      }

      id = R.id.bottle_amount_text_view;
      TextView bottleAmountTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottleAmountTextView == null) {
        break missingId;
      }

      id = R.id.bottle_count;
      // findChildViewById returns null when no view below rootView has the id. A view that exists
      // but is not a WhitneyButton instead fails at this cast with a ClassCastException.
      WhitneyButton bottleCount = (WhitneyButton) ViewBindings.findChildViewById(rootView, id);
      if (bottleCount == null) {
        break missingId;
      }

      id = R.id.bottle_count_text_view;
      TextView bottleCountTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottleCountTextView == null) {
        break missingId;
      }

      id = R.id.bottle_type;
      TextView bottleType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottleType == null) {
        break missingId;
      }

      id = R.id.buy_again_button;
      FancyPriceView buyAgainButton = (FancyPriceView) ViewBindings.findChildViewById(rootView, id);
      if (buyAgainButton == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.discount_from_price;
      TextView discountFromPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discountFromPrice == null) {
        break missingId;
      }

      id = R.id.image_invalid;
      ImageView imageInvalid = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageInvalid == null) {
        break missingId;
      }

      id = R.id.item_total;
      TextView itemTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTotal == null) {
        break missingId;
      }

      id = R.id.not_available;
      TextView notAvailable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notAvailable == null) {
        break missingId;
      }

      id = R.id.not_available_container;
      LinearLayout notAvailableContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (notAvailableContainer == null) {
        break missingId;
      }

      id = R.id.promo_message;
      TextView promoMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (promoMessage == null) {
        break missingId;
      }

      id = R.id.remove;
      FancyPriceView remove = (FancyPriceView) ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.right_stuff_container;
      // The rightStuffContainer field is declared as ConstraintLayout, so the layout's
      // right_stuff_container must be one.
      ConstraintLayout rightStuffContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightStuffContainer == null) {
        break missingId;
      }

      id = R.id.wine_count;
      TextView wineCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wineCount == null) {
        break missingId;
      }

      id = R.id.wine_image;
      ImageView wineImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (wineImage == null) {
        break missingId;
      }

      id = R.id.wine_name;
      TextView wineName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wineName == null) {
        break missingId;
      }

      id = R.id.winery_name;
      TextView wineryName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wineryName == null) {
        break missingId;
      }

      // This is reached only when all nineteen lookups succeed. The cast of rootView to
      // LinearLayout is the last check.
      return new CartItemBinderBinding((LinearLayout) rootView, availableAt, bottleAmountTextView,
          bottleCount, bottleCountTextView, bottleType, buyAgainButton, contentContainer,
          discountFromPrice, imageInvalid, itemTotal, notAvailable, notAvailableContainer,
          promoMessage, remove, rightStuffContainer, wineCount, wineImage, wineName, wineryName);
    }
    // For example, if only winery_name is absent, the first eighteen lookups pass and id ends as
    // R.id.winery_name, so that is the name in the message. If two views are absent, only the one
    // found earlier in the order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning null, so no caller ever holds a binding with missing
    // views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
