/*
 * Binds the show_image layout, exposing a FancyPriceView, an ImageView and a ToggleButton under a
 * ConstraintLayout root. inflate builds the tree and delegates to bind, which looks up the three
 * children in order. If any lookup returns null, bind throws, naming the first missing id.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.FancyPriceView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ShowImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as FancyPriceView, a project view class, so the view with id checkout in the layout must
   * be of that class or the cast in bind fails.
   */
  @NonNull
  public final FancyPriceView checkout;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ToggleButton wishList;

  private ShowImageBinding(@NonNull ConstraintLayout rootView, @NonNull FancyPriceView checkout,
                           @NonNull ImageView imageview, @NonNull ToggleButton wishList) {
    this.rootView = rootView;
    this.checkout = checkout;
    this.imageview = imageview;
    this.wishList = wishList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowImageBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The inflated root is added to it afterwards
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.show_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkout;
      FancyPriceView checkout = (FancyPriceView) ViewBindings.findChildViewById(rootView, id);
      if (checkout == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.wish_list;
      ToggleButton wishList = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (wishList == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null. The root must be a
      // ConstraintLayout for this cast to succeed.
      return new ShowImageBinding((ConstraintLayout) rootView, checkout, imageview, wishList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
