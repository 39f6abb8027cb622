/*
 * Wraps an inflated cart-summary row and exposes its root ConstraintLayout and three TextViews as
 * final fields. Both inflate overloads lead into bind, which looks up each child by ID. It then
 * either builds the binding or throws with the first missing ID, so every instance holds non-null
 * views.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemInCartSummaryBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemDiscountedFrom;

  @NonNull
  public final TextView itemTotal;

  @NonNull
  public final TextView wineName;

  /**
   * Private, so instances only come from bind after all three lookups have succeeded.
   */
  private ItemInCartSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemDiscountedFrom, @NonNull TextView itemTotal,
      @NonNull TextView wineName) {
    this.rootView = rootView;
    this.itemDiscountedFrom = itemDiscountedFrom;
    this.itemTotal = itemTotal;
    this.wineName = wineName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInCartSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInCartSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. Parent only supplies layout parameters, and the view
    // is added by hand below. Passing true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.item_in_cart_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInCartSummaryBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the missing view's ID for the error message.
    int id;
    // The lookups run in a fixed order, and the first null one leaves the block, so later views
    // are never checked. For example, if item_total is absent, the message names id/item_total.
    missingId: {
      id = R.id.item_discounted_from;
      TextView itemDiscountedFrom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemDiscountedFrom == null) {
        break missingId;
      }

      id = R.id.item_total;
      TextView itemTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTotal == null) {
        break missingId;
      }

      id = R.id.wine_name;
      TextView wineName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wineName == null) {
        break missingId;
      }

      // The root is cast unchecked: a layout whose top view isn't a ConstraintLayout throws
      // ClassCastException.
      return new ItemInCartSummaryBinding((ConstraintLayout) rootView, itemDiscountedFrom,
          itemTotal, wineName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
