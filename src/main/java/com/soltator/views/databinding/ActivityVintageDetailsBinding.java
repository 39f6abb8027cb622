/*
 * Binds activity_vintage_details by walking a fixed list of 31 view ids under a CoordinatorLayout
 * root. The views it finds go into an array that is handed to the constructor, which casts each
 * slot to its field type. The array index is the only link between an id and its field, so the
 * order of ids in bind and the indices in the constructor must stay in step. The rating buttons
 * are looked up separately and wrapped in their own RatingButtonsBinding.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.soltator.views.BottleCapView;
import com.soltator.views.R;
import ui.binding.RatingButtonsBinding;

/**
 * Binds activity_vintage_details, the wine (vintage) page: header, rating block, section list,
 * campaign container, showcase overlay and bottom bar with the rating buttons.
 */
public final class ActivityVintageDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView moodImage;

  @NonNull
  public final BottleCapView bottleImage;

  @NonNull
  public final ImageView perfectBottleImage;

  @NonNull
  public final TextView moodDetails;

  @NonNull
  public final ImageView logomarkView;

  @NonNull
  public final View overlay;

  @NonNull
  public final LinearLayout ratingContainer;

  @NonNull
  public final ProgressBar ratingLoadingView;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final TextView averageRatingText;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView ratingsCountText;

  @NonNull
  public final TextView noRatingsCountView;

  @NonNull
  public final TextView noAverageView;

  @NonNull
  public final TextView ratePrompt;

  @NonNull
  public final LinearLayout rateControls;

  @NonNull
  public final LinearLayout userRatingContainer;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userRatingLabel;

  @NonNull
  public final ImageView ratingIcon;

  @NonNull
  public final TextView userRatingText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ContentLoadingProgressBar placeholder;

  @NonNull
  public final FrameLayout campaignContainer;

  @NonNull
  public final FrameLayout showcaseOverlay;

  @NonNull
  public final RecyclerView wineList;

  @NonNull
  public final View showcasePulse;

  @NonNull
  public final View showcaseRing;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final RatingButtonsBinding ratingButtons;

  /**
   * views[k] is the view found for the k-th id in bind: views[0] comes from app_bar and views[30]
   * from bottom_bar.
   */
  private ActivityVintageDetailsBinding(@NonNull CoordinatorLayout rootView, @NonNull View[] views,
                                        @NonNull RatingButtonsBinding ratingButtons) {
    this.rootView = rootView;
    // Adding or removing an id in bind shifts every later index. A mismatch either casts the wrong
    // view and throws ClassCastException, or binds the wrong view without error when both types
    // fit.
    this.appBar = (AppBarLayout) views[0];
    this.coverImage = (ImageView) views[1];
    this.moodImage = (ImageView) views[2];
    this.bottleImage = (BottleCapView) views[3];
    this.perfectBottleImage = (ImageView) views[4];
    this.moodDetails = (TextView) views[5];
    this.logomarkView = (ImageView) views[6];
    // overlay, showcasePulse and showcaseRing stay plain Views, so their slots need no cast.
    this.overlay = views[7];
    this.ratingContainer = (LinearLayout) views[8];
    this.ratingLoadingView = (ProgressBar) views[9];
    this.ratingLayout = (LinearLayout) views[10];
    this.averageRatingText = (TextView) views[11];
    this.ratingBar = (RatingBar) views[12];
    this.ratingsCountText = (TextView) views[13];
    this.noRatingsCountView = (TextView) views[14];
    this.noAverageView = (TextView) views[15];
    this.ratePrompt = (TextView) views[16];
    this.rateControls = (LinearLayout) views[17];
    this.userRatingContainer = (LinearLayout) views[18];
    this.userAvatar = (ImageView) views[19];
    this.userRatingLabel = (TextView) views[20];
    this.ratingIcon = (ImageView) views[21];
    this.userRatingText = (TextView) views[22];
    this.recyclerView = (RecyclerView) views[23];
    this.placeholder = (ContentLoadingProgressBar) views[24];
    this.campaignContainer = (FrameLayout) views[25];
    this.showcaseOverlay = (FrameLayout) views[26];
    this.wineList = (RecyclerView) views[27];
    this.showcasePulse = views[28];
    this.showcaseRing = views[29];
    this.bottomBar = (LinearLayout) views[30];
    // ratingButtons is not in the array, so no index refers to it.
    this.ratingButtons = ratingButtons;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVintageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVintageDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below, and a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_vintage_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in layout order; the exception names the first id that is missing.
   */
  @NonNull
  public static ActivityVintageDetailsBinding bind(@NonNull View rootView) {
    // Entry k fills views[k], which the constructor reads at the same index, so a new id must go
    // at the same position in both places.
    int[] ids = {
        R.id.app_bar,
        R.id.cover_image,
        R.id.mood_image,
        R.id.bottle_image,
        R.id.perfect_bottle_image,
        R.id.mood_details,
        R.id.logomark_view,
        R.id.overlay,
        R.id.rating_container,
        R.id.rating_loading_view,
        R.id.rating_layout,
        R.id.average_rating_text,
        R.id.rating_bar,
        R.id.ratings_count_text,
        R.id.no_ratings_count_view,
        R.id.no_average_view,
        R.id.rate_prompt,
        R.id.rate_controls,
        R.id.user_rating_container,
        R.id.user_avatar,
        R.id.user_rating_label,
        R.id.rating_icon,
        R.id.user_rating_text,
        R.id.recycler_view,
        R.id.placeholder,
        R.id.campaign_container,
        R.id.showcase_overlay,
        R.id.wine_list,
        R.id.showcase_pulse,
        R.id.showcase_ring,
        R.id.bottom_bar,
    };
    // The array has exactly one slot per id.
    View[] views = new View[ids.length];
    for (int k = 0; k < ids.length; k++) {
      // Lookups run in list order and stop at the first miss, so later ids are never searched. If
      // cover_image is absent, the exception names cover_image even when other views are missing
      // too.
      views[k] = ViewBindings.findChildViewById(rootView, ids[k]);
      if (views[k] == null) {
        String missingId = rootView.getResources().getResourceName(ids[k]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // rating_buttons is looked up after the loop, and the view found is handed directly to
    // RatingButtonsBinding.bind, which builds the nested binding from it.
    RatingButtonsBinding ratingButtons = RatingButtonsBinding.bind(ViewBindings.findChildViewById(rootView, R.id.rating_buttons));
    // The root must be a CoordinatorLayout for this cast.
    return new ActivityVintageDetailsBinding((CoordinatorLayout) rootView, views, ratingButtons);
  }
}
