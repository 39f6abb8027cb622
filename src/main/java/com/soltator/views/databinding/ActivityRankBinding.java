/*
 * Binds activity_rank by looking up three required views under a LinearLayout root; bind throws on
 * the first missing one and names it. The list is exposed twice, so listView and rankList always
 * refer to the same ListView.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

/**
 * A view binding class containing references to the views in the activity_rank layout. The rank
 * list is one view, named both listView and rankList by its users.
 */
public final class ActivityRankBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * ID: {@value R.id#view_flipper}: the progress first, then the list.
   */
  public final ViewFlipper viewFlipper;

  public final ProgressBar progressBar;

  /**
   * ID: {@value R.id#list_view}.
   */
  public final ListView listView;

  public final ListView rankList;

  private ActivityRankBinding(LinearLayout rootView, ViewFlipper viewFlipper, ProgressBar progressBar, ListView listView) {
    this.rootView = rootView;
    this.viewFlipper = viewFlipper;
    this.progressBar = progressBar;
    this.listView = listView;
    // rankList is an alias, not a second view, so changes made through either field affect the one
    // list.
    this.rankList = listView;
  }

  public static ActivityRankBinding bind(View view) {
    // id tracks the current lookup, so the exception names the view that failed.
    int id = R.id.view_flipper;
    ViewFlipper viewFlipper = (ViewFlipper) ViewBindings.findChildViewById(view, id);
    if (viewFlipper != null) {
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
      if (progressBar != null) {
        id = R.id.list_view;
        ListView listView = (ListView) ViewBindings.findChildViewById(view, id);
        if (listView != null) {
          return new ActivityRankBinding((LinearLayout) view, viewFlipper, progressBar, listView);
        }
      }
    }
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityRankBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent, so the root has no container layout params and is not attached
    // anywhere. This layout has only the single-argument inflate.
    final View root = inflater.inflate(R.layout.activity_rank, null, false);
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
