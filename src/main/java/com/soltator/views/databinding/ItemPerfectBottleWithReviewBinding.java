/*
 * Binds the views of the item_perfect_bottle_with_review layout to typed fields so callers reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, both of which end in bind, or passes a root inflated elsewhere straight to
 * bind. bind resolves each required child in a fixed order and wraps the two included containers
 * in their own binding objects. It builds the instance only after every view is found, and the
 * first absent id ends the search and is reported by name in a NullPointerException.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.R;

import androidx.viewbinding.ViewBindings;

/**
 * Every reference is final and set once in the private constructor, so an instance exists only
 * after bind has found every view.
 */
public final class ItemPerfectBottleWithReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView guideArrow;

  @NonNull
  public final View outlineOverlay;

  /**
   * Gives access to the included container's own views, built by ItemPerfectBottleBinding.bind
   * from the container view that bind finds.
   */
  @NonNull
  public final ItemPerfectBottleBinding perfectBottleShotContainer;

  @NonNull
  public final ItemPerfectBottleReviewBinding perfectBottleShotReviewContainer;

  @NonNull
  public final Group reviewGroup;

  @NonNull
  public final View selectableReview;

  /**
   * The constructor is private, so bind is the only way in and every field is non-null.
   */
  private ItemPerfectBottleWithReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView guideArrow, @NonNull View outlineOverlay,
      @NonNull ItemPerfectBottleBinding perfectBottleShotContainer,
      @NonNull ItemPerfectBottleReviewBinding perfectBottleShotReviewContainer,
      @NonNull Group reviewGroup, @NonNull View selectableReview) {
    this.rootView = rootView;
    this.guideArrow = guideArrow;
    this.outlineOverlay = outlineOverlay;
    this.perfectBottleShotContainer = perfectBottleShotContainer;
    this.perfectBottleShotReviewContainer = perfectBottleShotReviewContainer;
    this.reviewGroup = reviewGroup;
    this.selectableReview = selectableReview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ItemPerfectBottleWithReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerfectBottleWithReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. The parent still shapes the root's layout
    // params, but the inflater returns the layout root rather than the parent, and attaching is
    // done by hand below. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_perfect_bottle_with_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerfectBottleWithReviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // ViewBindings.findChildViewById searches only below rootView. For example, if guide_arrow is
    // found but outline_overlay is not, id still holds R.id.outline_overlay when the block is
    // left, and that name ends up in the message.
    missingId: {
      id = R.id.guide_arrow;
      AppCompatImageView guideArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (guideArrow == null) {
        break missingId;
      }

      id = R.id.outline_overlay;
      View outlineOverlay = ViewBindings.findChildViewById(rootView, id);
      if (outlineOverlay == null) {
        break missingId;
      }

      id = R.id.perfect_bottle_shot_container;
      View perfectBottleShotContainer = ViewBindings.findChildViewById(rootView, id);
      if (perfectBottleShotContainer == null) {
        break missingId;
      }
      // The included container is wrapped right after its null check, so the nested bind only ever
      // receives a non-null view.
      ItemPerfectBottleBinding binding_perfectBottleShotContainer = ItemPerfectBottleBinding.bind(perfectBottleShotContainer);

      id = R.id.perfect_bottle_shot_review_container;
      View perfectBottleShotReviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (perfectBottleShotReviewContainer == null) {
        break missingId;
      }
      ItemPerfectBottleReviewBinding binding_perfectBottleShotReviewContainer = ItemPerfectBottleReviewBinding.bind(perfectBottleShotReviewContainer);

      id = R.id.review_group;
      Group reviewGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (reviewGroup == null) {
        break missingId;
      }

      id = R.id.selectable_review;
      View selectableReview = ViewBindings.findChildViewById(rootView, id);
      if (selectableReview == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all the lookups have succeeded.
      return new ItemPerfectBottleWithReviewBinding((ConstraintLayout) rootView, guideArrow,
          outlineOverlay, binding_perfectBottleShotContainer,
          binding_perfectBottleShotReviewContainer, reviewGroup, selectableReview);
    }
    // This line is reached only through a break. getResourceName turns the saved int id into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
