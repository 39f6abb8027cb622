/*
 * Wraps the rating breakdown layout: a FrameLayout root holding a text view and an included
 * sub-layout, which is exposed as its own RatingBreakdownLayoutBinding rather than as a bare view.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.R;

import androidx.viewbinding.ViewBindings;

public final class RatingBreakdownBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RatingBreakdownLayoutBinding layoutRatingBreakdown;

  public final TextView ratingtext;

  public RatingBreakdownBinding(FrameLayout rootView,
      RatingBreakdownLayoutBinding layoutRatingBreakdown, TextView ratingtext) {
    this.rootView = rootView;
    this.layoutRatingBreakdown = layoutRatingBreakdown;
    this.ratingtext = ratingtext;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Checks the included layout first and the text view second; the first one missing decides which
   * ID the error names.
   */
  public static RatingBreakdownBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.layout_rating_breakdown;
      View layoutRatingBreakdown = ViewBindings.findChildViewById(rootView, id);
      if (layoutRatingBreakdown == null) {
        break missingId;
      }
      // Binds the included view right away, so a child missing inside it throws that inner
      // binding's error, naming the inner ID, before ratingtext is ever looked up.
      RatingBreakdownLayoutBinding binding_layoutRatingBreakdown = RatingBreakdownLayoutBinding.bind(layoutRatingBreakdown);

      id = R.id.ratingtext;
      TextView ratingtext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingtext == null) {
        break missingId;
      }

      // Reached only when both children exist; the root must be a FrameLayout or the cast throws
      // ClassCastException.
      return new RatingBreakdownBinding((FrameLayout) rootView,
          binding_layoutRatingBreakdown, ratingtext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RatingBreakdownBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RatingBreakdownBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached and adds the view manually when asked, so a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.rating_breakdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
