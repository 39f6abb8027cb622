/*
 * Wraps activity_splash, whose ConstraintLayout root must contain a Group with the loading_group
 * id.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

/**
 * Holds the required views of activity_splash, found once in bind. Every field is non-null after
 * construction.
 */
public final class ActivitySplashBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Group loadingGroup;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull Group loadingGroup) {
    this.rootView = rootView;
    this.loadingGroup = loadingGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is attached by hand below, so a null
    // parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The single lookup either succeeds or throws a NullPointerException naming loading_group, so
    // a returned binding always has both fields set.
    int id = R.id.loading_group;
    Group loadingGroup = ViewBindings.findChildViewById(rootView, id);
    if (loadingGroup == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a ConstraintLayout fails this cast with a ClassCastException.
    return new ActivitySplashBinding((ConstraintLayout) rootView, loadingGroup);
  }
}
