/*
 * Holds direct references to the twenty-one child views of the binder_winery layout and to its
 * CardView root, so callers don't have to look each view up by id again. Both inflate methods
 * build the view tree from R.layout.binder_winery and pass the root to bind. bind looks up every
 * child by id in a fixed order and calls the private constructor only after all of them are found,
 * so a binding never exists with a null field. If the layout lacks any of the listed ids, bind
 * throws instead of returning.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.google.android.material.chip.Chip;
import com.soltator.views.BubblesTextureView;
import com.soltator.views.FriendsView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class BinderWineryBinding implements ViewBinding {
  /**
   * This is the root of the tree, exposed only through getRoot. bind casts the view it receives to
   * CardView after all child lookups succeed, so a root of another class fails at that point with
   * a ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Chip averageRating;

  @NonNull
  public final TextView bestOfWineryHeader;

  @NonNull
  public final ConstraintLayout bestOfWinerySection;

  @NonNull
  public final ImageView bubbleMask;

  @NonNull
  public final BubblesTextureView bubbles;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout descriptionContainer;

  /**
   * The field is typed as a plain View, so bind stores whatever view carries R.id.divider without
   * casting it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FriendsView friendsView;

  @NonNull
  public final TextView friendsWhoRated;

  @NonNull
  public final TextView location;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final LinearLayout moreAboutSection;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView numberOfReviewsByFriends;

  @NonNull
  public final TextView numberOfWines;

  @NonNull
  public final TextView ratingsAmount;

  @NonNull
  public final LinearLayout reviewSection;

  @NonNull
  public final RecyclerView wineList;

  @NonNull
  public final TextView wineryGroup;

  @NonNull
  public final LinearLayout wineryGroupContainer;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind has already
   * checked every argument for null. The constructor only stores the references.
   */
  private BinderWineryBinding(@NonNull CardView rootView, @NonNull Chip averageRating,
      @NonNull TextView bestOfWineryHeader, @NonNull ConstraintLayout bestOfWinerySection,
      @NonNull ImageView bubbleMask, @NonNull BubblesTextureView bubbles,
      @NonNull TextView description, @NonNull LinearLayout descriptionContainer,
      @NonNull View divider, @NonNull FriendsView friendsView, @NonNull TextView friendsWhoRated,
      @NonNull TextView location, @NonNull MapView mapView, @NonNull LinearLayout moreAboutSection,
      @NonNull TextView name, @NonNull TextView numberOfReviewsByFriends,
      @NonNull TextView numberOfWines, @NonNull TextView ratingsAmount,
      @NonNull LinearLayout reviewSection, @NonNull RecyclerView wineList,
      @NonNull TextView wineryGroup, @NonNull LinearLayout wineryGroupContainer) {
    this.rootView = rootView;
    this.averageRating = averageRating;
    this.bestOfWineryHeader = bestOfWineryHeader;
    this.bestOfWinerySection = bestOfWinerySection;
    this.bubbleMask = bubbleMask;
    this.bubbles = bubbles;
    this.description = description;
    this.descriptionContainer = descriptionContainer;
    this.divider = divider;
    this.friendsView = friendsView;
    this.friendsWhoRated = friendsWhoRated;
    this.location = location;
    this.mapView = mapView;
    this.moreAboutSection = moreAboutSection;
    this.name = name;
    this.numberOfReviewsByFriends = numberOfReviewsByFriends;
    this.numberOfWines = numberOfWines;
    this.ratingsAmount = ratingsAmount;
    this.reviewSection = reviewSection;
    this.wineList = wineList;
    this.wineryGroup = wineryGroup;
    this.wineryGroupContainer = wineryGroupContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BinderWineryBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BinderWineryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only to build layout params for the root, and
    // the returned view is the layout root itself. Attaching happens by hand on the next lines.
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.binder_winery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup and validation all happen in bind, so views inflated here and views inflated
    // elsewhere go through the same checks.
    return bind(root);
  }

  @NonNull
  public static BinderWineryBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. When a lookup misses and control leaves the labelled
    // block, it still holds the id that failed.
    int id;
    // The labelled block works as an early exit: any break skips the constructor call and falls
    // through to the throw below. The String declared after the block has the same spelling as the
    // label, which Java allows because labels and variables are in separate namespaces.
    missingId: {
      id = R.id.average_rating;
      // findChildViewById searches below rootView and returns null when no view carries the id.
      // The cast then fixes the field type, so a view of another class under this id raises a
      // ClassCastException rather than the missing-view error.
      Chip averageRating = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (averageRating == null) {
        break missingId;
      }

      id = R.id.best_of_winery_header;
      TextView bestOfWineryHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bestOfWineryHeader == null) {
        break missingId;
      }

      id = R.id.best_of_winery_section;
      ConstraintLayout bestOfWinerySection = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bestOfWinerySection == null) {
        break missingId;
      }

      id = R.id.bubble_mask;
      ImageView bubbleMask = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bubbleMask == null) {
        break missingId;
      }

      id = R.id.bubbles;
      BubblesTextureView bubbles = (BubblesTextureView) ViewBindings.findChildViewById(rootView, id);
      if (bubbles == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_container;
      LinearLayout descriptionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast is needed here because the divider field is a plain View.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.friends_view;
      FriendsView friendsView = (FriendsView) ViewBindings.findChildViewById(rootView, id);
      if (friendsView == null) {
        break missingId;
      }

      id = R.id.friends_who_rated;
      TextView friendsWhoRated = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (friendsWhoRated == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.more_about_section;
      LinearLayout moreAboutSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (moreAboutSection == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number_of_reviews_by_friends;
      TextView numberOfReviewsByFriends = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numberOfReviewsByFriends == null) {
        break missingId;
      }

      id = R.id.number_of_wines;
      TextView numberOfWines = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numberOfWines == null) {
        break missingId;
      }

      id = R.id.ratings_amount;
      TextView ratingsAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingsAmount == null) {
        break missingId;
      }

      id = R.id.review_section;
      LinearLayout reviewSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reviewSection == null) {
        break missingId;
      }

      id = R.id.wine_list;
      RecyclerView wineList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (wineList == null) {
        break missingId;
      }

      id = R.id.winery_group;
      TextView wineryGroup = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wineryGroup == null) {
        break missingId;
      }

      id = R.id.winery_group_container;
      LinearLayout wineryGroupContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (wineryGroupContainer == null) {
        break missingId;
      }

      // This is reached only when all twenty-one lookups returned views. The cast of rootView to
      // CardView is the last check made.
      return new BinderWineryBinding((CardView) rootView, averageRating, bestOfWineryHeader,
          bestOfWinerySection, bubbleMask, bubbles, description, descriptionContainer, divider,
          friendsView, friendsWhoRated, location, mapView, moreAboutSection, name,
          numberOfReviewsByFriends, numberOfWines, ratingsAmount, reviewSection, wineList,
          wineryGroup, wineryGroupContainer);
    }
    // This turns the integer id kept from the failed step into its resource name for the message.
    // For example, if both average_rating and name are absent, the first check breaks out with id
    // set to R.id.average_rating. Only that name is reported, and the later views are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws here rather than returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
