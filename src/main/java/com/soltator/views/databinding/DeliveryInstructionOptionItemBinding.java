/*
 * Binds the delivery instruction option item layout, whose single required child is the TextView
 * value under a ConstraintLayout root. Inflate builds R.layout.delivery_instruction_option_item,
 * and bind checks for that child.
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

public final class DeliveryInstructionOptionItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final TextView value;
  private DeliveryInstructionOptionItemBinding(final ConstraintLayout rootView,
      final TextView value) {
    this.rootView = rootView;
    this.value = value;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DeliveryInstructionOptionItemBinding inflate(final LayoutInflater inflater) {
    // Inflated detached, so the caller attaches getRoot() where needed.
    final View rootViewTemp = inflater.inflate(R.layout.delivery_instruction_option_item, null, false);
    return bind(rootViewTemp);
  }

  public static DeliveryInstructionOptionItemBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View rootViewTemp = inflater.inflate(R.layout.delivery_instruction_option_item, parent, false);
    // Only added to parent when asked, and a null parent with true would fail here.
    if(attachToParent) {
      parent.addView(rootViewTemp);
    }
    return bind(rootViewTemp);
  }

  public static DeliveryInstructionOptionItemBinding bind(final View view) {
    int ident;
    // Leaves the block when the required view is missing.
    missing_id: {
    ident = R.id.value;
    TextView value = (TextView) ViewBindings.findChildViewById(view, ident);
    if(value == null) break missing_id;
    // The root is cast only after value is found, so a missing value is reported even when the
    // root has the wrong type.
    return new DeliveryInstructionOptionItemBinding((ConstraintLayout) view, value);
    }
    // ident can only be R.id.value here, since it is the sole lookup.
    String resName = view.getResources().getResourceName(ident);
    throw new NullPointerException("Missing required view with ID: ".concat(resName));
  }
}
