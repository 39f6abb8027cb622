/*
 * Binds the upselling action layout, exposing a savings text view and a checkout price view found
 * under a ConstraintLayout root. inflate creates the tree and passes its root to bind. bind needs
 * both children and throws a NullPointerException naming the first absent id.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.FancyPriceView;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class UpsellingActionBinderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final SpannableTextView cartTotalSavings;

  public final FancyPriceView checkout;

  private UpsellingActionBinderBinding(ConstraintLayout rootView,
      SpannableTextView cartTotalSavings, FancyPriceView checkout) {
    this.rootView = rootView;
    this.cartTotalSavings = cartTotalSavings;
    this.checkout = checkout;
  }

  /**
   * viewId is moved to checkout before the second lookup, so the shared failure path below names
   * whichever id was not found. If cart_total_savings is missing, checkout is never searched.
   */
  public static UpsellingActionBinderBinding bind(View view) {
    int viewId = R.id.cart_total_savings;
    SpannableTextView cartTotalSavings = (SpannableTextView) ViewBindings.findChildViewById(view, viewId);
    if (cartTotalSavings != null) {
      viewId = R.id.checkout;
      FancyPriceView checkout = (FancyPriceView) ViewBindings.findChildViewById(view, viewId);
      if (checkout != null) {
        // The root is cast to ConstraintLayout, so binding a view with a different root type
        // throws ClassCastException instead.
        return new UpsellingActionBinderBinding((ConstraintLayout) view, cartTotalSavings, checkout);
      }
    }
    String missingId = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static UpsellingActionBinderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UpsellingActionBinderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.upselling_action_binder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
