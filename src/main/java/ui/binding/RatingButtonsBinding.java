/*
 * Holds a root view group and two buttons. bind finds both children on a given root and returns
 * variant 1, which getRoot treats as a HorizontalScrollView; variant 0 means a LinearLayout root.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.google.android.material.button.MaterialButton;

import soltator.web.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RatingButtonsBinding implements ViewBinding {
  public final int variant;

  public final Button addRatingButton;

  public final View contentView;

  public final ViewGroup rootView;

  private RatingButtonsBinding(int variant, ViewGroup rootView, View contentView,
      Button addRatingButton) {
    this.variant = variant;
    this.rootView = rootView;
    this.contentView = contentView;
    this.addRatingButton = addRatingButton;
  }

  public RatingButtonsBinding(
      ViewGroup rootView,
      View contentView,
      Button addRatingButton,
      int variant) {
    this(variant, rootView, contentView, addRatingButton);
  }

  public static RatingButtonsBinding bind(View rootView) {
    // id tracks the child being looked up, so the error below names the first one that is missing.
    int id = R.id.add_your_rating;
    MaterialButton addRatingButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.add_your_rating);
    if (addRatingButton != null) {
      id = R.id.wishlist;
      ToggleButton wishlist = (ToggleButton) ViewBindings.findChildViewById(rootView, R.id.wishlist);
      if (wishlist != null) {
        // The MaterialButton is stored in contentView and the ToggleButton in addRatingButton,
        // following the public constructor's argument order. rootView must be a
        // HorizontalScrollView, or the cast throws.
        return new RatingButtonsBinding((HorizontalScrollView) rootView, addRatingButton, wishlist, 1);
      }
    }
    // For example, if add_your_rating is found but wishlist is not, id still holds R.id.wishlist,
    // and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    switch (variant) {
      case 0: {
        return (LinearLayout) rootView;
      }

      default: {
        return (HorizontalScrollView) rootView;
      }
    }
  }
}
