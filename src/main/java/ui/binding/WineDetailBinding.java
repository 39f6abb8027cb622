/*
 * Holds the views of a single layout rooted in a CoordinatorLayout, including several nested
 * bindings for sub-layouts. It has no variant: the constructor stores each argument in the field
 * of the same name, and getRoot returns rootView without a cast.
 */
package ui.binding;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.soltator.views.BottleCapView;
import com.soltator.views.CurvedOffersBand;
import com.soltator.views.FancyPriceView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.soltator.views.IndicatorRatingBar;
import com.soltator.views.SpannableTextView;
import com.soltator.views.databinding.AlternativeWineCtaFooterBottomSheetBinding;
import com.soltator.views.databinding.AlternativeWineTextFooterBottomSheetBinding;

import androidx.viewbinding.ViewBinding;

public final class WineDetailBinding implements ViewBinding {
  /**
   * A second FancyPriceView. priceView and altPriceView share a type, so swapping their
   * constructor arguments still compiles.
   */
  public final FancyPriceView altPriceView;

  public final FloatingActionButton actionButton;

  /**
   * The Group fields are ConstraintLayout helpers that set the visibility of the views they
   * reference, so showing or hiding a Group affects all of those views at once.
   */
  public final Group actionGroup;

  public final AppBarLayout appBar;

  public final BottleCapView bottleCapView;

  public final ImageView backgroundImage;

  public final TextureView backgroundTexture;

  public final ImageView badgeImage;

  public final Group detailsGroup;

  public final SpannableTextView descriptionView;

  public final View dividerView;

  /**
   * A nested binding rather than a view; reach the footer's views through its fields or its
   * getRoot.
   */
  public final AlternativeWineCtaFooterBottomSheetBinding ctaFooterBinding;

  public final AlternativeWineTextFooterBottomSheetBinding textFooterBinding;

  public final Group footerGroup;

  public final CoordinatorLayout footerContainer;

  public final ImageView flagImage;

  public final FrameLayout imageContainer;

  public final CurvedOffersBand offersBand;

  public final FancyPriceView priceView;

  public final Group priceGroup;

  public final TextView priceLabel;

  public final Group offersGroup;

  /**
   * A WrapContentBinding, whose getRoot returns a WrapContentFrameLayout or a MaterialCardView
   * depending on the variant it was built with.
   */
  public final WrapContentBinding headerBinding;

  public final TextView countView;

  public final IndicatorRatingBar ratingBar;

  public final TextView ratingCountView;

  /**
   * A RatingButtonsBinding. When it is built by RatingButtonsBinding.bind, it is variant 1: its
   * root is a HorizontalScrollView and its contentView holds the MaterialButton.
   */
  public final RatingButtonsBinding ratingBinding;

  public final Group ratingGroup;

  public final ImageView starImage;

  /**
   * The same type as descriptionView, so these two arguments can also be swapped without a compile
   * error.
   */
  public final SpannableTextView noteView;

  public final TextView nameView;

  public final ImageView logoImage;

  public final TextView originView;

  public final ImageView overlayImage;

  public final TextView regionView;

  public final Group regionGroup;

  /**
   * Returned unchanged by getRoot; it is already a CoordinatorLayout, so no cast is needed.
   */
  public final CoordinatorLayout rootView;

  public final View spacerView;

  public final ImageView iconView;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final Group iconGroup;

  public final TextView titleView;

  public final TextView vintageView;

  public final RecyclerView listView;
  /**
   * Despite its name, this holds a SoldOutViewBinding, not a view.
   */
  public final SoldOutViewBinding soldOutView;

  public final ImageView thumbnailImage;

  public final ImageView closeImage;

  public final Chip statusChip;

  public final Toolbar toolbar;

  public final ImageView wineImage;

  /**
   * A ContentLoadingProgressBar delays its show and hide calls by minimum times, so its visibility
   * does not change at once.
   */
  public final ContentLoadingProgressBar progressBar;

  /**
   * The parameters come in a different order from the field declarations, and many share a type
   * (ImageView, TextView, Group). The compiler therefore cannot catch two such arguments passed in
   * swapped positions, so check callers against this signature, not the field list.
   */
  public WineDetailBinding(CoordinatorLayout rootView, AppBarLayout appBar, TextView titleView,
      FancyPriceView priceView, BottleCapView bottleCapView, ContentLoadingProgressBar progressBar,
      CoordinatorLayout footerContainer, AlternativeWineCtaFooterBottomSheetBinding ctaFooterBinding,
      CurvedOffersBand offersBand, Group offersGroup, ImageView wineImage,
      SpannableTextView descriptionView, ImageView thumbnailImage, RatingButtonsBinding ratingBinding,
      Group ratingGroup, View dividerView, TextView nameView, TextView vintageView,
      ImageView logoImage, FrameLayout imageContainer, FloatingActionButton actionButton,
      Group actionGroup, TextView countView, Chip statusChip, ImageView iconView, ImageView badgeImage,
      ImageView overlayImage, TextView priceLabel, Group priceGroup, TextureView backgroundTexture,
      ImageView backgroundImage, FancyPriceView altPriceView, Group detailsGroup, Group footerGroup,
      ImageView starImage, SpannableTextView noteView, TextView ratingCountView, ImageView flagImage,
      TextView originView, TextView regionView, Group regionGroup, WrapContentBinding headerBinding,
      IndicatorRatingBar ratingBar, AlternativeWineTextFooterBottomSheetBinding textFooterBinding,
      Toolbar toolbar, View spacerView, ImageView leftIcon, ImageView rightIcon, Group iconGroup,
      ImageView closeImage, RecyclerView listView, SoldOutViewBinding soldOutView) {
    // Plain field-by-field stores with no null checks, so any argument may leave its field null.
    this.rootView = rootView;
    this.appBar = appBar;
    this.titleView = titleView;
    this.priceView = priceView;
    this.bottleCapView = bottleCapView;
    this.progressBar = progressBar;
    this.footerContainer = footerContainer;
    this.ctaFooterBinding = ctaFooterBinding;
    this.offersBand = offersBand;
    this.offersGroup = offersGroup;
    this.wineImage = wineImage;
    this.descriptionView = descriptionView;
    this.thumbnailImage = thumbnailImage;
    this.ratingBinding = ratingBinding;
    this.ratingGroup = ratingGroup;
    this.dividerView = dividerView;
    this.nameView = nameView;
    this.vintageView = vintageView;
    this.logoImage = logoImage;
    this.imageContainer = imageContainer;
    this.actionButton = actionButton;
    this.actionGroup = actionGroup;
    this.countView = countView;
    this.statusChip = statusChip;
    this.iconView = iconView;
    this.badgeImage = badgeImage;
    this.overlayImage = overlayImage;
    this.priceLabel = priceLabel;
    this.priceGroup = priceGroup;
    this.backgroundTexture = backgroundTexture;
    this.backgroundImage = backgroundImage;
    this.altPriceView = altPriceView;
    this.detailsGroup = detailsGroup;
    this.footerGroup = footerGroup;
    this.starImage = starImage;
    this.noteView = noteView;
    this.ratingCountView = ratingCountView;
    this.flagImage = flagImage;
    this.originView = originView;
    this.regionView = regionView;
    this.regionGroup = regionGroup;
    this.headerBinding = headerBinding;
    this.ratingBar = ratingBar;
    this.textFooterBinding = textFooterBinding;
    this.toolbar = toolbar;
    this.spacerView = spacerView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.iconGroup = iconGroup;
    this.closeImage = closeImage;
    this.listView = listView;
    this.soldOutView = soldOutView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
