/*
 * Binds the primary_keyword_item layout, a LinearLayout root with count and title texts and an
 * AppCompatImageView, to final fields. The container field is taken from the root itself rather
 * than looked up. As a result, rootView and container always reference the same LinearLayout.
 * inflate builds the view tree and calls bind, which needs the three children and throws naming
 * the first one missing.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class PrimaryKeywordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, so changes made through either reference affect one view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView count;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView title;

  private PrimaryKeywordItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView count, @NonNull AppCompatImageView imageView, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.count = count;
    this.imageView = imageView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimaryKeywordItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root view itself serves as the container.
      LinearLayout container = (LinearLayout) rootView;

      // Only three IDs are checked here: count, image_view, then title.
      id = R.id.count;
      TextView count = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.image_view;
      // The view must be an AppCompatImageView at runtime, or this cast throws ClassCastException.
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both the first and second arguments are the same root view.
      return new PrimaryKeywordItemBinding((LinearLayout) rootView, container, count, imageView,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PrimaryKeywordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimaryKeywordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root for bind. Attaching, if requested,
    // happens on the next line and requires a non-null parent.
    View root = inflater.inflate(R.layout.primary_keyword_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
