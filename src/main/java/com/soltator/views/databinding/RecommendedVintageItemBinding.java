/*
 * Holds typed references to the views of a recommended vintage item card, whose root is a
 * CardView. Both inflate methods build the layout and pass its root to bind, which looks up ten
 * required children in a fixed order. bind returns a binding only when every lookup succeeds, so
 * all public fields are non-null. On the first missing view it throws with that view's resource
 * name. Fields are final and set once in the private constructor, which only bind calls.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.soltator.views.FancyPriceView;
import com.soltator.views.IndicatorRatingBar;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class RecommendedVintageItemBinding implements ViewBinding {
  /**
   * Returned by getRoot and not otherwise exposed.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bottle;

  @NonNull
  public final ImageView highlightTypeImage;

  @NonNull
  public final IndicatorRatingBar indicatorRatingBar;

  @NonNull
  public final TextView nonVcPrice;

  @NonNull
  public final RelativeLayout progressBarStartVintage;

  @NonNull
  public final TextView rating;

  @NonNull
  public final TextView reviews;

  @NonNull
  public final TextView title;

  @NonNull
  public final FancyPriceView vcPrice;

  @NonNull
  public final TextView year;

  private RecommendedVintageItemBinding(@NonNull CardView rootView, @NonNull ImageView bottle,
      @NonNull ImageView highlightTypeImage, @NonNull IndicatorRatingBar indicatorRatingBar,
      @NonNull TextView nonVcPrice, @NonNull RelativeLayout progressBarStartVintage,
      @NonNull TextView rating, @NonNull TextView reviews, @NonNull TextView title,
      @NonNull FancyPriceView vcPrice, @NonNull TextView year) {
    this.rootView = rootView;
    this.bottle = bottle;
    this.highlightTypeImage = highlightTypeImage;
    this.indicatorRatingBar = indicatorRatingBar;
    this.nonVcPrice = nonVcPrice;
    this.progressBarStartVintage = progressBarStartVintage;
    this.rating = rating;
    this.reviews = reviews;
    this.title = title;
    this.vcPrice = vcPrice;
    this.year = year;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendedVintageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view with no parent and leaves it unattached. Use the three-argument form when
    // layout params from a container are needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendedVintageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout's own root, which bind
    // needs. The parent, when given, only supplies layout params until addView below attaches it.
    View root = inflater.inflate(R.layout.recommended_vintage_item, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendedVintageItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so after a break it holds the id of the first view not
    // found. For example, a layout lacking only non_vc_price ends with id equal to
    // R.id.non_vc_price, and the views after it are never checked.
    missingId: {
      id = R.id.bottle;
      ImageView bottle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottle == null) {
        break missingId;
      }

      id = R.id.highlight_type_image;
      ImageView highlightTypeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (highlightTypeImage == null) {
        break missingId;
      }

      id = R.id.indicator_rating_bar;
      // Each cast throws ClassCastException rather than returning null when a view with the id
      // exists but has a different type.
      IndicatorRatingBar indicatorRatingBar =
          (IndicatorRatingBar) ViewBindings.findChildViewById(rootView, id);
      if (indicatorRatingBar == null) {
        break missingId;
      }

      id = R.id.non_vc_price;
      TextView nonVcPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nonVcPrice == null) {
        break missingId;
      }

      id = R.id.progress_bar_start_vintage;
      RelativeLayout progressBarStartVintage =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressBarStartVintage == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.reviews;
      TextView reviews = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reviews == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vc_price;
      FancyPriceView vcPrice = (FancyPriceView) ViewBindings.findChildViewById(rootView, id);
      if (vcPrice == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A wrong root type therefore surfaces as
      // ClassCastException only once every child has been found.
      return new RecommendedVintageItemBinding((CardView) rootView, bottle, highlightTypeImage,
          indicatorRatingBar, nonVcPrice, progressBarStartVintage, rating, reviews, title, vcPrice,
          year);
    }
    // Only a break reaches this line. getResourceName converts the stored id into a readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
