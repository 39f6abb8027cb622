/*
 * View binding for the review_actions layout. inflate builds the view tree, and bind looks up the
 * three required child views by id and wraps them together with the scroll-view root. Callers
 * reach the buttons row, the fragment container and the card through the final fields, and getRoot
 * returns the root for adding to a screen.
 */
package actions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import buttons.ReviewButtonsBinding;
import com.google.android.material.card.MaterialCardView;
import com.soltator.helpers.StickyNestedScrollView;
import com.soltator.views.R;

/**
 * The actions under a review being written: the buttons row and the panel (flavours or
 * mentions) it opens.
 */
public final class ReviewActionsBinding implements ViewBinding {
  @NonNull
  private final StickyNestedScrollView rootView;

  /** Which of the layouts sharing this binding the views come from. */
  public final int variant;

  @NonNull
  public final ReviewButtonsBinding buttons;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final MaterialCardView reviewActionCardView;

  public ReviewActionsBinding(@NonNull StickyNestedScrollView rootView,
      @NonNull ReviewButtonsBinding buttons,
      @NonNull FragmentContainerView fragmentContainerView,
      @NonNull MaterialCardView reviewActionCardView,
      int variant) {
    this.rootView = rootView;
    // bind always passes 0 here; other values come only from code that calls the constructor
    // directly.
    this.variant = variant;
    this.buttons = buttons;
    this.fragmentContainerView = fragmentContainerView;
    this.reviewActionCardView = reviewActionCardView;
  }

  @Override
  @NonNull
  public StickyNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with false lets the parent supply layout params without attaching; the
    // addView below attaches only when asked.
    View root = inflater.inflate(R.layout.review_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewActionsBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the labelled block with break as soon as a required view is missing leaves id
    // holding the id that failed, which the code after the block turns into the exception message.
    missingId: {
      id = R.id.decimal_review_buttons;
      View buttonsView = ViewBindings.findChildViewById(rootView, id);
      if (buttonsView == null) {
        break missingId;
      }
      ReviewButtonsBinding buttons = ReviewButtonsBinding.bind(buttonsView);

      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.review_action_card_view;
      MaterialCardView reviewActionCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (reviewActionCardView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a StickyNestedScrollView; any other root type
      // throws ClassCastException here.
      return new ReviewActionsBinding((StickyNestedScrollView) rootView, buttons, fragmentContainerView, reviewActionCardView, 0);
    }
    // Example: a layout without fragment_container_view breaks out with id set to that id, and the
    // message ends with its full resource name, such as package:id/fragment_container_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
