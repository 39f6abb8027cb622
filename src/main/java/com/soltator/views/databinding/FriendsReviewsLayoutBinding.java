/*
 * Binds the friends_reviews_layout layout, which has two TextViews and two LinearLayouts beneath a
 * LinearLayout root. Callers get an instance only from bind, directly or through the inflate
 * overloads, since the constructor is private. bind checks none_have_rated, review_items, show_all
 * and you_are_not_connected in that order and throws on the first missing one, naming it.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class FriendsReviewsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noneHaveRated;

  /**
   * A child LinearLayout found by id, and a separate object from the root even though both have
   * the same type.
   */
  @NonNull
  public final LinearLayout reviewItems;

  @NonNull
  public final LinearLayout showAll;

  @NonNull
  public final TextView youAreNotConnected;

  private FriendsReviewsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noneHaveRated, @NonNull LinearLayout reviewItems,
      @NonNull LinearLayout showAll, @NonNull TextView youAreNotConnected) {
    this.rootView = rootView;
    this.noneHaveRated = noneHaveRated;
    this.reviewItems = reviewItems;
    this.showAll = showAll;
    this.youAreNotConnected = youAreNotConnected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendsReviewsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout attributes are not turned into layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendsReviewsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.friends_reviews_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendsReviewsLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Example: if review_items is found but show_all is not, id is R.id.show_all at the break. In
    // that case you_are_not_connected is never looked up and the message names show_all.
    missingId: {
      id = R.id.none_have_rated;
      TextView noneHaveRated = ViewBindings.findChildViewById(rootView, id);
      if (noneHaveRated == null) {
        break missingId;
      }

      id = R.id.review_items;
      LinearLayout reviewItems = ViewBindings.findChildViewById(rootView, id);
      if (reviewItems == null) {
        break missingId;
      }

      id = R.id.show_all;
      LinearLayout showAll = ViewBindings.findChildViewById(rootView, id);
      if (showAll == null) {
        break missingId;
      }

      id = R.id.you_are_not_connected;
      TextView youAreNotConnected = ViewBindings.findChildViewById(rootView, id);
      if (youAreNotConnected == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another type throws
      // ClassCastException.
      return new FriendsReviewsLayoutBinding((LinearLayout) rootView, noneHaveRated, reviewItems,
          showAll, youAreNotConnected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
