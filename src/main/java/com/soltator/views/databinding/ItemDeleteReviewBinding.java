/*
 * Collects the row's nine child views into typed fields for the code that fills the row and
 * handles taps on it. Both inflate methods lead into bind, and a row inflated elsewhere can also
 * be passed to bind directly. bind looks the children up in the order their fields are declared
 * and stops at the first one missing. The constructor is private, so every binding comes from bind
 * with all of its fields found.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

/**
 * The last row of a review's details: remove the review, share it on social media, and
 * recommendations.
 */
public final class ItemDeleteReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView information;

  /**
   * An AppCompat switch, so the view carrying this id must be a SwitchCompat, or the cast in bind
   * throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat postSwitch;

  @NonNull
  public final TextView recommendation1;

  @NonNull
  public final TextView recommendation2;

  /**
   * Found by its own id like every other field; bind does not check which views are inside it.
   */
  @NonNull
  public final HorizontalScrollView recommendationsScrollview;

  @NonNull
  public final TextView remove;

  @NonNull
  public final TextView sharOnSocialMedia;

  @NonNull
  public final ImageView socialMediaImage;

  /**
   * Only bind calls this, and only after every lookup has returned a view.
   */
  private ItemDeleteReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon,
      @NonNull TextView information,
      @NonNull SwitchCompat postSwitch,
      @NonNull TextView recommendation1,
      @NonNull TextView recommendation2,
      @NonNull HorizontalScrollView recommendationsScrollview,
      @NonNull TextView remove,
      @NonNull TextView sharOnSocialMedia,
      @NonNull ImageView socialMediaImage) {
    this.rootView = rootView;
    this.icon = icon;
    this.information = information;
    this.postSwitch = postSwitch;
    this.recommendation1 = recommendation1;
    this.recommendation2 = recommendation2;
    this.recommendationsScrollview = recommendationsScrollview;
    this.remove = remove;
    this.sharOnSocialMedia = sharOnSocialMedia;
    this.socialMediaImage = socialMediaImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeleteReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeleteReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is refused here even when attachToParent is true, because the inflater would then
    // return the parent; bind needs the row's own root.
    View root = inflater.inflate(R.layout.item_delete_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeleteReviewBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block lets every failed lookup jump to one error path, and id still holds the id
    // that failed.
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.information;
      TextView information = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.post_switch;
      // The lookup result is cast straight to its field type, so a view of another class with this
      // id fails with ClassCastException, not with the missing-view message.
      SwitchCompat postSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (postSwitch == null) {
        break missingId;
      }

      id = R.id.recommendation1;
      TextView recommendation1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recommendation1 == null) {
        break missingId;
      }

      id = R.id.recommendation2;
      TextView recommendation2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recommendation2 == null) {
        break missingId;
      }

      id = R.id.recommendations_scrollview;
      HorizontalScrollView recommendationsScrollview = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (recommendationsScrollview == null) {
        break missingId;
      }

      id = R.id.remove;
      TextView remove = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      // The id is used exactly as the layout defines it; the field name is derived from it.
      id = R.id.shar_on_social_media;
      TextView sharOnSocialMedia = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sharOnSocialMedia == null) {
        break missingId;
      }

      id = R.id.social_media_image;
      ImageView socialMediaImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (socialMediaImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemDeleteReviewBinding((ConstraintLayout) rootView, icon, information, postSwitch, recommendation1, recommendation2, recommendationsScrollview, remove, sharOnSocialMedia, socialMediaImage);
    }
    // getResourceName turns the numeric id into its full resource name, for example one ending in
    // id/remove when the remove view is absent. That name is then placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
