/*
 * Binds the full-screen progress overlay. The overlay is either inflated here or reached through a
 * layout that includes it, as CropPhotoBinding does. Only the spinner is looked up as a child,
 * because the container is the root itself.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

/**
 * Views of progress_bar_fullscreen, the overlay included where a screen waits: a full-screen
 * container (progress_bar_container) holding a spinner.
 */
public final class ProgressBarFullscreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, since bind passes the root for both. Showing or hiding this view
   * therefore shows or hides the whole overlay.
   */
  @NonNull
  public final FrameLayout progressBarContainer;

  /**
   * The only child view that bind requires.
   */
  @NonNull
  public final ProgressBar progressBar;

  private ProgressBarFullscreenBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout progressBarContainer,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBarContainer = progressBarContainer;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBarFullscreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so it returns the overlay's FrameLayout and not the
    // parent, which bind needs.
    View root = inflater.inflate(R.layout.progress_bar_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarFullscreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Both casts require the root to be a FrameLayout; any other root type fails with
      // ClassCastException, not with the missing-view message.
      return new ProgressBarFullscreenBinding((FrameLayout) rootView, (FrameLayout) rootView, progressBar);
    }
    // Reached only when the spinner is absent, because it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
