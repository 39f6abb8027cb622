/*
 * Holds the crop screen's views as typed fields, so callers look each view up only once. Both
 * inflate methods lead into bind, and a view inflated elsewhere can also be passed to bind
 * directly. bind finds each required child by id in a fixed order and throws on the first one that
 * is absent. The progress overlay is an included layout, so bind finds its root here and hands it
 * to ProgressBarFullscreenBinding.bind, which checks the overlay's own children.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;
import com.soltator.views.databinding.ProgressBarFullscreenBinding;

/**
 * Views of activity_crop_photo: the cropper in its container, cancel, retake and use, and the
 * progress overlay.
 */
public final class CropPhotoBinding implements ViewBinding {
  /**
   * The top view of the layout, cast from the view given to bind; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * A nested binding rather than a single view; the overlay's spinner and container are reached
   * through its fields.
   */
  @NonNull
  public final ProgressBarFullscreenBinding progress;

  @NonNull
  public final ImageView retake;

  @NonNull
  public final TextView use;

  /**
   * Public, so a caller can build one from views it already holds, without the checks that bind
   * makes.
   */
  public CropPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancel,
      @NonNull FrameLayout fragmentContainer,
      @NonNull ProgressBarFullscreenBinding progress,
      @NonNull ImageView retake,
      @NonNull TextView use) {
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

  @NonNull
  public static CropPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is always refused here, so the
    // root is added once, below, and the inflater returns the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_crop_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that just failed, so the error names the first
    // missing view. For example, if cancel is found but fragment_container is not, the message
    // names fragment_container and nothing after it is checked.
    missingId: {
      id = R.id.cancel;
      TextView cancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.progressBarLayout;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      // If the overlay lacks its spinner, the nested bind throws its own exception, which names
      // that child and not an id from this layout.
      ProgressBarFullscreenBinding progress = ProgressBarFullscreenBinding.bind(progressView);

      id = R.id.retake;
      ImageView retake = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (retake == null) {
        break missingId;
      }

      id = R.id.use;
      TextView use = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (use == null) {
        break missingId;
      }

      // If the given root is not a ConstraintLayout, this cast throws ClassCastException instead
      // of the missing-view error.
      return new CropPhotoBinding((ConstraintLayout) rootView, cancel, fragmentContainer, progress, retake, use);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
