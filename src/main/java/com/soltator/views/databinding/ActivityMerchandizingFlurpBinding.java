/*
 * Binds the activity_merchandizing_flurp layout, whose root is a CoordinatorLayout rather than a
 * ConstraintLayout. One of its eight children, content_container, is itself a ConstraintLayout.
 * inflate builds the tree and hands the root to bind, which looks up the eight ids in a fixed
 * order, each check nested inside the previous one. bind builds the binding only if every view is
 * found; otherwise it throws a NullPointerException naming the first missing id, so an existing
 * instance has all fields set.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.material.appbar.AppBarLayout;
import com.soltator.views.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityMerchandizingFlurpBinding implements ViewBinding {
  /**
   * bind casts the passed view to CoordinatorLayout, so a layout with another root class throws
   * ClassCastException.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  /**
   * RealtimeBlurView comes from com.github.mmin18.widget; only the reference is held here.
   */
  public final RealtimeBlurView blur;

  /**
   * This ConstraintLayout is a child reached by id, not the root.
   */
  public final ConstraintLayout contentContainer;

  public final ImageView contentContainerBackgroundImage;

  public final Button go;

  public final NestedScrollView nestedScrollView;

  public final View staticPage;

  public final TextView subheader;

  private ActivityMerchandizingFlurpBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      RealtimeBlurView blur, ConstraintLayout contentContainer,
      ImageView contentContainerBackgroundImage, Button go, NestedScrollView nestedScrollView,
      View staticPage, TextView subheader) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.blur = blur;
    this.contentContainer = contentContainer;
    this.contentContainerBackgroundImage = contentContainerBackgroundImage;
    this.go = go;
    this.nestedScrollView = nestedScrollView;
    this.staticPage = staticPage;
    this.subheader = subheader;
  }

  /**
   * The return type narrows ViewBinding's View to CoordinatorLayout, so callers can use
   * coordinator methods without casting.
   */
  @Override
  public CoordinatorLayout getRoot() {
    return this.rootView;
  }

  /**
   * Inflates without a parent and without attaching; the caller adds the root to a hierarchy.
   */
  public static ActivityMerchandizingFlurpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMerchandizingFlurpBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    int layout = R.layout.activity_merchandizing_flurp;
    // false keeps the returned view the layout root, which bind casts. Attachment happens in the
    // addView below and fails with NullPointerException if attachToParent is true but parent is
    // null.
    View root = inflater.inflate(layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMerchandizingFlurpBinding bind(View rootView) {
    // id ends as the last id tried, which is the missing one if the chain stops early.
    int id;
    id = R.id.app_bar;
    AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
    if (appBar != null) {
      id = R.id.blur;
      RealtimeBlurView blur = (RealtimeBlurView) ViewBindings.findChildViewById(rootView, id);
      if (blur != null) {
        id = R.id.content_container;
        ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (contentContainer != null) {
          id = R.id.content_container_background_image;
          ImageView contentContainerBackgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
          if (contentContainerBackgroundImage != null) {
            id = R.id.go;
            Button go = (Button) ViewBindings.findChildViewById(rootView, id);
            if (go != null) {
              id = R.id.nested_scroll_view;
              NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
              if (nestedScrollView != null) {
                id = R.id.static_page;
                // No cast, so any view type under static_page is accepted.
                View staticPage = ViewBindings.findChildViewById(rootView, id);
                if (staticPage != null) {
                  id = R.id.subheader;
                  TextView subheader = (TextView) ViewBindings.findChildViewById(rootView, id);
                  if (subheader != null) {
                    // Reached only with eight non-null views; the root cast happens here, last.
                    return new ActivityMerchandizingFlurpBinding((CoordinatorLayout) rootView, appBar, blur, contentContainer, contentContainerBackgroundImage, go, nestedScrollView, staticPage, subheader);
                  }
                }
              }
            }
          }
        }
      }
    }
    // For example, if go is missing, app_bar through content_container_background_image are found
    // and the go check fails. The message ends in id/go, and the last three ids are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
