/*
 * Binds the popular_search layout to final typed fields. Its FrameLayout root holds a
 * ShapeableImageView, price and rating texts and two icon ImageViews. inflate creates the tree
 * from the layout, optionally adds it to a parent, and passes it to bind. bind resolves the five
 * children in a fixed order and fails on the first one that is absent. Callers fill the views
 * through the public fields and attach getRoot wherever it is shown.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class PopularSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avgpriceIconImageview;

  @NonNull
  public final ImageView avgratingIconImageview;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView rating;

  private PopularSearchBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView avgpriceIconImageview, @NonNull ImageView avgratingIconImageview,
      @NonNull ShapeableImageView image, @NonNull TextView price, @NonNull TextView rating) {
    this.rootView = rootView;
    this.avgpriceIconImageview = avgpriceIconImageview;
    this.avgratingIconImageview = avgratingIconImageview;
    this.image = image;
    this.price = price;
    this.rating = rating;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopularSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookup order is avgprice icon, avgrating icon, image, price, rating. If both image and
    // rating are missing, the error names image, because it is checked first and the block is left
    // at that point.
    missingId: {
      id = R.id.avgprice_icon_imageview;
      ImageView avgpriceIconImageview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avgpriceIconImageview == null) {
        break missingId;
      }

      id = R.id.avgrating_icon_imageview;
      ImageView avgratingIconImageview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avgratingIconImageview == null) {
        break missingId;
      }

      id = R.id.image;
      // The layout must declare a ShapeableImageView here. A plain ImageView with this ID fails
      // the cast with ClassCastException instead of the missing-view error.
      ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all five children are found, so a missing child
      // is reported before a wrong root type.
      return new PopularSearchBinding((FrameLayout) rootView, avgpriceIconImageview,
          avgratingIconImageview, image, price, rating);
    }
    // getResourceName turns the int ID into its full package:type/entry name. It throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopularSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams here.
    // Sizing is decided only when the caller adds the root to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopularSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // requires even when a parent is supplied.
    View root = inflater.inflate(R.layout.popular_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
