/*
 * Binds the layout inflated from vintage_comparison_wine_page, whose CardView root holds a
 * RecyclerView, a text view for showing all vintages, and a CustomTabLayout. inflate builds the
 * tree and passes its root to bind. bind requires all three children and throws a
 * NullPointerException naming the first absent id.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.CustomTabLayout;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class VintageComparisonSolbeNorBinding implements ViewBinding {
  private final CardView rootView;

  public final RecyclerView recyclerView;

  public final TextView showAllVintagesAvailable;

  public final CustomTabLayout tabLayout;

  private VintageComparisonSolbeNorBinding(CardView rootView, RecyclerView recyclerView,
      TextView showAllVintagesAvailable, CustomTabLayout tabLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.showAllVintagesAvailable = showAllVintagesAvailable;
    this.tabLayout = tabLayout;
  }

  /**
   * Order matters only for the failure message. recycler_view is checked first, then
   * show_all_vintages_available, then tab_layout, and viewId follows along so the message names
   * the one that was missing.
   */
  public static VintageComparisonSolbeNorBinding bind(View view) {
    int viewId = R.id.recycler_view;
    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, viewId);
    if (recyclerView != null) {
      viewId = R.id.show_all_vintages_available;
      TextView showAllVintagesAvailable = (TextView) ViewBindings.findChildViewById(view, viewId);
      if (showAllVintagesAvailable != null) {
        viewId = R.id.tab_layout;
        CustomTabLayout tabLayout = (CustomTabLayout) ViewBindings.findChildViewById(view, viewId);
        if (tabLayout != null) {
          return new VintageComparisonSolbeNorBinding((CardView) view, recyclerView, showAllVintagesAvailable, tabLayout);
        }
      }
    }
    String missingId = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static VintageComparisonSolbeNorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VintageComparisonSolbeNorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout resource here is vintage_comparison_wine_page, and bind expects its root to be a
    // CardView. The parent, when given, only supplies layout params before the manual addView.
    View root = inflater.inflate(R.layout.vintage_comparison_wine_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }
}
