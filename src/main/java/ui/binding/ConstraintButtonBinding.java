/*
 * Holds the views of one of three layouts in a single type, chosen by the variant number that each
 * public constructor fixes: variants 0 and 2 have a CoordinatorLayout root, and variant 1 has a
 * ConstraintLayout root. The shared fields are typed broadly enough for every variant, so a caller
 * must know the variant before casting a field to a concrete widget. getRoot dispatches on the
 * variant and delegates to getCoordinator for the coordinator-rooted layouts.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;

import androidx.viewbinding.ViewBinding;
import cp.ActivityIxdaTixFaqBinding;

public final class ConstraintButtonBinding implements ViewBinding {
  public final int variant;

  public final View button;

  /**
   * Typed Object because variant 2 stores a ContentBinding here, while variants 0 and 1 store a
   * CoordinatorLayout or an ImageButton.
   */
  public final Object imageButton;

  public final View imageView;

  public final ViewGroup rootView;

  public final View titleView;

  /**
   * Object for the same reason: variant 2 puts an ActivityIxdaTixFaqBinding here, and the other
   * variants put a Toolbar or a TextView.
   */
  public final Object subtitleView;

  private ConstraintButtonBinding(int variant, ViewGroup rootView, View button, Object imageButton,
      View imageView, View titleView, Object subtitleView) {
    this.variant = variant;
    this.rootView = rootView;
    this.button = button;
    this.imageButton = imageButton;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public ConstraintButtonBinding(
      CoordinatorLayout rootView,
      AppBarLayout imageView,
      CoordinatorLayout imageButton,
      Button button,
      FragmentContainerView titleView,
      Toolbar subtitleView) {
    // In variant 0, imageView holds an AppBarLayout, imageButton a CoordinatorLayout and titleView
    // a FragmentContainerView.
    this(0, rootView, button, imageButton, imageView, titleView, subtitleView);
  }

  public ConstraintButtonBinding(
      ConstraintLayout rootView,
      Button button,
      ImageButton imageButton,
      ImageView imageView,
      TextView titleView,
      TextView subtitleView) {
    this(1, rootView, button, imageButton, imageView, titleView, subtitleView);
  }

  public ConstraintButtonBinding(
      CoordinatorLayout rootView,
      ContentBinding imageButton,
      Guideline imageView,
      MotionLayout button,
      Chip titleView,
      ActivityIxdaTixFaqBinding subtitleView) {
    // Variant 2 stores a MotionLayout in button and a Guideline in imageView, so casting these
    // fields to Button or ImageView fails for this variant.
    this(2, rootView, button, imageButton, imageView, titleView, subtitleView);
  }

  /**
   * getRoot calls this for every variant except 1.
   */
  public CoordinatorLayout getCoordinator() {
    switch (variant) {
      case 0:
      default: {
        return (CoordinatorLayout) rootView;
      }

      case 2: {
        return (CoordinatorLayout) rootView;
      }
    }
  }

  @Override
  public View getRoot() {
    switch (variant) {
      case 0: {
        return getCoordinator();
      }

      case 1: {
        return (ConstraintLayout) rootView;
      }

      case 2:
      default: {
        return getCoordinator();
      }
    }
  }
}
