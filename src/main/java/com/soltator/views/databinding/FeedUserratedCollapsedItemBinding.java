/*
 * Binds the feed_userrated_collapsed_item layout, a RelativeLayout root holding two ImageViews, a
 * RatingBar and two TextViews. The inflate overloads create the view tree, optionally attach it to
 * a parent, and hand it to bind. bind resolves each child by ID in a fixed order and constructs
 * the binding only when all five are found. A caller that already has an inflated view can call
 * bind directly.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class FeedUserratedCollapsedItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView feedUserRatedCollapsedViewBuyImage;

  @NonNull
  public final RatingBar feedUserRatedCollapsedViewRatingbar;

  @NonNull
  public final TextView feedUserRatedCollapsedViewWineNameTxt;

  @NonNull
  public final TextView feedUserRatedCollapsedViewWineryNameTxt;

  @NonNull
  public final ImageView image;

  private FeedUserratedCollapsedItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView feedUserRatedCollapsedViewBuyImage,
      @NonNull RatingBar feedUserRatedCollapsedViewRatingbar,
      @NonNull TextView feedUserRatedCollapsedViewWineNameTxt,
      @NonNull TextView feedUserRatedCollapsedViewWineryNameTxt, @NonNull ImageView image) {
    this.rootView = rootView;
    this.feedUserRatedCollapsedViewBuyImage = feedUserRatedCollapsedViewBuyImage;
    this.feedUserRatedCollapsedViewRatingbar = feedUserRatedCollapsedViewRatingbar;
    this.feedUserRatedCollapsedViewWineNameTxt = feedUserRatedCollapsedViewWineNameTxt;
    this.feedUserRatedCollapsedViewWineryNameTxt = feedUserRatedCollapsedViewWineryNameTxt;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout parameters and is left
   * detached.
   */
  @NonNull
  public static FeedUserratedCollapsedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. Otherwise parent.addView throws
   * NullPointerException, after the layout has already been inflated.
   */
  @NonNull
  public static FeedUserratedCollapsedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_userrated_collapsed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedUserratedCollapsedItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in this order: buy image, rating bar, wine name, winery name, image. If for
    // example the rating bar and the image are both absent, id still holds
    // R.id.feed_userRated_collapsedView_ratingbar when the block is left, so only that ID is
    // reported.
    missingId: {
      id = R.id.feed_userRated_collapsedView_buyImage;
      ImageView feedUserRatedCollapsedViewBuyImage = ViewBindings.findChildViewById(rootView, id);
      if (feedUserRatedCollapsedViewBuyImage == null) {
        break missingId;
      }

      id = R.id.feed_userRated_collapsedView_ratingbar;
      RatingBar feedUserRatedCollapsedViewRatingbar = ViewBindings.findChildViewById(rootView, id);
      if (feedUserRatedCollapsedViewRatingbar == null) {
        break missingId;
      }

      id = R.id.feed_userRated_collapsedView_wineName_txt;
      TextView feedUserRatedCollapsedViewWineNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (feedUserRatedCollapsedViewWineNameTxt == null) {
        break missingId;
      }

      id = R.id.feed_userRated_collapsedView_wineryName_txt;
      TextView feedUserRatedCollapsedViewWineryNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (feedUserRatedCollapsedViewWineryNameTxt == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new FeedUserratedCollapsedItemBinding((RelativeLayout) rootView,
          feedUserRatedCollapsedViewBuyImage, feedUserRatedCollapsedViewRatingbar,
          feedUserRatedCollapsedViewWineNameTxt, feedUserRatedCollapsedViewWineryNameTxt, image);
    }
    // getResourceName turns the numeric ID into the package:type/entry form, so the message names
    // the view as it appears in resources rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
