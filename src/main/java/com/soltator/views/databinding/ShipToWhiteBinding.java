/*
 * Binds the white ship-to layout: a RelativeLayout with a flag image and a spannable ship-to text.
 * Both inflate methods end in bind, which finds the two children or throws naming the first
 * missing one. The root is kept both as the private rootView and as the public container field.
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

public final class ShipToWhiteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final SpannableTextView shipTo;

  /**
   * Refers to the root view itself, not to a separate child.
   */
  @NonNull
  public final RelativeLayout shipToContainer;

  private ShipToWhiteBinding(@NonNull RelativeLayout rootView, @NonNull ImageView flag,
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
  public static ShipToWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShipToWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root for bind. The parent only provides
    // layout params, and addView below attaches the view when asked, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.ship_to_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShipToWhiteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so after a break id identifies the missing view. For
    // example, a layout without ship_to ends with id equal to R.id.ship_to.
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

      // Obtained by casting the root rather than by lookup. The cast fails with ClassCastException
      // if the root is not a RelativeLayout.
      RelativeLayout shipToContainer = (RelativeLayout) rootView;

      return new ShipToWhiteBinding((RelativeLayout) rootView, flag, shipTo, shipToContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message ends with the full resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
