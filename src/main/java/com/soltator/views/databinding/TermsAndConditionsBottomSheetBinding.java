/*
 * Binds the terms and conditions bottom sheet layout to typed fields. inflate creates the view
 * tree from that layout and hands its root to bind. bind looks up four required children by id,
 * wraps the divider child in its own binding, and builds an instance only when all four are found.
 * A missing child stops binding with a NullPointerException naming that id, so a built instance
 * never holds a null field.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class TermsAndConditionsBottomSheetBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final NestedScrollView container;

  public final DividerBinding divider;

  public final TextView heading;

  public final TextView subHeading;

  private TermsAndConditionsBottomSheetBinding(CoordinatorLayout rootView,
      NestedScrollView container, DividerBinding divider, TextView heading, TextView subHeading) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.heading = heading;
    this.subHeading = subHeading;
  }

  /**
   * Lookups run in a fixed order: container, divider, heading, sub_heading. viewId is reassigned
   * before each one, so when a lookup returns null the shared throw below reports exactly that id.
   * For example, with container found and divider absent, the message ends in the resource name
   * for divider.
   */
  public static TermsAndConditionsBottomSheetBinding bind(View view) {
    int viewId = R.id.container;
    NestedScrollView container = (NestedScrollView) ViewBindings.findChildViewById(view, viewId);
    if (container != null) {
      viewId = R.id.divider;
      View divider = ViewBindings.findChildViewById(view, viewId);
      if (divider != null) {
        DividerBinding dividerBinding = DividerBinding.bind(divider);
        viewId = R.id.heading;
        TextView heading = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (heading != null) {
          viewId = R.id.sub_heading;
          TextView subHeading = (TextView) ViewBindings.findChildViewById(view, viewId);
          if (subHeading != null) {
            return new TermsAndConditionsBottomSheetBinding((CoordinatorLayout) view, container, dividerBinding, heading, subHeading);
          }
        }
      }
    }
    String missingId = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static TermsAndConditionsBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TermsAndConditionsBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params but returns the
    // layout's own root, which bind needs. Attaching is then done by hand, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.terms_and_conditions_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
