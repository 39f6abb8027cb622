/*
 * Binds the critic_review_item_view layout, a LinearLayout root with two IndicatorRatingBar views,
 * a name, a quote and a SpannableTextView score. inflate builds the layout and passes the root to
 * bind, which resolves each child by id in order and throws an exception naming the first one that
 * is missing.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.IndicatorRatingBar;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import androidx.viewbinding.ViewBindings;

public final class CriticReviewItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * glassRating and starRating share the IndicatorRatingBar type, so the constructor would accept
   * them swapped without a compile error; callers must follow the parameter order.
   */
  @NonNull
  public final IndicatorRatingBar glassRating;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView quote;

  @NonNull
  public final SpannableTextView score;

  @NonNull
  public final IndicatorRatingBar starRating;

  private CriticReviewItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull IndicatorRatingBar glassRating, @NonNull TextView name, @NonNull TextView quote,
      @NonNull SpannableTextView score, @NonNull IndicatorRatingBar starRating) {
    this.rootView = rootView;
    this.glassRating = glassRating;
    this.name = name;
    this.quote = quote;
    this.score = score;
    this.starRating = starRating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup's declared type is enforced on assignment: a view of a different class under score
   * or either rating id throws ClassCastException rather than the missing-id exception.
   */
  @NonNull
  public static CriticReviewItemViewBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.glass_rating;
      IndicatorRatingBar glassRating = ViewBindings.findChildViewById(view, id);
      if (glassRating == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(view, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.quote;
      TextView quote = ViewBindings.findChildViewById(view, id);
      if (quote == null) {
        break missingId;
      }

      id = R.id.score;
      SpannableTextView score = ViewBindings.findChildViewById(view, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.star_rating;
      IndicatorRatingBar starRating = ViewBindings.findChildViewById(view, id);
      if (starRating == null) {
        break missingId;
      }

      return new CriticReviewItemViewBinding((LinearLayout) view, glassRating, name, quote, score,
          starRating);
    }
    // Example: with star_rating absent and the rest present, every earlier lookup passes, id still
    // holds R.id.star_rating, and the message names that resource.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CriticReviewItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and attached by hand only when requested, so bind always
   * searches the item's own root; passing attachToParent as true with a null parent throws
   * NullPointerException.
   */
  @NonNull
  public static CriticReviewItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.critic_review_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
