/*
 * Holds the root ConstraintLayout, a RecyclerView and a footer view of one layout. The variant
 * comes from the last constructor argument, but every value leads getRoot and getConstraintLayout
 * to the same rootLayout.
 */
package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ConstraintListBinding implements ViewBinding {
  public final int variant;

  public final View footerView;

  public final RecyclerView listView;

  public final ConstraintLayout rootLayout;

  private ConstraintListBinding(int variant, ConstraintLayout rootLayout, RecyclerView listView,
      View footerView) {
    this.variant = variant;
    this.rootLayout = rootLayout;
    this.listView = listView;
    this.footerView = footerView;
  }

  /**
   * Takes variant last and passes it first to the private constructor; any int is accepted.
   */
  public ConstraintListBinding(
      ConstraintLayout rootLayout,
      RecyclerView listView,
      View footerView,
      int variant) {
    this(variant, rootLayout, listView, footerView);
  }

  public ConstraintLayout getConstraintLayout() {
    switch (variant) {
      case 0:
      default: {
        return rootLayout;
      }
    }
  }

  @Override
  public View getRoot() {
    switch (variant) {
      case 0:
      default: {
        return getConstraintLayout();
      }
    }
  }
}
