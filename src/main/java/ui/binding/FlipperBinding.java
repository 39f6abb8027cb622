/*
 * Holds the views of two layouts with FrameLayout-based roots. Variant 0 is rooted in a
 * ViewFlipper and nests an OfflineScreenBinding; variant 1 is rooted in a CardView and nests a
 * CustomTabFriendsBinding. Both nested bindings sit in the ViewBinding-typed innerBinding, so each
 * must implement ViewBinding. getRoot casts the root to ViewFlipper for variant 0 and to CardView
 * otherwise.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.soltator.views.databinding.CustomTabFriendsBinding;
import com.soltator.views.databinding.OfflineScreenBinding;

import androidx.viewbinding.ViewBinding;

public final class FlipperBinding implements ViewBinding {
  public final int variant;

  /**
   * In variant 0 this is a ViewFlipper passed separately from the root; in variant 1 it is a
   * Barrier.
   */
  public final View flipper;

  public final View groupView;

  public final View imageView;

  public final FrameLayout rootView;

  public final ViewBinding innerBinding;

  public final View messageView;

  public final View progressBar;

  public final TextView secondaryView;

  public final TextView titleView;

  private FlipperBinding(int variant, FrameLayout rootView, TextView titleView, View groupView,
      View imageView, ViewBinding innerBinding, View progressBar, TextView secondaryView,
      View messageView, View flipper) {
    this.variant = variant;
    this.rootView = rootView;
    this.titleView = titleView;
    this.groupView = groupView;
    this.imageView = imageView;
    this.innerBinding = innerBinding;
    this.progressBar = progressBar;
    this.secondaryView = secondaryView;
    this.messageView = messageView;
    this.flipper = flipper;
  }

  /**
   * Variant 0 puts a Group in groupView, an ImageView in imageView, a ProgressBar in progressBar
   * and a TextView in messageView.
   */
  public FlipperBinding(
      ViewFlipper rootView,
      TextView titleView,
      Group groupView,
      ImageView imageView,
      OfflineScreenBinding innerBinding,
      ProgressBar progressBar,
      TextView secondaryView,
      TextView messageView,
      ViewFlipper flipper) {
    this(0, rootView, titleView, groupView, imageView, innerBinding, progressBar, secondaryView, messageView, flipper);
  }

  /**
   * The arguments arrive in a different order from the private constructor's, and the call sorts
   * them by name. The Barrier goes to flipper, the ChipGroup to messageView, the two Chips to
   * groupView and imageView, and the RecyclerView to progressBar.
   */
  public FlipperBinding(
      CardView rootView,
      TextView titleView,
      Barrier flipper,
      ChipGroup messageView,
      Chip groupView,
      Chip imageView,
      CustomTabFriendsBinding innerBinding,
      TextView secondaryView,
      RecyclerView progressBar) {
    this(1, rootView, titleView, groupView, imageView, innerBinding, progressBar, secondaryView, messageView, flipper);
  }

  @Override
  public View getRoot() {
    switch (variant) {
      case 0: {
        return (ViewFlipper) rootView;
      }

      default: {
        return (CardView) rootView;
      }
    }
  }
}
