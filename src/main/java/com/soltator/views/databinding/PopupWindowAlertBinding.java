/*
 * Binds the popup_window_alert layout, whose root is a ConstraintLayout, to final fields. The
 * fields hold a title, action text, image, close frame and a clickable container. inflate builds
 * the tree and calls bind. bind checks the five children in the order they are declared and throws
 * NullPointerException naming the first missing ID. Each call to inflate or bind yields a new
 * binding over the views it is given, and no state is shared between instances.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class PopupWindowAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView action;

  /**
   * Typed as plain View, so a widget of any kind may carry the clickable_container ID.
   */
  @NonNull
  public final View clickableContainer;

  @NonNull
  public final FrameLayout close;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView title;

  private PopupWindowAlertBinding(@NonNull ConstraintLayout rootView, @NonNull TextView action,
      @NonNull View clickableContainer, @NonNull FrameLayout close, @NonNull ImageView imageView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.clickableContainer = clickableContainer;
    this.close = close;
    this.imageView = imageView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowAlertBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.action;
      TextView action = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.clickable_container;
      // Unlike the other lookups, there is no cast here, so only absence can fail this step.
      View clickableContainer = ViewBindings.findChildViewById(rootView, id);
      if (clickableContainer == null) {
        break missingId;
      }

      id = R.id.close;
      // The view with the close ID must be a FrameLayout. Any other type throws ClassCastException
      // rather than the missing-view error.
      FrameLayout close = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast runs only after every child is found, so
      // missing children are reported first.
      return new PopupWindowAlertBinding((ConstraintLayout) rootView, action, clickableContainer,
          close, imageView, title);
    }
    // id still holds the last ID assigned before the break, so the name resolved here is the one
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopupWindowAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_window_alert, parent, false);
    // Attaching is done by hand after inflating with attachToRoot false, so bind always receives
    // the layout root. A true flag with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
