/*
 * Binds the include_discount_badge layout: two SpannableTextView discount texts, two ImageView
 * badges and two ConstraintLayout Groups inside a ConstraintLayout root. bind resolves the six
 * children by id in a fixed order, stops at the first one absent, and throws with its resource
 * name. discountBadgeContainer is taken from the root itself. The binding cannot change after
 * construction, and both inflate overloads end in bind.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class IncludeDiscountBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SpannableTextView dealDiscountText;

  /**
   * Same object as the root, set from it in bind, so it needs no lookup and cannot be reported
   * missing.
   */
  @NonNull
  public final ConstraintLayout discountBadgeContainer;

  @NonNull
  public final ImageView offerBadge;

  /**
   * A ConstraintLayout Group, whose visibility setting applies to the views it references. It is
   * found by id like the other children.
   */
  @NonNull
  public final Group offerGroup;

  @NonNull
  public final ImageView priceAgentBadge;

  @NonNull
  public final SpannableTextView priceAgentDiscountText;

  @NonNull
  public final Group priceAgentGroup;

  private IncludeDiscountBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpannableTextView dealDiscountText,
      @NonNull ConstraintLayout discountBadgeContainer, @NonNull ImageView offerBadge,
      @NonNull Group offerGroup, @NonNull ImageView priceAgentBadge,
      @NonNull SpannableTextView priceAgentDiscountText, @NonNull Group priceAgentGroup) {
    this.rootView = rootView;
    this.dealDiscountText = dealDiscountText;
    this.discountBadgeContainer = discountBadgeContainer;
    this.offerBadge = offerBadge;
    this.offerGroup = offerGroup;
    this.priceAgentBadge = priceAgentBadge;
    this.priceAgentDiscountText = priceAgentDiscountText;
    this.priceAgentGroup = priceAgentGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDiscountBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDiscountBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_discount_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDiscountBadgeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The checks run in this order: deal_discount_text, offer_badge, offer_group,
    // price_agent_badge, price_agent_discount_text, price_agent_group. A break at any one leaves
    // id on that view and skips the rest.
    missingId: {
      id = R.id.deal_discount_text;
      SpannableTextView dealDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (dealDiscountText == null) {
        break missingId;
      }

      // The cast happens after only deal_discount_text is checked, so a root that is not a
      // ConstraintLayout throws ClassCastException before the remaining five lookups run.
      ConstraintLayout discountBadgeContainer = (ConstraintLayout) rootView;

      id = R.id.offer_badge;
      ImageView offerBadge = ViewBindings.findChildViewById(rootView, id);
      if (offerBadge == null) {
        break missingId;
      }

      id = R.id.offer_group;
      Group offerGroup = ViewBindings.findChildViewById(rootView, id);
      if (offerGroup == null) {
        break missingId;
      }

      id = R.id.price_agent_badge;
      ImageView priceAgentBadge = ViewBindings.findChildViewById(rootView, id);
      if (priceAgentBadge == null) {
        break missingId;
      }

      id = R.id.price_agent_discount_text;
      SpannableTextView priceAgentDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (priceAgentDiscountText == null) {
        break missingId;
      }

      id = R.id.price_agent_group;
      Group priceAgentGroup = ViewBindings.findChildViewById(rootView, id);
      if (priceAgentGroup == null) {
        break missingId;
      }

      return new IncludeDiscountBadgeBinding((ConstraintLayout) rootView, dealDiscountText,
          discountBadgeContainer, offerBadge, offerGroup, priceAgentBadge, priceAgentDiscountText,
          priceAgentGroup);
    }
    // Example: if offer_badge and offer_group exist but price_agent_badge does not, id is
    // R.id.price_agent_badge here. The message then ends with that resource's full name, of the
    // form package:id/price_agent_badge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
