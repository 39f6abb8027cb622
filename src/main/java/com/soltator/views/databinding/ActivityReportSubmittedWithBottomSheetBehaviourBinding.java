/*
 * Holds typed references to the views of the activity_report_submitted_with_bottom_sheet_behaviour
 * layout, a ConstraintLayout root with a clickable container, an inner container, a done button
 * and two text views. Either inflate overload inflates the layout and passes the root to bind.
 * bind finds each child by ID and builds an instance whose fields never change afterwards. All
 * five children are required, so bind either returns a fully populated binding or throws.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class containing references to the views in the activity_report_submitted_with_bottom_sheet_behaviour
 * layout.
 */
public final class ActivityReportSubmittedWithBottomSheetBehaviourBinding implements ViewBinding {
  /**
   * Set from the view handed to bind, which is cast to ConstraintLayout there; getRoot returns
   * this same object.
   */
  private final ConstraintLayout rootView;

  /**
   * ID: {@value R.id#clickable_container}.
   *
   * {@link View}
   */
  public final View clickableContainer;

  /**
   * ID: {@value R.id#container}.
   *
   * {@link ConstraintLayout}
   */
  public final ConstraintLayout container;

  /**
   * ID: {@value R.id#done}.
   *
   * {@link Button}
   */
  public final Button done;

  /**
   * ID: {@value R.id#header}.
   *
   * {@link TextView}
   */
  public final TextView header;

  /**
   * ID: {@value R.id#sub_header}.
   *
   * {@link TextView}
   */
  public final TextView subHeader;

  private ActivityReportSubmittedWithBottomSheetBehaviourBinding(ConstraintLayout rootView, View clickableContainer,
                                                                 ConstraintLayout container, Button done, TextView header,
                                                                 TextView subHeader) {
    this.rootView = rootView;
    this.clickableContainer = clickableContainer;
    this.container = container;
    this.done = done;
    this.header = header;
    this.subHeader = subHeader;
  }

  /**
   * Searches below view for each required ID in a fixed order and stops at the first null. id is
   * reassigned just before each lookup, so it names the view being sought. For example, if
   * clickable_container is found but container is not, id equals R.id.container when control
   * reaches the throw, and the message names container. A child of the wrong class fails its cast
   * with ClassCastException instead.
   */
  public static ActivityReportSubmittedWithBottomSheetBehaviourBinding bind(View view) {
    int id = R.id.clickable_container;
    final View clickableContainer = ViewBindings.findChildViewById(view, id);
    if (clickableContainer != null) {
      id = R.id.container;
      final ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
      if (container != null) {
        id = R.id.done;
        final Button done = (Button) ViewBindings.findChildViewById(view, id);
        if (done != null) {
          id = R.id.header;
          final TextView header = (TextView) ViewBindings.findChildViewById(view, id);
          if (header != null) {
            id = R.id.sub_header;
            final TextView subHeader = (TextView) ViewBindings.findChildViewById(view, id);
            if (subHeader != null) {
              return new ActivityReportSubmittedWithBottomSheetBehaviourBinding((ConstraintLayout) view, clickableContainer, container, done, header, subHeader);
            }
          }
        }
      }
    }
    // Reached only after a lookup returned null; getResourceName turns the int ID into a readable
    // name for the message.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityReportSubmittedWithBottomSheetBehaviourBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout params, then adds the root
   * itself when asked; parent must be non-null whenever attachToParent is true.
   */
  public static ActivityReportSubmittedWithBottomSheetBehaviourBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                                               boolean attachToParent) {
    final View root = inflater.inflate(R.layout.activity_report_submitted_with_bottom_sheet_behaviour, parent, false);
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
