/*
 * Binds the show_profile_image layout, a FrameLayout root holding a CardView and an
 * AspectRatioImageView. bind finds the card and the image by id, in that order, and reuses the
 * root itself as the main field. Only those two lookups can fail and raise the missing-view
 * exception.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.soltator.views.AspectRatioImageView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ShowProfileImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final AspectRatioImageView imageview;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by searching
   * for a child.
   */
  @NonNull
  public final FrameLayout main;

  private ShowProfileImageBinding(@NonNull FrameLayout rootView, @NonNull CardView cardview,
                                  @NonNull AspectRatioImageView imageview,
                                  @NonNull FrameLayout main) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.imageview = imageview;
    this.main = main;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowProfileImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowProfileImageBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and then attached by hand. This keeps the
    // returned view the inflated FrameLayout rather than parent.
    View root = inflater.inflate(R.layout.show_profile_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowProfileImageBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup, control breaks out with id still set to that view's id, which then becomes
    // the exception message.
    missingId: {
      id = R.id.cardview;
      CardView cardview = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.imageview;
      AspectRatioImageView imageview = (AspectRatioImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      FrameLayout main = (FrameLayout) rootView;

      return new ShowProfileImageBinding((FrameLayout) rootView, cardview, imageview, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
