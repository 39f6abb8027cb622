/*
 * Binds the activity_ugc_report_type_with_bottom_sheet_behaviour layout: a ConstraintLayout root
 * with a clickable container, a progress bar, a RecyclerView and a plain view whose ID is view.
 * inflate produces the root and bind checks each of the four IDs in order. bind then stores the
 * found views in final fields, and getRoot returns the root. A missing ID makes bind throw instead
 * of returning a partial binding.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class containing references to the views in the activity_ugc_report_type_with_bottom_sheet_behaviour
 * layout.
 */
public final class ActivityUgcReportTypeWithBottomSheetBehaviourBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * ID: {@value R.id#clickable_container}.
   *
   * {@link View}
   */
  public final View clickableContainer;

  /**
   * ID: {@value R.id#progress_bar}.
   *
   * {@link ProgressBar}
   */
  public final ProgressBar progressBar;

  /**
   * ID: {@value R.id#recycler_view}.
   *
   * {@link RecyclerView}
   */
  public final RecyclerView recyclerView;

  /**
   * ID: {@value R.id#view}.
   *
   * {@link View}
   */
  public final View view;

  /**
   * Parameter order is root, clickable_container, progress_bar, recycler_view, view; bind passes
   * its arguments in that order.
   */
  private ActivityUgcReportTypeWithBottomSheetBehaviourBinding(ConstraintLayout rootView, View clickableContainer,
                                                               ProgressBar progressBar, RecyclerView recyclerView,
                                                               View view) {
    this.rootView = rootView;
    this.clickableContainer = clickableContainer;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.view = view;
  }

  /**
   * The layout ID view shares its name with the parameter view, so the found child is held in
   * view_, while view still means the root being searched and cast. Lookups run
   * clickable_container, progress_bar, recycler_view, view. For example, if only the last is
   * absent, id equals R.id.view when the exception is built.
   */
  public static ActivityUgcReportTypeWithBottomSheetBehaviourBinding bind(View view) {
    int id = R.id.clickable_container;
    final View clickableContainer = ViewBindings.findChildViewById(view, id);
    if (clickableContainer != null) {
      id = R.id.progress_bar;
      final ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
      if (progressBar != null) {
        id = R.id.recycler_view;
        final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
          id = R.id.view;
          final View view_ = ViewBindings.findChildViewById(view, id);
          if (view_ != null) {
            return new ActivityUgcReportTypeWithBottomSheetBehaviourBinding((ConstraintLayout) view, clickableContainer, progressBar, recyclerView, view_);
          }
        }
      }
    }
    // Built only after some lookup returned null; id still holds the ID that failed.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityUgcReportTypeWithBottomSheetBehaviourBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so parent only provides layout params, and adds the root by hand
   * when attachToParent is true; parent must then be non-null.
   */
  public static ActivityUgcReportTypeWithBottomSheetBehaviourBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                                             boolean attachToParent) {
    final View root = inflater.inflate(R.layout.activity_ugc_report_type_with_bottom_sheet_behaviour, parent, false);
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
