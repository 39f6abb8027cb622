/*
 * Binds the buy_similar_wines layout: a CardView root with a spacer view, a heading TextView and a
 * RecyclerView. inflate creates the tree from the layout and passes the root to bind. bind
 * resolves extra_space, more_similar_wines and recycler_view in that order. The private
 * constructor is reached only when all three were found; otherwise bind throws naming the first
 * missing id.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class BuySimilarWinesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The field is a plain View and bind doesn't cast it, so any view class carrying
   * R.id.extra_space is accepted.
   */
  @NonNull
  public final View extraSpace;

  @NonNull
  public final TextView moreSimilarWines;

  @NonNull
  public final RecyclerView recyclerView;

  private BuySimilarWinesBinding(@NonNull CardView rootView, @NonNull View extraSpace,
      @NonNull TextView moreSimilarWines, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.extraSpace = extraSpace;
    this.moreSimilarWines = moreSimilarWines;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BuySimilarWinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuySimilarWinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so parent only lends layout params. attachToParent then adds
    // it by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.buy_similar_wines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuySimilarWinesBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, and a null result breaks out to the throw with that id
    // still set.
    missingId: {
      id = R.id.extra_space;
      View extraSpace = ViewBindings.findChildViewById(rootView, id);
      if (extraSpace == null) {
        break missingId;
      }

      id = R.id.more_similar_wines;
      TextView moreSimilarWines = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moreSimilarWines == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new BuySimilarWinesBinding((CardView) rootView, extraSpace, moreSimilarWines,
          recyclerView);
    }
    // For example, if recycler_view is missing but the other two views are present, the first two
    // checks pass and id is set to R.id.recycler_view. Its resource name becomes the end of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
