/*
 * Binds the feed_userrated_collapsed_more_layout layout, a LinearLayout root with count_txt and
 * more_txt TextViews. Every inflate path ends in bind, which builds the binding only when both
 * views are present and the root is a LinearLayout.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class FeedUserratedCollapsedMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countTxt;

  @NonNull
  public final TextView moreTxt;

  private FeedUserratedCollapsedMoreLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countTxt, @NonNull TextView moreTxt) {
    this.rootView = rootView;
    this.countTxt = countTxt;
    this.moreTxt = moreTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedUserratedCollapsedMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is created detached and without parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedUserratedCollapsedMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_userrated_collapsed_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedUserratedCollapsedMoreLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is set before each lookup, so when a lookup returns null and the labelled block is left,
    // id names exactly the view that was missing. For example, with count_txt present and more_txt
    // absent, the thrown message ends with the resource name for more_txt.
    missingId: {
      id = R.id.count_txt;
      TextView countTxt = ViewBindings.findChildViewById(rootView, id);
      if (countTxt == null) {
        break missingId;
      }

      id = R.id.more_txt;
      TextView moreTxt = ViewBindings.findChildViewById(rootView, id);
      if (moreTxt == null) {
        break missingId;
      }

      return new FeedUserratedCollapsedMoreLayoutBinding((LinearLayout) rootView, countTxt,
          moreTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
