/*
 * Holds a ConstraintLayout root plus the header, body and footer views of one layout. getRoot goes
 * through getConstraintLayout, and both return rootLayout for every variant, so the stored variant
 * number changes no result.
 */
package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintOverlayBinding implements ViewBinding {
  public final int variant;

  public final View bodyView;

  public final View footerView;

  public final View headerView;

  public final ConstraintLayout rootLayout;

  private ConstraintOverlayBinding(int variant, ConstraintLayout rootLayout, View headerView,
      View bodyView, View footerView) {
    this.variant = variant;
    this.rootLayout = rootLayout;
    this.headerView = headerView;
    this.bodyView = bodyView;
    this.footerView = footerView;
  }

  /**
   * Only reorders the arguments: variant moves from last to first, and the three views are stored
   * as plain View references.
   */
  public ConstraintOverlayBinding(
      ConstraintLayout rootLayout,
      View headerView,
      View bodyView,
      View footerView,
      int variant) {
    this(variant, rootLayout, headerView, bodyView, footerView);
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
