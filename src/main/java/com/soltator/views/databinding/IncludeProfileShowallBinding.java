/*
 * Wraps the include_profile_showall layout in an object that holds its divider and show_all views,
 * so callers use fields instead of repeated lookups. Both inflate overloads hand off to bind. bind
 * either returns an instance or throws a NullPointerException naming the first missing id.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class IncludeProfileShowallBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View divider;

  public final TextView showAll;

  private IncludeProfileShowallBinding(ConstraintLayout rootView, View divider, TextView showAll) {
    this.rootView = rootView;
    this.divider = divider;
    this.showAll = showAll;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static IncludeProfileShowallBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IncludeProfileShowallBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than the parent. The root is
    // then added by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.include_profile_showall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludeProfileShowallBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.show_all;
      TextView showAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showAll == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new IncludeProfileShowallBinding((ConstraintLayout) rootView, divider, showAll);
    }
    // id still holds the last id assigned before the break. For example, with divider present but
    // show_all absent, the message names show_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
