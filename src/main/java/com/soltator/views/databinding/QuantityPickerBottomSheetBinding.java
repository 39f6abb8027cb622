/*
 * Wraps the quantity picker bottom sheet layout and holds a typed reference to each of its 28
 * required child views, so callers need no findViewById calls or casts. Instances come only from
 * bind, either called directly on an existing view or through one of the two inflate methods,
 * which inflate the layout and then call bind. bind checks every child in a fixed order and stops
 * at the first one it cannot find. It then throws a NullPointerException that names that view's
 * resource, so no instance is ever built with a null field.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds immutable references: every field is final and set once in the constructor, so a binding
 * stays tied to the one view tree it was built from.
 */
public final class QuantityPickerBottomSheetBinding implements ViewBinding {
  /**
   * The top view of the layout, which must be a FrameLayout because bind casts to that type, and
   * the object that getRoot hands back.
   */
  private final FrameLayout rootView;

  public final Button addToCart;

  /**
   * A ConstraintLayout Barrier, which lines itself up with the edge of the views it references so
   * other views can be constrained against all of them at once.
   */
  public final Barrier barrierVolume;

  public final TextView bottleSize;

  public final TextView bottleType;

  /**
   * A NumberPicker, so its value, range and listeners are set through the framework's NumberPicker
   * API rather than as text.
   */
  public final NumberPicker bottleTypes;

  public final TextView bottleVolume;

  public final ImageView bottleWarningBubble;

  /**
   * A ConstraintLayout Group; setting its visibility also sets the visibility of every view it
   * references, and the same holds for loadingGroup and volumeGroup.
   */
  public final Group bottleWarningGroup;

  public final Button cancel;

  public final Button change;

  public final View divider;

  /**
   * A NestedScrollView, which can scroll inside other scrolling parents such as a bottom sheet.
   */
  public final NestedScrollView emptyLayout;

  public final TextView errorMessage;

  public final ImageView fetchingCheckoutPriceData;

  public final Button googlePay;

  public final Group loadingGroup;

  public final MaterialCardView mainCard;

  public final TextView minimumOrder;

  public final ImageButton minus;

  public final TextView nonStandardBottle;

  public final TextView numBottles;

  public final ImageButton plus;

  public final TextView pricePerBottle;

  /**
   * A FrameLayout found under R.id.progressBar, unlike progressBar1, which is a ProgressBar found
   * under the separate ID R.id.progress_bar.
   */
  public final FrameLayout progressBar;

  public final ProgressBar progressBar1;

  public final TextView subTotalAmount;

  public final View volumeDivider;

  public final Group volumeGroup;

  /**
   * Private, so bind is the only way to create an instance, and it passes a non-null value for
   * every parameter.
   */
  private QuantityPickerBottomSheetBinding(FrameLayout rootView, Button addToCart,
      Barrier barrierVolume, TextView bottleSize, TextView bottleType, NumberPicker bottleTypes,
      TextView bottleVolume, ImageView bottleWarningBubble, Group bottleWarningGroup,
      Button cancel, Button change, View divider, NestedScrollView emptyLayout,
      TextView errorMessage, ImageView fetchingCheckoutPriceData, Button googlePay,
      Group loadingGroup, MaterialCardView mainCard, TextView minimumOrder, ImageButton minus,
      TextView nonStandardBottle, TextView numBottles, ImageButton plus, TextView pricePerBottle,
      FrameLayout progressBar, ProgressBar progressBar1, TextView subTotalAmount,
      View volumeDivider, Group volumeGroup) {
    this.rootView = rootView;
    this.addToCart = addToCart;
    this.barrierVolume = barrierVolume;
    this.bottleSize = bottleSize;
    this.bottleType = bottleType;
    this.bottleTypes = bottleTypes;
    this.bottleVolume = bottleVolume;
    this.bottleWarningBubble = bottleWarningBubble;
    this.bottleWarningGroup = bottleWarningGroup;
    this.cancel = cancel;
    this.change = change;
    this.divider = divider;
    this.emptyLayout = emptyLayout;
    this.errorMessage = errorMessage;
    this.fetchingCheckoutPriceData = fetchingCheckoutPriceData;
    this.googlePay = googlePay;
    this.loadingGroup = loadingGroup;
    this.mainCard = mainCard;
    this.minimumOrder = minimumOrder;
    this.minus = minus;
    this.nonStandardBottle = nonStandardBottle;
    this.numBottles = numBottles;
    this.plus = plus;
    this.pricePerBottle = pricePerBottle;
    this.progressBar = progressBar;
    this.progressBar1 = progressBar1;
    this.subTotalAmount = subTotalAmount;
    this.volumeDivider = volumeDivider;
    this.volumeGroup = volumeGroup;
  }

