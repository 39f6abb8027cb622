/*
 * Holds the root and six child views of the rating_and_review_content layout, found once so
 * callers skip repeated lookups. inflate builds the layout and hands its new root to bind. bind
 * looks up each child by id and fails with an error naming the first one it cannot find. getRoot
 * returns the root for placing on a screen.
 */
package reviewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

/**
 * The rating and text of a review, with the reviewer's picture and the vintage reviewed when it
 * is another one.
 */
public final class RatingAndReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView otherVintage;

  @NonNull
  public final ImageView ownFeaturedImage;

  @NonNull
  public final ImageView ownProfileImage;

  @NonNull
  public final TextView rating;

  @NonNull
  public final TextView review;

  /**
   * Stores the views as given without checking them; bind is the path that finds and checks them.
   */
  public RatingAndReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline,
      @NonNull TextView otherVintage,
      @NonNull ImageView ownFeaturedImage,
      @NonNull ImageView ownProfileImage,
      @NonNull TextView rating,
      @NonNull TextView review) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.otherVintage = otherVintage;
    this.ownFeaturedImage = ownFeaturedImage;
    this.ownProfileImage = ownProfileImage;
    this.rating = rating;
    this.review = review;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from one and is not attached.
   */
  @NonNull
  public static RatingAndReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached and then added with addView, so the view handed to
   * bind is the layout's own root. Passing true for attachToRoot would return the parent instead.
   * When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static RatingAndReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.rating_and_review_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingAndReviewBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the first view that was
    // not found.
    int id;
    missingId: {
      id = R.id.guideline_star;
      // findChildViewById searches below rootView, not rootView itself.
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.other_vintage;
      TextView otherVintage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (otherVintage == null) {
        break missingId;
      }

      id = R.id.own_featured_image_view;
      ImageView ownFeaturedImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ownFeaturedImage == null) {
        break missingId;
      }

      id = R.id.own_profile_image;
      ImageView ownProfileImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ownProfileImage == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.review;
      TextView review = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (review == null) {
        break missingId;
      }

      // All six views were found; the root must be a ConstraintLayout or this cast throws.
      return new RatingAndReviewBinding((ConstraintLayout) rootView, guideline, otherVintage, ownFeaturedImage, ownProfileImage, rating, review);
    }
    // Turns the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
