/*
 * Holds the views of three layouts under one type. Variant 0 has a CoordinatorLayout root with an
 * app bar, a list and a toolbar; variant 1 is a password step with a ConstraintLayout root;
 * variant 2 has a ConstraintLayout root with a shimmer placeholder and a progress bar. The fields
 * are typed broadly so one set serves all three, and the private constructor also derives two
 * typed aliases for variant 1. getRoot casts the root per variant and goes through
 * getConstraintLayout for variants 1 and 2.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.soltator.views.ShimmerView;
import com.soltator.views.SpannableTextView;
import com.soltator.views.designcomponents.CustomTextInputFieldWithError;

import androidx.viewbinding.ViewBinding;

public final class ShimmerCardBinding implements ViewBinding {
  public final int variant;

  public final View contentView;

  public final View imageView;

  public final View progressView;

  public final ViewGroup rootView;

  public final View secondaryView;

  public final TextView subtitleView;

  public final View toolbar;

  public final TextView titleView;

  // Variant 1 (password step) views under the names the screen reads; null in other variants.
  public final CustomTextInputFieldWithError customViewPassword;

  /**
   * The same object as progressView in variant 1, typed as SpannableTextView; null in the other
   * variants.
   */
  public final SpannableTextView tvSubHeader;

  private ShimmerCardBinding(int variant, ViewGroup rootView, View secondaryView, View imageView,
      View contentView, TextView subtitleView, View progressView, View toolbar, TextView titleView) {
    this.variant = variant;
    this.rootView = rootView;
    this.secondaryView = secondaryView;
    this.imageView = imageView;
    this.contentView = contentView;
    this.subtitleView = subtitleView;
    this.progressView = progressView;
    this.toolbar = toolbar;
    this.titleView = titleView;
    // These casts cannot fail for variant 1, because its public constructor passes a
    // CustomTextInputFieldWithError as imageView and a SpannableTextView as progressView. Other
    // variants skip the cast.
    this.customViewPassword = variant == 1 ? (CustomTextInputFieldWithError) imageView : null;
    this.tvSubHeader = variant == 1 ? (SpannableTextView) progressView : null;
  }

  public ShimmerCardBinding(
      CoordinatorLayout rootView,
      AppBarLayout secondaryView,
      ImageView imageView,
      RecyclerView contentView,
      TextView titleView,
      TextView subtitleView,
      View progressView,
      Toolbar toolbar) {
    this(0, rootView, secondaryView, imageView, contentView, subtitleView, progressView, toolbar, titleView);
  }

  public ShimmerCardBinding(
      ConstraintLayout rootView,
      Button secondaryView,
      CustomTextInputFieldWithError imageView,
      AppCompatImageView contentView,
      Toolbar toolbar,
      TextView titleView,
      SpannableTextView progressView,
      TextView subtitleView) {
    // The explicit (View) cast only widens the SpannableTextView to the private constructor's
    // parameter type.
    this(1, rootView, secondaryView, imageView, contentView, subtitleView, (View) progressView, toolbar, titleView);
  }

  public ShimmerCardBinding(
      ConstraintLayout rootView,
      Barrier secondaryView,
      TextView titleView,
      ShapeableImageView imageView,
      TextView subtitleView,
      ShimmerView contentView,
      ProgressBar progressView,
      TextView toolbar) {
    // Variant 2 stores a Barrier in secondaryView, a ShimmerView in contentView and a TextView in
    // toolbar, so toolbar is not a Toolbar in this variant.
    this(2, rootView, secondaryView, imageView, contentView, subtitleView, progressView, toolbar, titleView);
  }

  /**
   * getRoot calls this for variants 1 and 2, and for any other value except 0. Both branches
   * return the same cast root.
   */
  public ConstraintLayout getConstraintLayout() {
    switch (variant) {
      case 1:
      default: {
        return (ConstraintLayout) rootView;
      }

      case 2: {
        return (ConstraintLayout) rootView;
      }
    }
  }

  @Override
  public View getRoot() {
    switch (variant) {
      case 0: {
        return (CoordinatorLayout) rootView;
      }

      case 1: {
        return getConstraintLayout();
      }

      case 2:
      default: {
        return getConstraintLayout();
      }
    }
  }
}
