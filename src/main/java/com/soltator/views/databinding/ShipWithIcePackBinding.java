/*
 * Wraps an inflated ship_with_ice_pack layout so callers reach its ice pack amount text, switch
 * and subtext as typed fields instead of repeated lookups. Both inflate overloads funnel into
 * bind, which finds each required child by id and either returns a fully populated binding or
 * throws, naming the first view that was absent. The binding holds no state beyond these view
 * references, which are fixed at construction.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ShipWithIcePackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView icePackAmount;

  @NonNull
  public final SwitchCompat icePackSwitchCompat;

  /**
   * This is the same object as rootView, because bind fills it by casting the root rather than by
   * searching for a child with this id.
   */
  @NonNull
  public final LinearLayout shipWithIcePackContainer;

  @NonNull
  public final TextView subtext;

  private ShipWithIcePackBinding(@NonNull LinearLayout rootView, @NonNull TextView icePackAmount,
                                 @NonNull SwitchCompat icePackSwitchCompat,
                                 @NonNull LinearLayout shipWithIcePackContainer,
                                 @NonNull TextView subtext) {
    this.rootView = rootView;
    this.icePackAmount = icePackAmount;
    this.icePackSwitchCompat = icePackSwitchCompat;
    this.shipWithIcePackContainer = shipWithIcePackContainer;
    this.subtext = subtext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShipWithIcePackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShipWithIcePackBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the layout take the parent's layout params while still
    // returning the inflated view itself, not the parent. Attachment is then done by hand below.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.ship_with_ice_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShipWithIcePackBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break out of this block it still holds the id of
    // the first missing view. The code after the block turns that id into a resource name for the
    // exception message.
    missingId: {
      id = R.id.ice_pack_amount;
      TextView icePackAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (icePackAmount == null) {
        break missingId;
      }

      id = R.id.ice_pack_switch_compat;
      SwitchCompat icePackSwitchCompat = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (icePackSwitchCompat == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast and the one in the return throw
      // ClassCastException.
      LinearLayout shipWithIcePackContainer = (LinearLayout) rootView;

      id = R.id.subtext;
      TextView subtext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      return new ShipWithIcePackBinding((LinearLayout) rootView, icePackAmount, icePackSwitchCompat,
              shipWithIcePackContainer, subtext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
