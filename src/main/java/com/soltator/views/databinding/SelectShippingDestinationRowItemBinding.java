/*
 * Binds one row of a shipping destination list: a RelativeLayout with a state code, a state name
 * and a divider. Both inflate methods end in bind, which looks up the three children in order. It
 * throws, naming the first one absent, so a returned binding has all fields set.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class SelectShippingDestinationRowItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView stateCode;

  @NonNull
  public final TextView stateName;

  private SelectShippingDestinationRowItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View divider, @NonNull TextView stateCode, @NonNull TextView stateName) {
    this.rootView = rootView;
    this.divider = divider;
    this.stateCode = stateCode;
    this.stateName = stateName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectShippingDestinationRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectShippingDestinationRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the row view. Attaching follows below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.select_shipping_destination_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectShippingDestinationRowItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The id is stored before each lookup, so a break leaves it naming the missing view. For
    // example, it holds R.id.state_code when the divider exists but the code text does not.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.state_code;
      TextView stateCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stateCode == null) {
        break missingId;
      }

      id = R.id.state_name;
      TextView stateName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stateName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the row's root is not a RelativeLayout.
      return new SelectShippingDestinationRowItemBinding((RelativeLayout) rootView, divider,
          stateCode, stateName);
    }
    // Only a break reaches this line. getResourceName turns the id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
