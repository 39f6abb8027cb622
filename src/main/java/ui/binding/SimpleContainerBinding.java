/*
 * Holds a root view group and one content view. The variant chooses which root type getRoot casts
 * to.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class SimpleContainerBinding implements ViewBinding {
  public final int variant;

  public final View contentView;

  public final ViewGroup rootView;

  private SimpleContainerBinding(int variant, ViewGroup rootView, View contentView) {
    this.variant = variant;
    this.rootView = rootView;
    this.contentView = contentView;
  }

  /**
   * Reorders the arguments so that variant comes first and rootView second. rootView must match
   * the variant: a LinearLayout for 0, a RecyclerView for 1, and a ConstraintLayout for 2 or any
   * other value. Otherwise getRoot throws ClassCastException.
   */
  public SimpleContainerBinding(int variant, View contentView, ViewGroup rootView) {
    this(variant, rootView, contentView);
  }

  @Override
  public View getRoot() {
    switch (variant) {
      case 0: {
        return (LinearLayout) rootView;
      }

      case 1: {
        return (RecyclerView) rootView;
      }

      case 2:
      default: {
        return (ConstraintLayout) rootView;
      }
    }
  }
}
