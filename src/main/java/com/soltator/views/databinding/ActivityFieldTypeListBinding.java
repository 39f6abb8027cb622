/*
 * Binds activity_field_type_list, whose only required child is a RecyclerView under a
 * ConstraintLayout root. inflate creates the views, and bind checks the single id before building
 * the binding.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityFieldTypeListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The list; bind sets no adapter or layout manager on it.
   */
  public final RecyclerView recyclerView;

  private ActivityFieldTypeListBinding(ConstraintLayout rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  public static ActivityFieldTypeListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFieldTypeListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    int layout = R.layout.activity_field_type_list;
    // parent only supplies layout params here and is joined by the addView below, so root stays
    // the layout's own root for bind.
    View root = inflater.inflate(layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFieldTypeListBinding bind(View rootView) {
    int id;
    // With one lookup, a failure message can only name recycler_view.
    id = R.id.recycler_view;
    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
    if (recyclerView != null) {
      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new ActivityFieldTypeListBinding((ConstraintLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
