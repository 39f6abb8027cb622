/*
 * Binds the activity_select_shipping_destination layout, a RelativeLayout root holding an included
 * full-screen progress bar and a RecyclerView. inflate produces the root and hands it to bind.
 * bind finds both children, wraps the included one in its own ProgressBarFullscreenBinding, and
 * returns the binding. getRoot gives back the RelativeLayout.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class containing references to the views in the activity_select_shipping_destination layout.
 */
public final class ActivitySelectShippingDestinationBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; bind fails with ClassCastException if the
   * root is of another type.
   */
  private final RelativeLayout rootView;

  /**
   * ID: {@value R.id#progress_bar_container}.
   *
   * {@link ProgressBarFullscreenBinding}
   */
  public final ProgressBarFullscreenBinding progressBarContainer;

  /**
   * ID: {@value R.id#recycler_view}.
   *
   * {@link RecyclerView}
   */
  public final RecyclerView recyclerView;

  private ActivitySelectShippingDestinationBinding(RelativeLayout rootView,
                                                   ProgressBarFullscreenBinding progressBarContainer,
                                                   RecyclerView recyclerView) {
    this.rootView = rootView;
    this.progressBarContainer = progressBarContainer;
    this.recyclerView = recyclerView;
  }

  /**
   * The included layout's root is found by R.id.progress_bar_container and bound right away,
   * before recycler_view is looked up. If ProgressBarFullscreenBinding.bind throws, recycler_view
   * is never checked. If recycler_view is missing, id has already moved on to R.id.recycler_view,
   * so the message names it.
   */
  public static ActivitySelectShippingDestinationBinding bind(View view) {
    final ProgressBarFullscreenBinding progressBarContainerBinding;
    int id = R.id.progress_bar_container;
    final View progressBarContainer = ViewBindings.findChildViewById(view, id);
    if (progressBarContainer != null) {
      progressBarContainerBinding = ProgressBarFullscreenBinding.bind(progressBarContainer);
      id = R.id.recycler_view;
      final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
      if (recyclerView != null) {
        return new ActivitySelectShippingDestinationBinding((RelativeLayout) view, progressBarContainerBinding, recyclerView);
      }
    }
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivitySelectShippingDestinationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so parent only contributes layout params, then adds the root when
   * attachToParent is true; parent must then be non-null.
   */
  public static ActivitySelectShippingDestinationBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                                 boolean attachToParent) {
    final View root = inflater.inflate(R.layout.activity_select_shipping_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
