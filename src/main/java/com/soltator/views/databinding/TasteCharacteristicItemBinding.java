/*
 * Binds the taste_characteristic_item layout, a LinearLayout root with a divider, a group label,
 * an image and a keywords text. inflate creates the tree and calls bind, which resolves the four
 * children in the order divider, group, image_view, keywords. On the first missing child it throws
 * NullPointerException naming it; otherwise every field of the returned binding is set.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class TasteCharacteristicItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so a view of any type with the divider id satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView group;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView keywords;

  private TasteCharacteristicItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
                                         @NonNull TextView group, @NonNull ImageView imageView,
                                         @NonNull TextView keywords) {
    this.rootView = rootView;
    this.divider = divider;
    this.group = group;
    this.imageView = imageView;
    this.keywords = keywords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TasteCharacteristicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TasteCharacteristicItemBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
    View root = inflater.inflate(R.layout.taste_characteristic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TasteCharacteristicItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and leaves id naming the view not found,
    // which the lines after the block report.
    missingId: {
      id = R.id.divider;
      // No cast is applied here because the field type is View, so this lookup can fail only by
      // returning null.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group;
      TextView group = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.keywords;
      TextView keywords = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (keywords == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new TasteCharacteristicItemBinding((LinearLayout) rootView, divider, group, imageView,
              keywords);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
