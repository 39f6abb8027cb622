/*
 * Binds the helpful_reviews_layout layout: a rare_wine TextView and two LinearLayouts,
 * review_items and show_all, under a LinearLayout root. bind checks those three ids in that order.
 * It either builds the binding through the private constructor or throws naming the first missing
 * id, and both inflate overloads end in bind.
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

public final class HelpfulReviewsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rareWine;

  @NonNull
  public final LinearLayout reviewItems;

  @NonNull
  public final LinearLayout showAll;

  private HelpfulReviewsLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView rareWine,
      @NonNull LinearLayout reviewItems, @NonNull LinearLayout showAll) {
    this.rootView = rootView;
    this.rareWine = rareWine;
    this.reviewItems = reviewItems;
    this.showAll = showAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpfulReviewsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpfulReviewsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that only addView below can attach the root. When attachToParent
    // is true the parent must be non-null.
    View root = inflater.inflate(R.layout.helpful_reviews_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpfulReviewsLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Example: if rare_wine is absent, the block exits at once with id equal to R.id.rare_wine,
    // and review_items and show_all are never searched.
    missingId: {
      id = R.id.rare_wine;
      TextView rareWine = ViewBindings.findChildViewById(rootView, id);
      if (rareWine == null) {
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

      // Requires a LinearLayout root, or the cast throws ClassCastException.
      return new HelpfulReviewsLayoutBinding((LinearLayout) rootView, rareWine, reviewItems,
          showAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
