/*
 * Holds typed references to the views of the recently scanned wine item layout, so callers can
 * reach each child without repeated id lookups. A caller either inflates the layout through one of
 * the two inflate methods, both of which end in bind, or passes an already inflated root straight
 * to bind. bind resolves every required child once, in a fixed order. It then either returns a
 * binding whose fields are all non-null or throws on the first id it cannot find. The instance
 * holds no other state and never changes after construction.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.chip.Chip;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class RecentlyScannedWineItemBinding implements ViewBinding {
  /**
   * The outermost view of the layout. It is private and exposed only through getRoot, which
   * narrows the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button rateItNow;

  @NonNull
  public final View ratedClickArea;

  @NonNull
  public final ImageView wineImage;

  /**
   * bind sets this to the root view itself, so it is the same object that getRoot returns, not a
   * separate child.
   */
  @NonNull
  public final ConstraintLayout wineItemContainer;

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

  private RecentlyScannedWineItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button rateItNow, @NonNull View ratedClickArea, @NonNull ImageView wineImage,
      @NonNull ConstraintLayout wineItemContainer, @NonNull TextView wineName,
      @NonNull TextView wineryName, @NonNull TextView youRated, @NonNull Chip yourRating,
      @NonNull Group yourRatingGroup) {
    this.rootView = rootView;
    this.rateItNow = rateItNow;
    this.ratedClickArea = ratedClickArea;
    this.wineImage = wineImage;
    this.wineItemContainer = wineItemContainer;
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
  public static RecentlyScannedWineItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the view gets no layout params from any
    // parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentlyScannedWineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attachToRoot is
    // always false. With attachToRoot true, the inflater would return the parent instead of the
    // layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.recently_scanned_wine_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentlyScannedWineItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id in id before looking it up, so a break leaves id naming the view
    // that was missing. For example, if rate_it_now is found but rated_click_area is not, id holds
    // R.id.rated_click_area when the block exits.
    missingId: {
      id = R.id.rate_it_now;
      Button rateItNow = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rateItNow == null) {
        break missingId;
      }

      id = R.id.rated_click_area;
      View ratedClickArea = ViewBindings.findChildViewById(rootView, id);
      if (ratedClickArea == null) {
        break missingId;
      }

      id = R.id.wine_image;
      ImageView wineImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (wineImage == null) {
        break missingId;
      }

      // No lookup is needed because the container is the root itself. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout wineItemContainer = (ConstraintLayout) rootView;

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
      Chip yourRating = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (yourRating == null) {
        break missingId;
      }

      id = R.id.your_rating_group;
      Group yourRatingGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (yourRatingGroup == null) {
        break missingId;
      }

      return new RecentlyScannedWineItemBinding((ConstraintLayout) rootView, rateItNow,
          ratedClickArea, wineImage, wineItemContainer, wineName, wineryName, youRated, yourRating,
          yourRatingGroup);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
