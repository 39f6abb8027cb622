/*
 * Binds the four required children of the reviews-by-friends layout, rooted at a LinearLayout, to
 * typed fields. inflate leads to bind, which finds each id in order, throws naming the first
 * absent one, and otherwise returns a binding with every field set.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltator.views.FriendsView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class WineryReviewsByFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Cast to FriendsView in bind, so the layout must declare this id with that view class.
   */
  @NonNull
  public final FriendsView friendsView;

  @NonNull
  public final TextView friendsWhoRated;

  @NonNull
  public final TextView numberOfReviewsByFriends;

  private WineryReviewsByFriendsBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull FriendsView friendsView, @NonNull TextView friendsWhoRated,
      @NonNull TextView numberOfReviewsByFriends) {
    this.rootView = rootView;
    this.divider = divider;
    this.friendsView = friendsView;
    this.friendsWhoRated = friendsWhoRated;
    this.numberOfReviewsByFriends = numberOfReviewsByFriends;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WineryReviewsByFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WineryReviewsByFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; addView below performs any attach, and it requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.winery_reviews_by_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WineryReviewsByFriendsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id divider also appears in WineryHeaderBinding; each lookup searches only under the
      // given root, so the two layouts do not clash.
      id = R.id.divider;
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

      id = R.id.number_of_reviews_by_friends;
      TextView numberOfReviewsByFriends = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numberOfReviewsByFriends == null) {
        break missingId;
      }

      return new WineryReviewsByFriendsBinding((LinearLayout) rootView, divider, friendsView,
          friendsWhoRated, numberOfReviewsByFriends);
    }
    // id holds whichever of the four lookups failed first, since each assignment happens right
    // before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
