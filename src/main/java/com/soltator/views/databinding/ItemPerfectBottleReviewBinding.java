/*
 * Binds a review card whose root ConstraintLayout holds three sets of views, each driven by its
 * own Group: reviews with a note, without a note, and from an editor. The inflate overloads
 * inflate the layout and pass the root to bind. bind resolves seventeen child views by ID in a
 * fixed order and throws naming the first one not found. A returned binding therefore has every
 * field non-null, and the container field is simply the root again.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.chip.Chip;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemPerfectBottleReviewBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView editorAtSoltator;

  @NonNull
  public final TextView editorName;

  /**
   * Same instance as rootView, assigned in bind from the root rather than found by ID.
   */
  @NonNull
  public final ConstraintLayout perfectBottleShotReviewContainer;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ImageView profileImageEditor;

  @NonNull
  public final ImageView profileImageNonNote;

  @NonNull
  public final TextView ratedIt;

  @NonNull
  public final TextView reviewNote;

  @NonNull
  public final TextView reviewNoteEditor;

  @NonNull
  public final Chip reviewRating;

  @NonNull
  public final Chip reviewRatingNonNote;

  /**
   * Both note groups are ConstraintLayout Groups. Toggling one's visibility shows or hides all the
   * views it references together.
   */
  @NonNull
  public final Group reviewWithNoteGroup;

  @NonNull
  public final Group reviewWithoutNoteGroup;

  @NonNull
  public final TextView reviewedBy;

  @NonNull
  public final TextView reviewer;

  @NonNull
  public final TextView reviewerNonNote;

  @NonNull
  public final Group wineEditorGroup;

  /**
   * Private and called only from bind. The arguments are positional, and many share the TextView
   * or ImageView type, so the order here must match the call in bind.
   */
  private ItemPerfectBottleReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView editorAtSoltator, @NonNull TextView editorName,
      @NonNull ConstraintLayout perfectBottleShotReviewContainer, @NonNull ImageView profileImage,
      @NonNull ImageView profileImageEditor, @NonNull ImageView profileImageNonNote,
      @NonNull TextView ratedIt, @NonNull TextView reviewNote, @NonNull TextView reviewNoteEditor,
      @NonNull Chip reviewRating, @NonNull Chip reviewRatingNonNote,
      @NonNull Group reviewWithNoteGroup, @NonNull Group reviewWithoutNoteGroup,
      @NonNull TextView reviewedBy, @NonNull TextView reviewer, @NonNull TextView reviewerNonNote,
      @NonNull Group wineEditorGroup) {
    this.rootView = rootView;
    this.editorAtSoltator = editorAtSoltator;
    this.editorName = editorName;
    this.perfectBottleShotReviewContainer = perfectBottleShotReviewContainer;
    this.profileImage = profileImage;
    this.profileImageEditor = profileImageEditor;
    this.profileImageNonNote = profileImageNonNote;
    this.ratedIt = ratedIt;
    this.reviewNote = reviewNote;
    this.reviewNoteEditor = reviewNoteEditor;
    this.reviewRating = reviewRating;
    this.reviewRatingNonNote = reviewRatingNonNote;
    this.reviewWithNoteGroup = reviewWithNoteGroup;
    this.reviewWithoutNoteGroup = reviewWithoutNoteGroup;
    this.reviewedBy = reviewedBy;
    this.reviewer = reviewer;
    this.reviewerNonNote = reviewerNonNote;
    this.wineEditorGroup = wineEditorGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPerfectBottleReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerfectBottleReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. When attachToParent is true, the root is added to
    // parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_perfect_bottle_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerfectBottleReviewBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the missing view's ID for the error message.
    int id;
    // Lookups stop at the first absent view. For example, if profile_image_editor is missing, id
    // is left at that ID and the views after it are never searched.
    missingId: {
      id = R.id.editor_at_soltator;
      TextView editorAtSoltator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editorAtSoltator == null) {
        break missingId;
      }

      id = R.id.editor_name;
      TextView editorName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editorName == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so id keeps the previous lookup's value. This cannot
      // mislead the error message, because no check follows this line before the next reassignment
      // of id.
      ConstraintLayout perfectBottleShotReviewContainer = (ConstraintLayout) rootView;

      id = R.id.profile_image;
      ImageView profileImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_image_editor;
      ImageView profileImageEditor = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileImageEditor == null) {
        break missingId;
      }

      id = R.id.profile_image_non_note;
      ImageView profileImageNonNote = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileImageNonNote == null) {
        break missingId;
      }

      id = R.id.rated_it;
      TextView ratedIt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratedIt == null) {
        break missingId;
      }

      id = R.id.review_note;
      TextView reviewNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reviewNote == null) {
        break missingId;
      }

      id = R.id.review_note_editor;
      TextView reviewNoteEditor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reviewNoteEditor == null) {
        break missingId;
      }

      id = R.id.review_rating;
      // Both rating fields are cast to Chip unchecked. A view with this ID of another type throws
      // ClassCastException instead of the missing-view error.
      Chip reviewRating = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (reviewRating == null) {
        break missingId;
      }

      id = R.id.review_rating_non_note;
      Chip reviewRatingNonNote = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (reviewRatingNonNote == null) {
        break missingId;
      }

      id = R.id.review_with_note_group;
      Group reviewWithNoteGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (reviewWithNoteGroup == null) {
        break missingId;
      }

      id = R.id.review_without_note_group;
      Group reviewWithoutNoteGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (reviewWithoutNoteGroup == null) {
        break missingId;
      }

      id = R.id.reviewed_by;
      TextView reviewedBy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reviewedBy == null) {
        break missingId;
      }

      id = R.id.reviewer;
      TextView reviewer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reviewer == null) {
        break missingId;
      }

      id = R.id.reviewer_non_note;
      TextView reviewerNonNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reviewerNonNote == null) {
        break missingId;
      }

      id = R.id.wine_editor_group;
      Group wineEditorGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (wineEditorGroup == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed. A non-ConstraintLayout root therefore
      // fails here with ClassCastException.
      return new ItemPerfectBottleReviewBinding((ConstraintLayout) rootView, editorAtSoltator,
          editorName, perfectBottleShotReviewContainer, profileImage, profileImageEditor,
          profileImageNonNote, ratedIt, reviewNote, reviewNoteEditor, reviewRating,
          reviewRatingNonNote, reviewWithNoteGroup, reviewWithoutNoteGroup, reviewedBy, reviewer,
          reviewerNonNote, wineEditorGroup);
    }
    // Only reached by breaking out of the block. The message carries the resource name of
    // whichever ID id held at that moment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
