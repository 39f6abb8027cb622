/*
 * Binds the confirm-address layout: an address input view, a container for error fields, a
 * price-style continue view and two text views, all under a root ConstraintLayout. The inflate
 * overloads create the layout and pass its root to bind, and bind may also be called on a view
 * inflated elsewhere. bind checks the five children in declaration order and returns a binding
 * only when all are present, so callers can use every field without null checks.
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

import com.soltator.views.FancyPriceView;
import com.soltator.views.R;
import com.soltator.views.TextInputLayoutWithEditText;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ActivityConfirmAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayoutWithEditText addressInfo;

  @NonNull
  public final LinearLayout containerErrorFields;

  @NonNull
  public final FancyPriceView continueWithThisAddress;

  @NonNull
  public final TextView editAddress;

  @NonNull
  public final TextView heading;

  /**
   * Private, so bind is the only way to get an instance. bind supplies non-null views in the same
   * order as these parameters.
   */
  private ActivityConfirmAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayoutWithEditText addressInfo,
      @NonNull LinearLayout containerErrorFields,
      @NonNull FancyPriceView continueWithThisAddress, @NonNull TextView editAddress,
      @NonNull TextView heading) {
    this.rootView = rootView;
    this.addressInfo = addressInfo;
    this.containerErrorFields = containerErrorFields;
    this.continueWithThisAddress = continueWithThisAddress;
    this.editAddress = editAddress;
    this.heading = heading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no container supplies layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_confirm_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmAddressBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.address_info;
      // Cast to the custom TextInputLayoutWithEditText. If the view under address_info is another
      // class, a ClassCastException is thrown instead of the missing-view error.
      TextInputLayoutWithEditText addressInfo = (TextInputLayoutWithEditText) ViewBindings.findChildViewById(rootView, id);
      if (addressInfo == null) {
        break missingId;
      }

      id = R.id.container_error_fields;
      LinearLayout containerErrorFields = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerErrorFields == null) {
        break missingId;
      }

      id = R.id.continue_with_this_address;
      FancyPriceView continueWithThisAddress = (FancyPriceView) ViewBindings.findChildViewById(rootView, id);
      if (continueWithThisAddress == null) {
        break missingId;
      }

      id = R.id.edit_address;
      TextView editAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      return new ActivityConfirmAddressBinding((ConstraintLayout) rootView, addressInfo,
          containerErrorFields, continueWithThisAddress, editAddress, heading);
    }
    // getResourceName turns the integer id back into its package:type/entry name. A missing
    // edit_address therefore reads Missing required view with ID: followed by a name ending in
    // id/edit_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
