/*
 * Binds the large product card layout, resolving about thirty descendants by ID into final fields.
 * These include text and image views, ConstraintLayout helpers (Barrier, Guideline, Group), custom
 * views and a Chip. One included layout is wrapped in its own IncludeDiscountBadgeBinding. As in
 * the smaller bindings, inflate hands the new root to bind. bind walks the IDs in a fixed order,
 * stopping at the first absent one and throwing with its resource name, so a returned binding has
 * every field set.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.chip.Chip;
import com.soltator.views.FancyPriceView;
import com.soltator.views.IndicatorRatingBar;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemPerfectBottleBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availability;

  @NonNull
  public final TextView averagePrice;

  @NonNull
  public final TextView beforePrice;

  @NonNull
  public final ImageView bottle;

  @NonNull
  public final Barrier bottleBarrier;

  @NonNull
  public final FancyPriceView buyButton;

  @NonNull
  public final Barrier buyButtonBarrier;

  /**
   * A nested binding rather than a view: its root is found in this layout and then bound through
   * IncludeDiscountBadgeBinding.
   */
  @NonNull
  public final IncludeDiscountBadgeBinding discountBadgeContainer;

  @NonNull
  public final TextView discountExpired;

  @NonNull
  public final Guideline guidelineWhiteCircle;

  @NonNull
  public final Guideline guidelineWidth;

  /**
   * Kept as a plain View because bind looks it up without a cast, so any view type with this ID is
   * accepted.
   */
  @NonNull
  public final View hack;

  @NonNull
  public final TextView matchPercentage;

  @NonNull
  public final TextView notYetRated;

  /**
   * Group, like the other Group fields, is a ConstraintLayout helper. Changing its visibility
   * applies to the views it references, not to a subtree.
   */
  @NonNull
  public final Group notYetRatedGroup;

  @NonNull
  public final ImageView notYetRatedStar;

  /**
   * Refers to the same object as rootView. bind assigns it from the root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout perfectBottleShotContainer;

  @NonNull
  public final TextView rankingRibbon;

  @NonNull
  public final TextView ratingCount;

  @NonNull
  public final IndicatorRatingBar starRating;

  @NonNull
  public final Barrier vintageInfoBarrier;

  @NonNull
  public final Group vintageInformationGroup;

  @NonNull
  public final TextView vintageRating;

  @NonNull
  public final Group vintageRatingGroup;

  @NonNull
  public final View whiteCircle;

  @NonNull
  public final TextView wineName;

  @NonNull
  public final TextView wineryName;

  @NonNull
  public final TextView youRated;

  @NonNull
  public final Chip yourRating;

  @NonNull
  public final Group yourRatingGroup;

  /**
   * Private; only bind calls it, after every lookup has passed its null check. The argument order
   * must match the call in bind exactly, since many parameters share a type. Swapping two
   * TextViews would still compile but bind the wrong views.
   */
  private ItemPerfectBottleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availability, @NonNull TextView averagePrice, @NonNull TextView beforePrice,
      @NonNull ImageView bottle, @NonNull Barrier bottleBarrier, @NonNull FancyPriceView buyButton,
      @NonNull Barrier buyButtonBarrier,
      @NonNull IncludeDiscountBadgeBinding discountBadgeContainer,
      @NonNull TextView discountExpired, @NonNull Guideline guidelineWhiteCircle,
      @NonNull Guideline guidelineWidth, @NonNull View hack, @NonNull TextView matchPercentage,
      @NonNull TextView notYetRated, @NonNull Group notYetRatedGroup,
      @NonNull ImageView notYetRatedStar, @NonNull ConstraintLayout perfectBottleShotContainer,
      @NonNull TextView rankingRibbon, @NonNull TextView ratingCount,
      @NonNull IndicatorRatingBar starRating, @NonNull Barrier vintageInfoBarrier,
      @NonNull Group vintageInformationGroup, @NonNull TextView vintageRating,
      @NonNull Group vintageRatingGroup, @NonNull View whiteCircle, @NonNull TextView wineName,
      @NonNull TextView wineryName, @NonNull TextView youRated, @NonNull Chip yourRating,
      @NonNull Group yourRatingGroup) {
    this.rootView = rootView;
    this.availability = availability;
    this.averagePrice = averagePrice;
    this.beforePrice = beforePrice;
    this.bottle = bottle;
    this.bottleBarrier = bottleBarrier;
    this.buyButton = buyButton;
    this.buyButtonBarrier = buyButtonBarrier;
    this.discountBadgeContainer = discountBadgeContainer;
    this.discountExpired = discountExpired;
    this.guidelineWhiteCircle = guidelineWhiteCircle;
    this.guidelineWidth = guidelineWidth;
    this.hack = hack;
    this.matchPercentage = matchPercentage;
    this.notYetRated = notYetRated;
    this.notYetRatedGroup = notYetRatedGroup;
    this.notYetRatedStar = notYetRatedStar;
    this.perfectBottleShotContainer = perfectBottleShotContainer;
    this.rankingRibbon = rankingRibbon;
    this.ratingCount = ratingCount;
    this.starRating = starRating;
    this.vintageInfoBarrier = vintageInfoBarrier;
    this.vintageInformationGroup = vintageInformationGroup;
    this.vintageRating = vintageRating;
    this.vintageRatingGroup = vintageRatingGroup;
    this.whiteCircle = whiteCircle;
    this.wineName = wineName;
    this.wineryName = wineryName;
    this.youRated = youRated;
    this.yourRating = yourRating;
    this.yourRatingGroup = yourRatingGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPerfectBottleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerfectBottleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, and the parent is used for layout params only.
    // addView runs only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_perfect_bottle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerfectBottleBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the missing view's ID for the error message.
    int id;
    // Checks run top to bottom in the same order as the fields. The first null exits the block
    // with id still set. For example, if bottle_barrier is missing, every lookup after it is
    // skipped and the error names id/bottle_barrier.
    missingId: {
      id = R.id.availability;
      TextView availability = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (availability == null) {
        break missingId;
      }

      id = R.id.average_price;
      TextView averagePrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (averagePrice == null) {
        break missingId;
      }

      id = R.id.before_price;
      TextView beforePrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (beforePrice == null) {
        break missingId;
      }

      id = R.id.bottle;
      ImageView bottle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottle == null) {
        break missingId;
      }

      id = R.id.bottle_barrier;
      Barrier bottleBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (bottleBarrier == null) {
        break missingId;
      }

      id = R.id.buy_button;
      FancyPriceView buyButton = (FancyPriceView) ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.buy_button_barrier;
      Barrier buyButtonBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (buyButtonBarrier == null) {
        break missingId;
      }

      // The include's root is fetched as a plain View with no cast. Its own children are resolved
      // by the nested bind on the next line.
      id = R.id.discount_badge_container;
      View discountBadgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (discountBadgeContainer == null) {
        break missingId;
      }
      // This runs before discount_expired is looked up. If the nested bind throws, that exception
      // comes out of this method instead of the missing-ID message built below.
      IncludeDiscountBadgeBinding binding_discountBadgeContainer = IncludeDiscountBadgeBinding.bind(discountBadgeContainer);

      id = R.id.discount_expired;
      TextView discountExpired = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discountExpired == null) {
        break missingId;
      }

      id = R.id.guideline_white_circle;
      Guideline guidelineWhiteCircle = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineWhiteCircle == null) {
        break missingId;
      }

      id = R.id.guideline_width;
      Guideline guidelineWidth = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineWidth == null) {
        break missingId;
      }

      id = R.id.hack;
      View hack = ViewBindings.findChildViewById(rootView, id);
      if (hack == null) {
        break missingId;
      }

      id = R.id.match_percentage;
      TextView matchPercentage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (matchPercentage == null) {
        break missingId;
      }

      id = R.id.not_yet_rated;
      TextView notYetRated = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notYetRated == null) {
        break missingId;
      }

      id = R.id.not_yet_rated_group;
      Group notYetRatedGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (notYetRatedGroup == null) {
        break missingId;
      }

      id = R.id.not_yet_rated_star;
      ImageView notYetRatedStar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (notYetRatedStar == null) {
        break missingId;
      }

      // No lookup here: the container is the root itself, so id is not reassigned. A later failure
      // still reports the correct ID.
      ConstraintLayout perfectBottleShotContainer = (ConstraintLayout) rootView;

      id = R.id.ranking_ribbon;
      TextView rankingRibbon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rankingRibbon == null) {
        break missingId;
      }

      id = R.id.rating_count;
      TextView ratingCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingCount == null) {
        break missingId;
      }

      id = R.id.star_rating;
      // Custom views such as IndicatorRatingBar and FancyPriceView are cast unchecked like the
      // framework widgets. A mismatched type with a matching ID throws ClassCastException.
      IndicatorRatingBar starRating = (IndicatorRatingBar) ViewBindings.findChildViewById(rootView, id);
      if (starRating == null) {
        break missingId;
      }

      id = R.id.vintage_info_barrier;
      Barrier vintageInfoBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (vintageInfoBarrier == null) {
        break missingId;
      }

      id = R.id.vintage_information_group;
      Group vintageInformationGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (vintageInformationGroup == null) {
        break missingId;
      }

      id = R.id.vintage_rating;
      TextView vintageRating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vintageRating == null) {
        break missingId;
      }

      id = R.id.vintage_rating_group;
      Group vintageRatingGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (vintageRatingGroup == null) {
        break missingId;
      }

      id = R.id.white_circle;
      View whiteCircle = ViewBindings.findChildViewById(rootView, id);
      if (whiteCircle == null) {
        break missingId;
      }

      id = R.id.wine_name;
      TextView wineName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wineName == null) {
        break missingId;
      }

      id = R.id.winery_name;
      TextView wineryName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wineryName == null) {
        break missingId;
      }

      id = R.id.you_rated;
      TextView youRated = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (youRated == null) {
        break missingId;
      }

      id = R.id.your_rating;
      // Cast to the Material Chip type. The view with this ID must be a Chip or a subclass of it.
      Chip yourRating = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (yourRating == null) {
        break missingId;
      }

      id = R.id.your_rating_group;
      Group yourRatingGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (yourRatingGroup == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout a second time for the root field. The root field and
      // perfectBottleShotContainer therefore refer to the same instance.
      return new ItemPerfectBottleBinding((ConstraintLayout) rootView, availability, averagePrice,
          beforePrice, bottle, bottleBarrier, buyButton, buyButtonBarrier,
          binding_discountBadgeContainer, discountExpired, guidelineWhiteCircle, guidelineWidth,
          hack, matchPercentage, notYetRated, notYetRatedGroup, notYetRatedStar,
          perfectBottleShotContainer, rankingRibbon, ratingCount, starRating, vintageInfoBarrier,
          vintageInformationGroup, vintageRating, vintageRatingGroup, whiteCircle, wineName,
          wineryName, youRated, yourRating, yourRatingGroup);
    }
    // Reached only through a break. getResourceName turns the leftover integer ID into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