  /**
   * Satisfies the ViewBinding contract and returns the FrameLayout that bind received.
   */
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each child with ViewBindings.findChildViewById and casts it to its field type; a view
   * of the wrong type makes the cast throw ClassCastException. A lookup that returns null leaves
   * the labelled block at once, so later IDs are never checked.
   */
  public static QuantityPickerBottomSheetBinding bind(View rootView) {
    // Declared outside the block so that, after a break, it still holds the ID of the lookup that
    // failed.
    int id;
    // A labelled block used as a single failure exit: each null check breaks here instead of
    // repeating the error-building code 28 times.
    missingId: {
      // The lookups run in this fixed order, so if both cancel and plus are missing, the error
      // names cancel because it is checked first.
      id = R.id.add_to_cart;
      Button addToCart = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addToCart == null) {
        break missingId;
      }

      id = R.id.barrier_volume;
      Barrier barrierVolume = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierVolume == null) {
        break missingId;
      }

      id = R.id.bottle_size;
      TextView bottleSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottleSize == null) {
        break missingId;
      }

      id = R.id.bottle_type;
      TextView bottleType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottleType == null) {
        break missingId;
      }

      id = R.id.bottle_types;
      NumberPicker bottleTypes = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (bottleTypes == null) {
        break missingId;
      }

      id = R.id.bottle_volume;
      TextView bottleVolume = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottleVolume == null) {
        break missingId;
      }

      id = R.id.bottle_warning_bubble;
      ImageView bottleWarningBubble = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottleWarningBubble == null) {
        break missingId;
      }

      id = R.id.bottle_warning_group;
      Group bottleWarningGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (bottleWarningGroup == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.change;
      Button change = (Button) ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.divider;
      // Typed as plain View, so no cast is needed and any view class with this ID is accepted;
      // volumeDivider is handled the same way.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      NestedScrollView emptyLayout = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.fetching_checkout_price_data;
      ImageView fetchingCheckoutPriceData = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fetchingCheckoutPriceData == null) {
        break missingId;
      }

      id = R.id.google_pay;
      Button googlePay = (Button) ViewBindings.findChildViewById(rootView, id);
      if (googlePay == null) {
        break missingId;
      }

      id = R.id.loading_group;
      Group loadingGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.main_card;
      MaterialCardView mainCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (mainCard == null) {
        break missingId;
      }

      id = R.id.minimum_order;
      TextView minimumOrder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minimumOrder == null) {
        break missingId;
      }

      id = R.id.minus;
      ImageButton minus = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (minus == null) {
        break missingId;
      }

      id = R.id.non_standard_bottle;
      TextView nonStandardBottle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nonStandardBottle == null) {
        break missingId;
      }

      id = R.id.num_bottles;
      TextView numBottles = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numBottles == null) {
        break missingId;
      }

      id = R.id.plus;
      ImageButton plus = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.price_per_bottle;
      TextView pricePerBottle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pricePerBottle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      FrameLayout progressBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Note that progress_bar here is a different ID from progressBar above, and each has its own
      // field and null check.
      id = R.id.progress_bar;
      ProgressBar progressBar1 = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.sub_total_amount;
      TextView subTotalAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTotalAmount == null) {
        break missingId;
      }

      id = R.id.volume_divider;
      View volumeDivider = ViewBindings.findChildViewById(rootView, id);
      if (volumeDivider == null) {
        break missingId;
      }

      id = R.id.volume_group;
      Group volumeGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (volumeGroup == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeed; the cast to FrameLayout throws
      // ClassCastException if the root is some other view type.
      return new QuantityPickerBottomSheetBinding((FrameLayout) rootView, addToCart,
          barrierVolume, bottleSize, bottleType, bottleTypes, bottleVolume, bottleWarningBubble,
          bottleWarningGroup, cancel, change, divider, emptyLayout, errorMessage,
          fetchingCheckoutPriceData, googlePay, loadingGroup, mainCard, minimumOrder, minus,
          nonStandardBottle, numBottles, plus, pricePerBottle, progressBar, progressBar1,
          subTotalAmount, volumeDivider, volumeGroup);
    }
    // Labels have their own namespace in Java, so this local can share the name missingId with the
    // block label. For example, if bottle_size was absent, id still holds R.id.bottle_size and
    // getResourceName returns that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static QuantityPickerBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static QuantityPickerBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the call returns the layout's own root rather
    // than the parent. Passing the parent still lets the inflater build layout params that match
    // it.
    View root = inflater.inflate(R.layout.quantity_picker_bottom_sheet, parent, false);
    // Attaching is done by hand after inflating; a true flag with a null parent throws a
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the new root, so a layout missing any required child fails right after inflation.
    return bind(root);
  }
}
