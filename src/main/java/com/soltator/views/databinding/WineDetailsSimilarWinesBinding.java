/*
 * Binds the similar wines layout, a FrameLayout root holding one required ShapeableImageView under
 * id image. inflate creates the tree and bind fetches that child, throwing a NullPointerException
 * with the id's resource name when it is missing.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class WineDetailsSimilarWinesBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ShapeableImageView image;

  private WineDetailsSimilarWinesBinding(FrameLayout rootView, ShapeableImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  /**
   * With one child there is no chain of checks. The single null test throws at once; otherwise the
   * root is cast to FrameLayout and paired with the image.
   */
  public static WineDetailsSimilarWinesBinding bind(View view) {
    int viewId = R.id.image;
    ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(view, viewId);
    if (image == null) {
      String missingId = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new WineDetailsSimilarWinesBinding((FrameLayout) view, image);
  }

  public static WineDetailsSimilarWinesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WineDetailsSimilarWinesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.wine_details_similar_wines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
