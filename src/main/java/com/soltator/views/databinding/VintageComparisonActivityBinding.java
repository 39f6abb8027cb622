/*
 * Binds the vintage comparison screen layout, a RelativeLayout root with a required RecyclerView
 * and a CustomTabLayout. inflate builds the tree from that layout and passes the root to bind.
 * bind finds both children by id and throws a NullPointerException naming the first one it could
 * not find.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.CustomTabLayout;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class VintageComparisonActivityBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RecyclerView recyclerView;

  public final CustomTabLayout tabLayout;

  private VintageComparisonActivityBinding(RelativeLayout rootView, RecyclerView recyclerView,
      CustomTabLayout tabLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
  }

  /**
   * ViewBindings.findChildViewById searches beneath the given view rather than matching the view
   * itself, so both ids must sit on descendants of the root. The root itself is cast to
   * RelativeLayout, and a root of another type throws ClassCastException.
   */
  public static VintageComparisonActivityBinding bind(View view) {
    int viewId = R.id.recycler_view;
    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, viewId);
    if (recyclerView != null) {
      viewId = R.id.tab_layout;
      CustomTabLayout tabLayout = (CustomTabLayout) ViewBindings.findChildViewById(view, viewId);
      if (tabLayout != null) {
        return new VintageComparisonActivityBinding((RelativeLayout) view, recyclerView, tabLayout);
      }
    }
    String missingId = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static VintageComparisonActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VintageComparisonActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.vintage_comparison_activity, parent, false);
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
