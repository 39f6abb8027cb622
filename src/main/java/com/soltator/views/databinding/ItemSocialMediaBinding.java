/*
 * Binds the three child views of the item_social_media layout to fields typed as a switch, a text
 * and an image. The inflate overloads and a direct bind call all end in bind, which looks the
 * views up in a fixed order. bind throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.R;

import androidx.viewbinding.ViewBindings;

/**
 * This class is an immutable holder: bind sets the fields once and they are never reassigned.
 */
public final class ItemSocialMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat postSwitch;

  @NonNull
  public final TextView sharOnSocialMedia;

  @NonNull
  public final ImageView socialMediaImage;

  private ItemSocialMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat postSwitch, @NonNull TextView sharOnSocialMedia,
      @NonNull ImageView socialMediaImage) {
    this.rootView = rootView;
    this.postSwitch = postSwitch;
    this.sharOnSocialMedia = sharOnSocialMedia;
    this.socialMediaImage = socialMediaImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSocialMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut that inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSocialMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root. Attaching is done
    // separately below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_social_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSocialMediaBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The error names post_switch, shar_on_social_media or social_media_image, whichever comes
    // first in this order among the ones that are absent.
    missingId: {
      id = R.id.post_switch;
      SwitchCompat postSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (postSwitch == null) {
        break missingId;
      }

      id = R.id.shar_on_social_media;
      // The id shar_on_social_media is matched exactly as spelled. A layout id spelled differently
      // would not match and would end up reported as a missing view.
      TextView sharOnSocialMedia = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sharOnSocialMedia == null) {
        break missingId;
      }

      id = R.id.social_media_image;
      ImageView socialMediaImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (socialMediaImage == null) {
        break missingId;
      }

      return new ItemSocialMediaBinding((ConstraintLayout) rootView, postSwitch, sharOnSocialMedia,
          socialMediaImage);
    }
    // id holds whichever of the three ids was being looked up when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
