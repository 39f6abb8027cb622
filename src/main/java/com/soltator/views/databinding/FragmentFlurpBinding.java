/*
 * Holds direct references to the views of the fragment_flurp layout so callers can reach them
 * without repeated lookups. Callers either inflate the layout through one of the inflate methods,
 * both of which end in bind, or pass an already inflated root to bind. bind resolves each required
 * child by id in a fixed order and stops at the first one it cannot find. It then throws with that
 * view's resource name; otherwise it builds the immutable binding through the private constructor.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.CircularProgressIndicator;
import com.soltator.views.R;
import com.soltator.views.WhitneyButton;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class FragmentFlurpBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, and it is the same object that bind stores in
   * container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final CircularProgressIndicator circularProgressIndicator;

  /**
   * Not looked up by id: bind fills it with the root itself, so it can never be the view reported
   * as missing.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView dismiss;

  @NonNull
  public final Barrier feedbackBarrier;

  @NonNull
  public final WhitneyButton go;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView subheader;

  @NonNull
  public final ImageView unlockedImage;

  private FragmentFlurpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView badge,
      @NonNull CircularProgressIndicator circularProgressIndicator,
      @NonNull ConstraintLayout container, @NonNull TextView dismiss,
      @NonNull Barrier feedbackBarrier, @NonNull WhitneyButton go, @NonNull TextView header,
      @NonNull TextView subheader, @NonNull ImageView unlockedImage) {
    this.rootView = rootView;
    this.badge = badge;
    this.circularProgressIndicator = circularProgressIndicator;
    this.container = container;
    this.dismiss = dismiss;
    this.feedbackBarrier = feedbackBarrier;
    this.go = go;
    this.header = header;
    this.subheader = subheader;
    this.unlockedImage = unlockedImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlurpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not turned into layout params
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlurpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes produce matching layout params,
    // and attaching is left to the next step. Calling with attachToParent true requires a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_flurp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlurpBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this block, which skips the constructor and falls through
    // to the throw below. Lookups after the first missing view are not tried.
    missingId: {
      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.circular_progress_indicator;
      CircularProgressIndicator circularProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressIndicator == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a ConstraintLayout fails
      // here with a ClassCastException before dismiss is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.dismiss;
      TextView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.feedback_barrier;
      Barrier feedbackBarrier = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBarrier == null) {
        break missingId;
      }

      id = R.id.go;
      WhitneyButton go = ViewBindings.findChildViewById(rootView, id);
      if (go == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.subheader;
      TextView subheader = ViewBindings.findChildViewById(rootView, id);
      if (subheader == null) {
        break missingId;
      }

      id = R.id.unlocked_image;
      ImageView unlockedImage = ViewBindings.findChildViewById(rootView, id);
      if (unlockedImage == null) {
        break missingId;
      }

      return new FragmentFlurpBinding((ConstraintLayout) rootView, badge,
          circularProgressIndicator, container, dismiss, feedbackBarrier, go, header, subheader,
          unlockedImage);
    }
    // Example: if badge and circular_progress_indicator are found but dismiss is not, id still
    // holds R.id.dismiss. The message then ends with that id's full resource name, of the form
    // package:id/dismiss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
