/*
 * View binding for the card scan activity layout. inflate loads activity_cardscan and passes its
 * root to bind, which finds every required child by ID and returns an object holding non-null
 * references to them, including the swap camera and torch buttons. If any of those views is
 * missing, bind throws NullPointerException naming the resource, so a layout that drops one of
 * these IDs fails at binding time rather than on first use.
 */
package com.stripe.android.stripecardscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.stripe.android.camera.scanui.ViewFinderBackground;
import com.stripe.android.stripecardscan.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityCardscanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView instructions;

  @NonNull
  public final FrameLayout previewFrame;

  @NonNull
  public final ImageView swapCameraButton;

  @NonNull
  public final ImageView torchButton;

  @NonNull
  public final ViewFinderBackground viewFinderBackground;

  @NonNull
  public final ImageView viewFinderBorder;

  @NonNull
  public final View viewFinderWindow;

  /**
   * Private, so instances are only created by bind, after every lookup has succeeded.
   */
  private ActivityCardscanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView instructions,
      @NonNull FrameLayout previewFrame, @NonNull ImageView swapCameraButton,
      @NonNull ImageView torchButton, @NonNull ViewFinderBackground viewFinderBackground,
      @NonNull ImageView viewFinderBorder, @NonNull View viewFinderWindow) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.instructions = instructions;
    this.previewFrame = previewFrame;
    this.swapCameraButton = swapCameraButton;
    this.torchButton = torchButton;
    this.viewFinderBackground = viewFinderBackground;
    this.viewFinderBorder = viewFinderBorder;
    this.viewFinderWindow = viewFinderWindow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardscanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardscanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view by hand, so bind receives the
    // layout's own root rather than parent; passing true for attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_cardscan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardscanBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress so the error message can name the exact view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this labeled block, which skips the constructor and reaches
    // the throw below.
    missingId: {
      id = R.id.close_button;
      // findChildViewById searches the children of rootView; the lookups run in a fixed order, so
      // the first missing view in that order is the one reported.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.instructions;
      TextView instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.preview_frame;
      FrameLayout previewFrame = ViewBindings.findChildViewById(rootView, id);
      if (previewFrame == null) {
        break missingId;
      }

      id = R.id.swap_camera_button;
      ImageView swapCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (swapCameraButton == null) {
        break missingId;
      }

      id = R.id.torch_button;
      ImageView torchButton = ViewBindings.findChildViewById(rootView, id);
      if (torchButton == null) {
        break missingId;
      }

      id = R.id.view_finder_background;
      ViewFinderBackground viewFinderBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewFinderBackground == null) {
        break missingId;
      }

      id = R.id.view_finder_border;
      ImageView viewFinderBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinderBorder == null) {
        break missingId;
      }

      id = R.id.view_finder_window;
      View viewFinderWindow = ViewBindings.findChildViewById(rootView, id);
      if (viewFinderWindow == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException here.
      return new ActivityCardscanBinding((ConstraintLayout) rootView, closeButton, instructions,
          previewFrame, swapCameraButton, torchButton, viewFinderBackground, viewFinderBorder,
          viewFinderWindow);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
