/*
 * Binds the taste_characteristics_structure_feedback layout, a FrameLayout root with a done
 * button, a heading, a sub heading and a RecyclerView. Callers use inflate to build and bind in
 * one step, or call bind on an existing tree. bind checks done, heading, recycler_view_structure
 * and sub_heading in that order and throws at the first missing one, so a binding is never
 * returned partly filled.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class TasteCharacteristicsStructureFeedbackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button done;

  @NonNull
  public final TextView heading;

  /**
   * bind only finds this RecyclerView; it is not given an adapter or layout manager here.
   */
  @NonNull
  public final RecyclerView recyclerViewStructure;

  @NonNull
  public final TextView subHeading;

  private TasteCharacteristicsStructureFeedbackBinding(@NonNull FrameLayout rootView,
                                                       @NonNull Button done,
                                                       @NonNull TextView heading,
                                                       @NonNull RecyclerView recyclerViewStructure,
                                                       @NonNull TextView subHeading) {
    this.rootView = rootView;
    this.done = done;
    this.heading = heading;
    this.recyclerViewStructure = recyclerViewStructure;
    this.subHeading = subHeading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TasteCharacteristicsStructureFeedbackBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TasteCharacteristicsStructureFeedbackBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params while returning the
    // inflated FrameLayout itself. A true attachToParent then needs parent to be non-null.
    View root = inflater.inflate(R.layout.taste_characteristics_structure_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TasteCharacteristicsStructureFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup. For example, if heading is missing after done
    // was found, id stays at heading when control breaks out.
    missingId: {
      id = R.id.done;
      Button done = (Button) ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.recycler_view_structure;
      RecyclerView recyclerViewStructure = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStructure == null) {
        break missingId;
      }

      id = R.id.sub_heading;
      TextView subHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subHeading == null) {
        break missingId;
      }

      return new TasteCharacteristicsStructureFeedbackBinding((FrameLayout) rootView, done, heading,
              recyclerViewStructure, subHeading);
    }
    // getResourceName yields the qualified name of the missing id, which is appended to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
