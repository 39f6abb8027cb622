/*
 * Binds the search filter item layout, whose ConstraintLayout root also serves as the container
 * and holds a left image and a SpannableTextView title. inflate builds the tree, and bind resolves
 * the two children by id, throwing a NullPointerException naming the first absent one.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class WineExplorerSearchFilterItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, since bind passes the root for both, so container and
   * getRoot return one view.
   */
  public final ConstraintLayout container;

  public final ImageView imageViewLeft;

  public final SpannableTextView title;

  private WineExplorerSearchFilterItemBinding(ConstraintLayout rootView,
      ConstraintLayout container, ImageView imageViewLeft, SpannableTextView title) {
    this.rootView = rootView;
    this.container = container;
    this.imageViewLeft = imageViewLeft;
    this.title = title;
  }

  public static WineExplorerSearchFilterItemBinding bind(View view) {
    // The container is the root itself, cast rather than looked up. No id check covers it, and a
    // root that is not a ConstraintLayout throws ClassCastException here, before any child lookup.
    ConstraintLayout container = (ConstraintLayout) view;
    int viewId = R.id.image_view_left;
    ImageView imageViewLeft = (ImageView) ViewBindings.findChildViewById(view, viewId);
    if (imageViewLeft != null) {
      viewId = R.id.title;
      SpannableTextView title = (SpannableTextView) ViewBindings.findChildViewById(view, viewId);
      if (title != null) {
        return new WineExplorerSearchFilterItemBinding(container, container, imageViewLeft, title);
      }
    }
    String missingId = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static WineExplorerSearchFilterItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WineExplorerSearchFilterItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wine_explorer_search_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
