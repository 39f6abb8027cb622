/*
 * Holds the views of two layouts whose roots are both FrameLayouts. Variant 0 is a
 * WrapContentFrameLayout with a progress bar, a text view and a list; variant 1 is a
 * MaterialCardView with an image, a progress bar and a text view. getRoot casts rootFrame to the
 * root type of the variant.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.soltator.views.WrapContentFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class WrapContentBinding implements ViewBinding {
  public final int variant;

  public final View contentView;

  public final View imageView;

  public final FrameLayout rootFrame;

  public final TextView titleView;

  private WrapContentBinding(int variant, FrameLayout rootFrame, View imageView, View contentView,
      TextView titleView) {
    this.variant = variant;
    this.rootFrame = rootFrame;
    this.imageView = imageView;
    this.contentView = contentView;
    this.titleView = titleView;
  }

  public WrapContentBinding(
      WrapContentFrameLayout rootFrame,
      ContentLoadingProgressBar imageView,
      TextView contentView,
      RecyclerView titleView) {
    // The RecyclerView passed as titleView goes to the contentView field, and the TextView passed
    // as contentView goes to titleView, matching the field types.
    this(0, rootFrame, imageView, titleView, contentView);
  }

  public WrapContentBinding(
      MaterialCardView rootFrame,
      ImageView imageView,
      ProgressBar contentView,
      TextView titleView) {
    this(1, rootFrame, imageView, contentView, titleView);
  }

  @Override
  public View getRoot() {
    switch (variant) {
      case 0: {
        return (WrapContentFrameLayout) rootFrame;
      }

      default: {
        return (MaterialCardView) rootFrame;
      }
    }
  }
}
