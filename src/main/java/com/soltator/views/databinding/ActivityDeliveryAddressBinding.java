/*
 * Binds the delivery-address layout: a shipping container, a continue area with a price-style
 * view, a delivery-instructions input, two text blurbs, a loading container and a nested scroll
 * view, all under a root ConstraintLayout. Callers get a binding from inflate, which inflates the
 * layout and then calls bind, or by calling bind directly on an existing root. bind resolves the
 * eight children one after another and throws at the first one that is missing, so a returned
 * binding never holds a null field.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.soltator.views.FancyPriceView;
import com.soltator.views.R;
import com.soltator.views.TextInputLayoutWithEditText;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ActivityDeliveryAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerShipping;

  @NonNull
  public final ConstraintLayout continueContainer;

  @NonNull
  public final FancyPriceView continueView;

  @NonNull
  public final TextInputLayoutWithEditText deliveryInstructions;

  @NonNull
  public final TextView legalBlurp;

  @NonNull
  public final ConstraintLayout loadingContainer;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView recipientAddressBlurp;

  private ActivityDeliveryAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerShipping, @NonNull ConstraintLayout continueContainer,
      @NonNull FancyPriceView continueView,
      @NonNull TextInputLayoutWithEditText deliveryInstructions, @NonNull TextView legalBlurp,
      @NonNull ConstraintLayout loadingContainer, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView recipientAddressBlurp) {
    this.rootView = rootView;
    this.containerShipping = containerShipping;
    this.continueContainer = continueContainer;
    this.continueView = continueView;
    this.deliveryInstructions = deliveryInstructions;
    this.legalBlurp = legalBlurp;
    this.loadingContainer = loadingContainer;
    this.nestedScrollView = nestedScrollView;
    this.recipientAddressBlurp = recipientAddressBlurp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets LayoutInflater build layout params from the
    // parent without adding the view. The addView call below attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_delivery_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeliveryAddressBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order. If both legal_blurp and loading_container are absent, only
    // legal_blurp is reported, and fixing it brings up loading_container on the next run.
    missingId: {
      id = R.id.container_shipping;
      LinearLayout containerShipping = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerShipping == null) {
        break missingId;
      }

      id = R.id.continue_container;
      // A nested ConstraintLayout found by id, separate from the root, which is cast on its own
      // when the binding is built.
      ConstraintLayout continueContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (continueContainer == null) {
        break missingId;
      }

      id = R.id.continue_view;
      FancyPriceView continueView = (FancyPriceView) ViewBindings.findChildViewById(rootView, id);
      if (continueView == null) {
        break missingId;
      }

      id = R.id.delivery_instructions;
      TextInputLayoutWithEditText deliveryInstructions = (TextInputLayoutWithEditText) ViewBindings.findChildViewById(rootView, id);
      if (deliveryInstructions == null) {
        break missingId;
      }

      id = R.id.legal_blurp;
      TextView legalBlurp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (legalBlurp == null) {
        break missingId;
      }

      id = R.id.loading_container;
      ConstraintLayout loadingContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      // NestedScrollView comes from androidx.core. A view of another scroll class under this id
      // fails the cast instead of producing null.
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recipient_address_blurp;
      TextView recipientAddressBlurp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recipientAddressBlurp == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root cast throws ClassCastException if
      // the layout's top-level view is not a ConstraintLayout.
      return new ActivityDeliveryAddressBinding((ConstraintLayout) rootView, containerShipping,
          continueContainer, continueView, deliveryInstructions, legalBlurp, loadingContainer,
          nestedScrollView, recipientAddressBlurp);
    }
    // id still holds the last id assigned before the break, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
