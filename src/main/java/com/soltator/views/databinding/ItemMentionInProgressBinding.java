/*
 * Binds the loading placeholder for a mention row, whose root is a ShimmerView, not a
 * ConstraintLayout. It holds two placeholder ImageViews. The inflate overloads end in bind, which
 * resolves both images by ID or throws naming the first one absent. getRoot narrows its return
 * type to ShimmerView, so callers get the root without casting.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltator.views.R;
import com.soltator.views.ShimmerView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemMentionInProgressBinding implements ViewBinding {

  @NonNull
  private final ShimmerView rootView;

  @NonNull
  public final ImageView placeholderTextImage;

  @NonNull
  public final ImageView placeholderUserImage;

  private ItemMentionInProgressBinding(@NonNull ShimmerView rootView,
      @NonNull ImageView placeholderTextImage, @NonNull ImageView placeholderUserImage) {
    this.rootView = rootView;
    this.placeholderTextImage = placeholderTextImage;
    this.placeholderUserImage = placeholderUserImage;
  }

  @Override
  @NonNull
  public ShimmerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMentionInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMentionInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The root is added to parent only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_mention_in_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMentionInProgressBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the missing view's ID for the error message.
    int id;
    // The two placeholders are looked up in order. If placeholder_text_image is missing, id still
    // holds its ID and placeholder_user_image is never searched.
    missingId: {
      id = R.id.placeholder_text_image;
      ImageView placeholderTextImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (placeholderTextImage == null) {
        break missingId;
      }

      id = R.id.placeholder_user_image;
      ImageView placeholderUserImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (placeholderUserImage == null) {
        break missingId;
      }

      // The root is cast to ShimmerView unchecked. If the layout's top view has another type, this
      // throws ClassCastException even though every child was found.
      return new ItemMentionInProgressBinding((ShimmerView) rootView, placeholderTextImage,
          placeholderUserImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
