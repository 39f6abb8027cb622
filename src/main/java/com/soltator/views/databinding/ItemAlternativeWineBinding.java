/*
 * Binds the item_alternative_wine layout to public final fields of one holder. It holds fifteen
 * child views: two buttons, a rating bar, price, discount, rating and strategy texts, a divider,
 * and a wine image with its mask. The inflate overloads create the view tree and pass its root to
 * bind, and bind can also be called directly on an existing root. bind looks ids up in a fixed
 * order and stops at the first missing one, so a layout lacking several views reports only the
 * earliest in that order.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.IndicatorRatingBar;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * Holds references only; it sets no text, images or listeners on the views it exposes.
 */
public final class ItemAlternativeWineBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button addToCart;

  public final Button btnLearnMore;

  /**
   * divider and wineImageMask are kept as plain View, so only generic View operations are
   * available on them without a cast.
   */
  public final View divider;

  public final TextView rating;

  public final TextView ratingCount;

  /**
   * The view with id star_rating must be an IndicatorRatingBar, or the cast in bind fails with
   * ClassCastException.
   */
  public final IndicatorRatingBar starRating;

  public final TextView tvDiscount;

  public final TextView tvDiscountPrice;

  public final TextView tvStrategy1;

  public final TextView tvStrategy2;

  public final TextView tvStrategy3;

  public final TextView tvTotalPrice;

  public final TextView tvWineHeadline;

  public final ImageView wineImage;

  public final View wineImageMask;

  /**
   * Argument order matches the call in bind. Many parameters share the TextView type, so swapping
   * two would still compile but put views in the wrong fields.
   */
  private ItemAlternativeWineBinding(ConstraintLayout rootView, Button addToCart,
      Button btnLearnMore, View divider, TextView rating, TextView ratingCount,
      IndicatorRatingBar starRating, TextView tvDiscount, TextView tvDiscountPrice,
      TextView tvStrategy1, TextView tvStrategy2, TextView tvStrategy3, TextView tvTotalPrice,
      TextView tvWineHeadline, ImageView wineImage, View wineImageMask) {
    this.rootView = rootView;
    this.addToCart = addToCart;
    this.btnLearnMore = btnLearnMore;
    this.divider = divider;
    this.rating = rating;
    this.ratingCount = ratingCount;
    this.starRating = starRating;
    this.tvDiscount = tvDiscount;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvStrategy1 = tvStrategy1;
    this.tvStrategy2 = tvStrategy2;
    this.tvStrategy3 = tvStrategy3;
    this.tvTotalPrice = tvTotalPrice;
    this.tvWineHeadline = tvWineHeadline;
    this.wineImage = wineImage;
    this.wineImageMask = wineImageMask;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for callers with no parent; the root is returned detached, with no layout parameters
   * taken from a container.
   */
  public static ItemAlternativeWineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAlternativeWineBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attach false, inflate returns the item's own root, which bind then casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.item_alternative_wine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAlternativeWineBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Setting id before each search means a break leaves id pointing at the view that was
      // absent.
      id = R.id.add_to_cart;
      Button addToCart = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addToCart == null) {
        break missingId;
      }

      id = R.id.btn_learn_more;
      Button btnLearnMore = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnLearnMore == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.rating_count;
      TextView ratingCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingCount == null) {
        break missingId;
      }

      id = R.id.star_rating;
      IndicatorRatingBar starRating = (IndicatorRatingBar) ViewBindings.findChildViewById(rootView, id);
      if (starRating == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      TextView tvDiscountPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      // tv_strategy1 to tv_strategy3 are three separate ids checked one by one. A layout holding
      // only the first two fails with tv_strategy3 in the message.
      id = R.id.tv_strategy1;
      TextView tvStrategy1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStrategy1 == null) {
        break missingId;
      }

      id = R.id.tv_strategy2;
      TextView tvStrategy2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStrategy2 == null) {
        break missingId;
      }

      id = R.id.tv_strategy3;
      TextView tvStrategy3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStrategy3 == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_wine_headline;
      TextView tvWineHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWineHeadline == null) {
        break missingId;
      }

      id = R.id.wine_image;
      ImageView wineImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (wineImage == null) {
        break missingId;
      }

      id = R.id.wine_image_mask;
      View wineImageMask = ViewBindings.findChildViewById(rootView, id);
      if (wineImageMask == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null; the root cast requires a
      // ConstraintLayout.
      return new ItemAlternativeWineBinding((ConstraintLayout) rootView, addToCart, btnLearnMore,
          divider, rating, ratingCount, starRating, tvDiscount, tvDiscountPrice, tvStrategy1,
          tvStrategy2, tvStrategy3, tvTotalPrice, tvWineHeadline, wineImage, wineImageMask);
    }
    // For example, if every view up to tv_total_price is found but tv_wine_headline is not, id
    // equals R.id.tv_wine_headline here. wine_image and wine_image_mask are then never searched
    // for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
