/*
 * Inflates or wraps activity_editorial_article and looks up five required views under a
 * CoordinatorLayout root, holding them in final fields. Both inflate overloads end in bind, which
 * either returns a complete binding or throws, so every field of any binding that exists is
 * non-null.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.views.R;

/**
 * A view binding class containing references to the views in the activity_editorial_article
 * layout.
 */
public final class ActivityEditorialArticleBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final ImageView headerImage;

  public final Toolbar toolbar;

  public final RecyclerView recyclerView;

  public final ContentLoadingProgressBar progressBar;

  private ActivityEditorialArticleBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout,
      ImageView headerImage, Toolbar toolbar, RecyclerView recyclerView,
      ContentLoadingProgressBar progressBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.headerImage = headerImage;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
  }

  /**
   * Lookups run app_bar_layout, header_image, toolbar, recycler_view, progress_bar; the first
   * absent view is named in the exception.
   */
  public static ActivityEditorialArticleBinding bind(View view) {
    // id always holds the id of the lookup in progress, so when a nested test fails, the code
    // after the chain can name exactly that view.
    int id = R.id.app_bar_layout;
    AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, id);
    if (appBarLayout != null) {
      id = R.id.header_image;
      ImageView headerImage = (ImageView) ViewBindings.findChildViewById(view, id);
      if (headerImage != null) {
        id = R.id.toolbar;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
          id = R.id.recycler_view;
          RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
          if (recyclerView != null) {
            id = R.id.progress_bar;
            ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(view, id);
            if (progressBar != null) {
              // The cast requires the root itself to be a CoordinatorLayout; any other root type
              // throws ClassCastException here.
              return new ActivityEditorialArticleBinding((CoordinatorLayout) view, appBarLayout, headerImage, toolbar, recyclerView, progressBar);
            }
          }
        }
      }
    }
    // getResourceName returns the full name in package:type/entry form, for example ending in
    // id/toolbar when the toolbar is missing.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityEditorialArticleBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static ActivityEditorialArticleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done below, so parent must be non-null when attachToParent is true.
    final View root = inflater.inflate(R.layout.activity_editorial_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
