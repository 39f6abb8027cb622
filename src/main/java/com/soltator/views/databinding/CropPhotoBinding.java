package com.soltator.views.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Typed handles to the views of the activity_crop_photo layout: the crop fragment's container,
 * cancel/retake/use and the full-screen progress. The activity looks the views up and passes them
 * in.
 */
public final class CropPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ProgressBarFullscreenBinding progress;

  @NonNull
  public final ImageView retake;

  @NonNull
  public final TextView use;

  public CropPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull FrameLayout fragmentContainer, @NonNull ProgressBarFullscreenBinding progress,
      @NonNull ImageView retake, @NonNull TextView use) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.fragmentContainer = fragmentContainer;
    this.progress = progress;
    this.retake = retake;
    this.use = use;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
