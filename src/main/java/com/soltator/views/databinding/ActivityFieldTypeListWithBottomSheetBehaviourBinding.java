/*
 * Binds activity_field_type_list_with_bottom_sheet_behaviour: a RecyclerView and a plain View
 * under a ConstraintLayout root. inflate builds the tree, and bind checks recycler_view and then
 * view. bind returns the binding only if both are found; otherwise it throws with the missing id's
 * name.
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

public final class ActivityFieldTypeListWithBottomSheetBehaviourBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  /**
   * Typed as plain View, so any widget under this id passes bind without a cast.
   */
  public final View view;

  private ActivityFieldTypeListWithBottomSheetBehaviourBinding(ConstraintLayout rootView,
      RecyclerView recyclerView, View view) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.view = view;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  public static ActivityFieldTypeListWithBottomSheetBehaviourBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it directly.
   */
  public static ActivityFieldTypeListWithBottomSheetBehaviourBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    int layout = R.layout.activity_field_type_list_with_bottom_sheet_behaviour;
    View root = inflater.inflate(layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFieldTypeListWithBottomSheetBehaviourBinding bind(View rootView) {
    int id;
    // Order matters only for the error: if both ids were missing, the message names recycler_view,
    // because the second lookup never runs.
    id = R.id.recycler_view;
    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
    if (recyclerView != null) {
      id = R.id.view;
      // No cast here, so only absence can fail this step.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view != null) {
        return new ActivityFieldTypeListWithBottomSheetBehaviourBinding((ConstraintLayout) rootView, recyclerView, view);
      }
    }
    // id holds whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
