/*
 * View binding for the fragment_cardscan layout, which has a title but no swap camera or torch
 * button. inflate creates the view and bind finds each required child by ID, returning references
 * that are never null. A missing view ends in NullPointerException that carries the resource name
 * of the first one not found.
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

public final class FragmentCardscanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView instructions;

  @NonNull
  public final FrameLayout previewFrame;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewFinderBackground viewFinderBackground;

  @NonNull
  public final ImageView viewFinderBorder;

  @NonNull
  public final View viewFinderWindow;

  /**
   * Private; bind calls it only once all seven children have been found.
   */
  private FragmentCardscanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView instructions,
      @NonNull FrameLayout previewFrame, @NonNull TextView title,
      @NonNull ViewFinderBackground viewFinderBackground, @NonNull ImageView viewFinderBorder,
      @NonNull View viewFinderWindow) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.instructions = instructions;
    this.previewFrame = previewFrame;
    this.title = title;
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
  public static FragmentCardscanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardscanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true, parent must be non-null
    // because the root is added to it by hand.
    View root = inflater.inflate(R.layout.fragment_cardscan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardscanBinding bind(@NonNull View rootView) {
    // Records the current lookup's ID so the error below reports the view that failed.
    int id;
    // A null result at any step breaks out of this block, so the constructor is skipped and
    // execution falls through to the throw.
    missingId: {
      id = R.id.close_button;
      // Lookups go through rootView's descendants in a fixed order, and the first one that fails
      // ends the search.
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      // A root that is not a ConstraintLayout throws ClassCastException on this cast.
      return new FragmentCardscanBinding((ConstraintLayout) rootView, closeButton, instructions,
          previewFrame, title, viewFinderBackground, viewFinderBorder, viewFinderWindow);
    }
    // The numeric ID is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
