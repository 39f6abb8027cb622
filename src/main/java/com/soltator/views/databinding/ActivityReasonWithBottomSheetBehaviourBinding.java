/*
 * Binds activity_reason_with_bottom_sheet_behaviour: a ProgressBar, a RecyclerView and a plain
 * View under a ConstraintLayout root. inflate builds the tree and hands its root to bind. bind
 * checks progress_bar, recycler_view and view in that order and returns a binding only when all
 * three are found.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityReasonWithBottomSheetBehaviourBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * bind leaves its visibility as inflated.
   */
  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final View view;

  private ActivityReasonWithBottomSheetBehaviourBinding(ConstraintLayout rootView,
      ProgressBar progressBar, RecyclerView recyclerView, View view) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.view = view;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  /**
   * Inflates detached with no parent; the caller must add the root.
   */
  public static ActivityReasonWithBottomSheetBehaviourBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityReasonWithBottomSheetBehaviourBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    int layout = R.layout.activity_reason_with_bottom_sheet_behaviour;
    // false makes inflate return the new root, not parent. When attachToParent is true, addView
    // attaches it and needs a non-null parent.
    View root = inflater.inflate(layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityReasonWithBottomSheetBehaviourBinding bind(View rootView) {
    // Holds the id of the lookup in progress, so the error names the missing view.
    int id;
    id = R.id.progress_bar;
    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
    if (progressBar != null) {
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView != null) {
        id = R.id.view;
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view != null) {
          // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
          return new ActivityReasonWithBottomSheetBehaviourBinding((ConstraintLayout) rootView, progressBar, recyclerView, view);
        }
      }
    }
    // For example, if only view is missing, id is R.id.view and the message ends in id/view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
