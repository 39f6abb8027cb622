/*
 * Binds the activity_vc_landing layout: a FrameLayout root with an app bar, a RecyclerView and a
 * toolbar. Both inflate overloads route the inflated root through bind, which requires all three
 * children and fills the final fields. Callers read the fields directly or take the FrameLayout
 * from getRoot.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class containing references to the views in the activity_vc_landing layout.
 */
public final class ActivityVcLandingBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * ID: {@value R.id#app_bar}.
   *
   * {@link AppBarLayout}
   */
  public final AppBarLayout appBar;

  /**
   * ID: {@value R.id#recyclerView}.
   *
   * {@link RecyclerView}
   */
  public final RecyclerView recyclerView;

  /**
   * ID: {@value R.id#toolbar}.
   *
   * {@link Toolbar}
   */
  public final Toolbar toolbar;

  private ActivityVcLandingBinding(FrameLayout rootView, AppBarLayout appBar, RecyclerView recyclerView,
                                  Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  /**
   * Each local is declared final up front and assigned once inside the nested checks. The order is
   * app_bar, recyclerView, toolbar. For example, with app_bar present and recyclerView absent, id
   * is R.id.recyclerView when the exception is built, and toolbar is never looked up.
   */
  public static ActivityVcLandingBinding bind(View view) {
    final AppBarLayout appBar;
    final RecyclerView recyclerView;
    final Toolbar toolbar;
    int id = R.id.app_bar;
    appBar = (AppBarLayout) ViewBindings.findChildViewById(view, id);
    if (appBar != null) {
      id = R.id.recyclerView;
      recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
      if (recyclerView != null) {
        id = R.id.toolbar;
        toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
          return new ActivityVcLandingBinding((FrameLayout) view, appBar, recyclerView, toolbar);
        }
      }
    }
    // Only reached when one of the three lookups returned null.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityVcLandingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches manually when attachToParent is true; a null
   * parent is allowed only when attachToParent is false.
   */
  public static ActivityVcLandingBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
    final View root = inflater.inflate(R.layout.activity_vc_landing, parent, false);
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
