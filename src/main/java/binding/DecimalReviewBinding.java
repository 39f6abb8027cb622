/*
 * Binds the review screen and, inside it, two included blocks, each through that block's own bind.
 * Lookups run in this order: the included text area, the guideline, the motion layout, the rating
 * chip, then the actions row. The first missing id ends bind with a NullPointerException naming
 * it. Because the text area's binding is built inside this one, a view missing within that block
 * is reported by AddReviewContainerBinding.bind with that block's id rather than here.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import actions.ReviewActionsBinding;
import com.google.android.material.chip.Chip;
import com.soltator.views.R;

/**
 * Views of fragment_decimal_review, the review being written: its rating chip, the text field
 * and the actions row with the flavours and mentions panel.
 */
public final class DecimalReviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Binding of the included text area, not a view; its views are reached through its own fields.
   */
  @NonNull
  public final AddReviewContainerBinding addReviewContainer;

  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final Chip rating;

  /**
   * Binding of the included actions row, built by ReviewActionsBinding.bind on the view with id
   * review_actions.
   */
  @NonNull
  public final ReviewActionsBinding reviewActions;

  public DecimalReviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AddReviewContainerBinding addReviewContainer,
      @NonNull Guideline horizontalGuideline,
      @NonNull MotionLayout motionLayout,
      @NonNull Chip rating,
      @NonNull ReviewActionsBinding reviewActions) {
    this.rootView = rootView;
    this.addReviewContainer = addReviewContainer;
    this.horizontalGuideline = horizontalGuideline;
    this.motionLayout = motionLayout;
    this.rating = rating;
    this.reviewActions = reviewActions;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DecimalReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DecimalReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_decimal_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DecimalReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_review_container;
      View addReviewContainerView = ViewBindings.findChildViewById(rootView, id);
      if (addReviewContainerView == null) {
        break missingId;
      }
      // Runs that binding's own checks at once, so a missing review note or character count throws
      // from there, and this method never reaches the next lookup.
      AddReviewContainerBinding addReviewContainer = AddReviewContainerBinding.bind(addReviewContainerView);

      id = R.id.horizontal_guideline;
      Guideline horizontalGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      MotionLayout motionLayout = (MotionLayout) ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.rating;
      Chip rating = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.review_actions;
      View reviewActionsView = ViewBindings.findChildViewById(rootView, id);
      if (reviewActionsView == null) {
        break missingId;
      }
      // The found view is passed on as a plain View; no cast is made here.
      ReviewActionsBinding reviewActions = ReviewActionsBinding.bind(reviewActionsView);

      return new DecimalReviewBinding((CoordinatorLayout) rootView, addReviewContainer, horizontalGuideline, motionLayout, rating, reviewActions);
    }
    // Only lookups made directly in this method reach this line; failures inside
    // AddReviewContainerBinding.bind throw from there instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
