/*
 * Wraps the header image of the top-lists details screen. It has no inflate method, so the layout
 * is inflated elsewhere and its root is passed to bind. Only one child is looked up.
 */
package com.soltator.views.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

/**
 * A view binding class containing references to the views in the top_lists_details_header layout.
 */
public final class TopListsDetailsHeaderBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * ID: {@value R.id#image}.
   */
  public final ImageView image;

  private TopListsDetailsHeaderBinding(FrameLayout rootView, ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  /**
   * Returns a binding only when the image child is found; otherwise the id is turned into its
   * resource name and placed in the exception. The view must be a FrameLayout, or the cast throws
   * ClassCastException.
   */
  public static TopListsDetailsHeaderBinding bind(View view) {
    int id = R.id.image;
    ImageView image = (ImageView) ViewBindings.findChildViewById(view, id);
    if (image != null) {
      return new TopListsDetailsHeaderBinding((FrameLayout) view, image);
    }
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
