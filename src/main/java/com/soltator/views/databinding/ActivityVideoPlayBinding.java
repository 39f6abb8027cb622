/*
 * Binds the activity_video_play layout: a ConstraintLayout root plus a progress bar and a
 * TextureView for video. bind takes the container straight from the root and looks up the other
 * two children by ID. inflate always routes through bind, so a layout lacking either child throws
 * instead of returning a binding.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class containing references to the views in the activity_video_play layout.
 */
public final class ActivityVideoPlayBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * ID: {@value R.id#container}.
   *
   * {@link ConstraintLayout}
   */
  public final ConstraintLayout container;

  /**
   * ID: {@value R.id#progress_bar}.
   *
   * {@link ProgressBar}
   */
  public final ProgressBar progressBar;

  /**
   * ID: {@value R.id#video_view}.
   *
   * {@link TextureView}
   */
  public final TextureView videoView;

  private ActivityVideoPlayBinding(ConstraintLayout rootView, ConstraintLayout container, ProgressBar progressBar,
                                   TextureView videoView) {
    this.rootView = rootView;
    this.container = container;
    this.progressBar = progressBar;
    this.videoView = videoView;
  }

  /**
   * Only progress_bar and video_view are looked up. R.id.container is never searched, so binding
   * succeeds even if no child carries that ID. view must be a ConstraintLayout, since that cast
   * runs before any lookup.
   */
  public static ActivityVideoPlayBinding bind(View view) {
    final ProgressBar progressBar;
    final TextureView videoView;
    // The root layout doubles as the container view.
    final ConstraintLayout container = (ConstraintLayout) view;
    int id = R.id.progress_bar;
    progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
    if (progressBar != null) {
      id = R.id.video_view;
      videoView = (TextureView) ViewBindings.findChildViewById(view, id);
      if (videoView != null) {
        // The same instance fills both the root and container, so getRoot() and container refer to
        // one view.
        return new ActivityVideoPlayBinding(container, container, progressBar, videoView);
      }
    }
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityVideoPlayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, then calls addView only when attachToParent is true, which needs a
   * non-null parent.
   */
  public static ActivityVideoPlayBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
    final View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
