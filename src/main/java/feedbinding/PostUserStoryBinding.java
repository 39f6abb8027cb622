/*
 * Binds the views of the post-user-story layout to typed fields. inflate builds the layout and
 * passes its root to bind, which finds each required child by id, in a fixed order, and throws on
 * the first one absent. Only when all are found does bind call the constructor. The binding keeps
 * the root ConstraintLayout and twelve child views as final fields, so callers reach them directly
 * without looking them up again. bind also requires four ids it keeps no field for.
 */
package feedbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

/**
 * Views of activity_post_user_story: the story picture, the text with its mentions and the
 * characters left, in a bottom sheet under the toolbar.
 */
public final class PostUserStoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final TextView charactersLeft;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final EditText reviewNote;

  @NonNull
  public final ImageView storyImage;

  @NonNull
  public final CardView storyImageContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBackground;

  @NonNull
  public final ImageView userMention;

  @NonNull
  public final RelativeLayout reviewContainer;

  @NonNull
  public final View overlay;

  @NonNull
  public final ProgressBar progress;

  /**
   * bind calls this after checking that each view is non-null; the references are stored as given,
   * with no further checks.
   */
  public PostUserStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView bottomSheet,
      @NonNull TextView charactersLeft,
      @NonNull ImageView profileImage,
      @NonNull EditText reviewNote,
      @NonNull ImageView storyImage,
      @NonNull CardView storyImageContainer,
      @NonNull Toolbar toolbar,
      @NonNull View toolbarBackground,
      @NonNull ImageView userMention,
      @NonNull RelativeLayout reviewContainer,
      @NonNull View overlay,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.charactersLeft = charactersLeft;
    this.profileImage = profileImage;
    this.reviewNote = reviewNote;
    this.storyImage = storyImage;
    this.storyImageContainer = storyImageContainer;
    this.toolbar = toolbar;
    this.toolbarBackground = toolbarBackground;
    this.userMention = userMention;
    this.reviewContainer = reviewContainer;
    this.overlay = overlay;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostUserStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root's XML layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostUserStoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false even when attaching is asked for, then adds the root by hand
    // below; attachToParent true therefore needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_post_user_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout missing a view still throws even though its root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static PostUserStoryBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id of the
    // lookup that failed, for the message below.
    int id;
    // Each lookup first sets id, then breaks out of this block on null; reaching the return at its
    // end means every required view was found.
    missingId: {
      id = R.id.bottom_sheet;
      // findChildViewById searches the views below rootView; the cast assumes the layout declares
      // this id as that view type, otherwise it throws ClassCastException.
      NestedScrollView bottomSheet = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.characters_left;
      TextView charactersLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (charactersLeft == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.review_note;
      EditText reviewNote = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (reviewNote == null) {
        break missingId;
      }

      id = R.id.story_image;
      ImageView storyImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (storyImage == null) {
        break missingId;
      }

      id = R.id.story_image_container;
      CardView storyImageContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (storyImageContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_background;
      View toolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackground == null) {
        break missingId;
      }

      id = R.id.user_mention;
      ImageView userMention = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userMention == null) {
        break missingId;
      }

      // badge, coordinator, rating_rl and rating_text must be present but get no field, so
      // dropping one from the layout makes bind throw even though nothing here reads it.
      id = R.id.badge;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.coordinator;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.rating_rl;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.rating_text;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.review_container;
      RelativeLayout reviewContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (reviewContainer == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind must be given the layout's own root, not a
      // child view.
      return new PostUserStoryBinding((ConstraintLayout) rootView, bottomSheet, charactersLeft, profileImage, reviewNote, storyImage, storyImageContainer, toolbar, toolbarBackground, userMention, reviewContainer, overlay, progress);
    }
    // Reached only through a break. getResourceName turns the failed id into its full name, for
    // example something ending in ":id/toolbar", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws at bind time, so a layout without a required view fails at once rather than later,
    // when a field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
