/*
 * Turns the inflated activity_final_delivery_address_confirmation layout into typed fields: an
 * address input, a FancyPriceView, an edit-address text and two heading texts. inflate creates the
 * tree and passes its root to bind. bind looks up five ids in order and constructs the object only
 * when every one is found. If any lookup fails, bind throws and returns no binding, so holders of
 * an instance can rely on every field being non-null.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.FancyPriceView;
import com.soltator.views.R;
import com.soltator.views.TextInputLayoutWithEditText;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for activity_final_delivery_address_confirmation. Two of its fields are custom views
 * from com.soltator.views, and the root must be a ConstraintLayout.
 */
public final class ActivityFinalDeliveryAddressConfirmationBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextInputLayoutWithEditText addressInfo;

  public final FancyPriceView continueWithThisAddress;

  public final TextView editAddress;

  public final TextView heading;

  public final TextView subHeading;

  /**
   * Fields are set once here and never reassigned, since all are final.
   */
  private ActivityFinalDeliveryAddressConfirmationBinding(ConstraintLayout rootView,
      TextInputLayoutWithEditText addressInfo, FancyPriceView continueWithThisAddress,
      TextView editAddress, TextView heading, TextView subHeading) {
    this.rootView = rootView;
    this.addressInfo = addressInfo;
    this.continueWithThisAddress = continueWithThisAddress;
    this.editAddress = editAddress;
    this.heading = heading;
    this.subHeading = subHeading;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  /**
   * Shortcut with a null parent and no attachment; the caller must add the returned root to a view
   * hierarchy.
   */
  public static ActivityFinalDeliveryAddressConfirmationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFinalDeliveryAddressConfirmationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    int layout = R.layout.activity_final_delivery_address_confirmation;
    // The false flag makes inflate return the new root instead of parent, which bind requires;
    // addView below does the attaching instead.
    View root = inflater.inflate(layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFinalDeliveryAddressConfirmationBinding bind(View rootView) {
    int id;
    // Lookups follow the field order. The first null stops the chain and leaves id pointing at
    // that view.
    id = R.id.address_info;
    // A view of another class under address_info fails this cast with ClassCastException rather
    // than the missing-view NullPointerException.
    TextInputLayoutWithEditText addressInfo = (TextInputLayoutWithEditText) ViewBindings.findChildViewById(rootView, id);
    if (addressInfo != null) {
      id = R.id.continue_with_this_address;
      FancyPriceView continueWithThisAddress = (FancyPriceView) ViewBindings.findChildViewById(rootView, id);
      if (continueWithThisAddress != null) {
        id = R.id.edit_address;
        TextView editAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (editAddress != null) {
          id = R.id.heading;
          TextView heading = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (heading != null) {
            id = R.id.sub_heading;
            TextView subHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subHeading != null) {
              // The root cast runs last, after all five children are found.
              return new ActivityFinalDeliveryAddressConfirmationBinding((ConstraintLayout) rootView, addressInfo, continueWithThisAddress, editAddress, heading, subHeading);
            }
          }
        }
      }
    }
    // For example, with edit_address absent, id is R.id.edit_address here and the message ends in
    // id/edit_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
