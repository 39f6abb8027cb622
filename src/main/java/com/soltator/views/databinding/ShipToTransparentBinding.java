/*
 * Binds the transparent ship-to layout: a RelativeLayout holding a flag image and a spannable
 * ship-to text. inflate builds the layout and passes its root to bind. bind finds both children or
 * throws naming the first missing one, and it stores the root both privately and as a public
 * container field.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ShipToTransparentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final SpannableTextView shipTo;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout shipToContainer;

  private ShipToTransparentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView flag,
      @NonNull SpannableTextView shipTo, @NonNull RelativeLayout shipToContainer) {
    this.rootView = rootView;
    this.flag = flag;
    this.shipTo = shipTo;
    this.shipToContainer = shipToContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShipToTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShipToTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets this layout's root. addView below attaches it only on
    // request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.ship_to_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShipToTransparentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the missing view. flag is
    // checked first, so if both views are missing the message names flag.
    missingId: {
      id = R.id.flag;
      ImageView flag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.ship_to;
      SpannableTextView shipTo = (SpannableTextView) ViewBindings.findChildViewById(rootView, id);
      if (shipTo == null) {
        break missingId;
      }

      // Taken from the root without a lookup, after both children have been found. A root that is
      // not a RelativeLayout throws ClassCastException here.
      RelativeLayout shipToContainer = (RelativeLayout) rootView;

      return new ShipToTransparentBinding((RelativeLayout) rootView, flag, shipTo,
          shipToContainer);
    }
    // getResourceName expands the stored id into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
