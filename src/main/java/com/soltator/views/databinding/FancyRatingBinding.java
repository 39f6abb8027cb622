/*
 * Binds the fancy_rating layout, whose views are inflated straight into a parent supplied by the
 * caller rather than under a root of their own. inflate adds the layout's views to parent and then
 * binds against parent itself, so getRoot returns that parent. bind looks up five required views,
 * a rating bar, two RelativeLayouts and two TextViews, and throws on the first one that is
 * missing.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class FancyRatingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RatingBar avgRatingBar;

  @NonNull
  public final RelativeLayout fancyRatingContainer;

  @NonNull
  public final TextView totalRatingText;

  @NonNull
  public final RelativeLayout solbeNorAvgRatingLayout;

  @NonNull
  public final TextView winetipsAvgRatingsTxt;

  private FancyRatingBinding(@NonNull View rootView, @NonNull RatingBar avgRatingBar,
      @NonNull RelativeLayout fancyRatingContainer, @NonNull TextView totalRatingText,
      @NonNull RelativeLayout solbeNorAvgRatingLayout, @NonNull TextView winetipsAvgRatingsTxt) {
    this.rootView = rootView;
    this.avgRatingBar = avgRatingBar;
    this.fancyRatingContainer = fancyRatingContainer;
    this.totalRatingText = totalRatingText;
    this.solbeNorAvgRatingLayout = solbeNorAvgRatingLayout;
    this.winetipsAvgRatingsTxt = winetipsAvgRatingsTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attachToParent flag and no overload without a parent, because the layout is only
   * ever inflated into a parent. A null parent is rejected with a NullPointerException whose
   * message is "parent" before any inflation happens.
   */
  @NonNull
  public static FancyRatingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent,
    // which is why bind is then called on parent rather than on the returned view.
    inflater.inflate(R.layout.fancy_rating, parent);
    return bind(parent);
  }

  @NonNull
  public static FancyRatingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avg_rating_bar;
      RatingBar avgRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (avgRatingBar == null) {
        break missingId;
      }

      id = R.id.fancy_rating_container;
      RelativeLayout fancyRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (fancyRatingContainer == null) {
        break missingId;
      }

      id = R.id.total_ratingText;
      TextView totalRatingText = ViewBindings.findChildViewById(rootView, id);
      if (totalRatingText == null) {
        break missingId;
      }

      id = R.id.solbeNor_avgRating_layout;
      RelativeLayout solbeNorAvgRatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (solbeNorAvgRatingLayout == null) {
        break missingId;
      }

      id = R.id.winetips_AvgRatings_txt;
      TextView winetipsAvgRatingsTxt = ViewBindings.findChildViewById(rootView, id);
      if (winetipsAvgRatingsTxt == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any container holding all five IDs can
      // be bound.
      return new FancyRatingBinding(rootView, avgRatingBar,
          fancyRatingContainer, totalRatingText, solbeNorAvgRatingLayout, winetipsAvgRatingsTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
