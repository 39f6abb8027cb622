/*
 * Holds the views of a layout with a CoordinatorLayout root, an app bar, a progress bar, a list, a
 * toolbar and a nested RatingButtonsBinding. The public constructor fixes variant 0, so getRoot
 * returns the root as a CoordinatorLayout.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

public final class CoordinatorRootBinding implements ViewBinding {
  public final int variant;

  /**
   * appBarLayout, progressBar, recyclerView and toolbar are typed View. The constructor receives
   * them as AppBarLayout, ContentLoadingProgressBar, RecyclerView and Toolbar.
   */
  public final View appBarLayout;

  public final View progressBar;

  public final View recyclerView;

  public final ViewGroup rootView;

  /**
   * Typed Object. The public constructor stores a RatingButtonsBinding here, so cast to that type
   * to reach its views.
   */
  public final Object innerBinding;

  public final View toolbar;

  private CoordinatorRootBinding(int variant, ViewGroup rootView, View appBarLayout,
      View progressBar, Object innerBinding, View recyclerView, View toolbar) {
    this.variant = variant;
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.progressBar = progressBar;
    this.innerBinding = innerBinding;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public CoordinatorRootBinding(
      CoordinatorLayout rootView,
      AppBarLayout appBarLayout,
      ContentLoadingProgressBar progressBar,
      RatingButtonsBinding innerBinding,
      View rootView2,
      View appBarLayout2,
      RecyclerView recyclerView,
      Toolbar toolbar,
      ImageView progressBar2) {
    this(0, rootView, appBarLayout, progressBar, innerBinding, recyclerView,
        toolbar);
  }

  @Override
  public View getRoot() {
    // Casts by variant. Variant 0 is the only value the public constructor sets, and it expects a
    // CoordinatorLayout root.
    switch (variant) {
      case 0: {
        return (CoordinatorLayout) rootView;
      }

      default: {
        return (RelativeLayout) rootView;
      }
    }
  }
}
