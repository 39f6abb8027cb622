/*
 * Binds the activity_engagement_wine_explorer layout: a button, a RecyclerView, two TextViews and
 * a Toolbar under a ConstraintLayout root. inflate builds the view tree and hands its root to
 * bind. bind looks up the five ids in order and returns a binding when all are present; otherwise
 * it throws with the name of the first missing one.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityEngagementWineExplorerBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view passed to bind, cast to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final Button button;

  /**
   * Only the reference is held; bind sets no adapter or layout manager on it.
   */
  public final RecyclerView similarWines;

  public final TextView text;

  public final TextView title;

  public final Toolbar toolbar;

  private ActivityEngagementWineExplorerBinding(ConstraintLayout rootView, Button button,
      RecyclerView similarWines, TextView text, TextView title, Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.similarWines = similarWines;
    this.text = text;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  public static ActivityEngagementWineExplorerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so the returned view is the layout's own root, which bind
   * needs. Attachment, when asked for, is done here with addView and needs a non-null parent.
   */
  public static ActivityEngagementWineExplorerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    int layout = R.layout.activity_engagement_wine_explorer;
    View root = inflater.inflate(layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityEngagementWineExplorerBinding bind(View rootView) {
    // Tracks the id being looked up; on failure it still holds the one that was not found.
    int id;
    id = R.id.button;
    Button button = (Button) ViewBindings.findChildViewById(rootView, id);
    if (button != null) {
      id = R.id.similar_wines;
      // The cast assumes similar_wines is a RecyclerView; another widget type under this id throws
      // ClassCastException rather than the missing-view error.
      RecyclerView similarWines = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (similarWines != null) {
        id = R.id.text;
        TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (text != null) {
          id = R.id.title;
          TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (title != null) {
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
              return new ActivityEngagementWineExplorerBinding((ConstraintLayout) rootView, button, similarWines, text, title, toolbar);
            }
          }
        }
      }
    }
    // Reached when any of the five lookups returned null. For example, a layout without a toolbar
    // gives a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
