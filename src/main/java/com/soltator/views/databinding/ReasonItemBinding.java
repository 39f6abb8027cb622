/*
 * Wraps a one-field layout, a ConstraintLayout root holding a single TextView, and offers the
 * usual bind and inflate entry points.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.R;

import androidx.viewbinding.ViewBindings;

public final class ReasonItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView value;

  private ReasonItemBinding(ConstraintLayout rootView, TextView value) {
    this.rootView = rootView;
    this.value = value;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With only one child there is no labelled block: a missing value view throws at once, with its
   * resource name in the message.
   */
  public static ReasonItemBinding bind(View rootView) {
    int id = R.id.value;
    TextView value = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (value == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new ReasonItemBinding((ConstraintLayout) rootView, value);
  }

  public static ReasonItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, adds the view to the parent only when the flag is true, then binds it; a
   * true flag with a null parent fails at addView.
   */
  public static ReasonItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.reason_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
