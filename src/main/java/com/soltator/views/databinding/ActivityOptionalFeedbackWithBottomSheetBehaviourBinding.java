/*
 * Binds activity_optional_feedback_with_bottom_sheet_behaviour: a NestedScrollView, a
 * FancyPriceView, an EditText, a header TextView and a plain View under a ConstraintLayout root.
 * inflate creates the tree and passes its root to bind. bind resolves the five ids in order and
 * returns the binding only when all are found; otherwise it throws and names the first missing id.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.FancyPriceView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityOptionalFeedbackWithBottomSheetBehaviourBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final NestedScrollView container;

  /**
   * FancyPriceView comes from com.soltator.views; bind casts the view found under done to this
   * class.
   */
  public final FancyPriceView done;

  /**
   * bind only finds this field; it reads no text from it.
   */
  public final EditText feedback;

  public final TextView header;

  public final View view;

  private ActivityOptionalFeedbackWithBottomSheetBehaviourBinding(ConstraintLayout rootView,
      NestedScrollView container, FancyPriceView done, EditText feedback, TextView header,
      View view) {
    this.rootView = rootView;
    this.container = container;
    this.done = done;
    this.feedback = feedback;
    this.header = header;
    this.view = view;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  /**
   * Null parent and no attachment, so no container supplies the root's layout params and the
   * caller attaches the root.
   */
  public static ActivityOptionalFeedbackWithBottomSheetBehaviourBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityOptionalFeedbackWithBottomSheetBehaviourBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    int layout = R.layout.activity_optional_feedback_with_bottom_sheet_behaviour;
    // Passing false keeps the return value the new root rather than parent. addView below does the
    // attaching and needs a non-null parent when the flag is true.
    View root = inflater.inflate(layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityOptionalFeedbackWithBottomSheetBehaviourBinding bind(View rootView) {
    // After a failed lookup this still holds the id that was not found.
    int id;
    id = R.id.container;
    NestedScrollView container = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
    if (container != null) {
      id = R.id.done;
      FancyPriceView done = (FancyPriceView) ViewBindings.findChildViewById(rootView, id);
      if (done != null) {
        id = R.id.feedback;
        EditText feedback = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (feedback != null) {
          id = R.id.header;
          TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (header != null) {
            id = R.id.view;
            // Plain View with no cast; this step fails only if the id is absent.
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view != null) {
              return new ActivityOptionalFeedbackWithBottomSheetBehaviourBinding((ConstraintLayout) rootView, container, done, feedback, header, view);
            }
          }
        }
      }
    }
    // For example, a layout missing header passes container, done and feedback, stops at header,
    // and the message ends in id/header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
