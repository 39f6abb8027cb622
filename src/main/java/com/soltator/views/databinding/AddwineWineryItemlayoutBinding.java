/*
 * Binds the addwine_winery_itemlayout layout: a FrameLayout root holding a WhitneyButton and two
 * text views, title and text. bind requires all three children and fills the final fields, and
 * both inflate overloads route through it. getRoot returns the root.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.soltator.views.R;
import com.soltator.views.WhitneyButton;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class AddwineWineryItemlayoutBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final WhitneyButton addWine;

  public final TextView text;

  public final TextView title;

  private AddwineWineryItemlayoutBinding(FrameLayout rootView, WhitneyButton addWine, TextView text, TextView title) {
    this.rootView = rootView;
    this.addWine = addWine;
    this.text = text;
    this.title = title;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run add_wine, text, title. For example, if text is missing, id equals R.id.text, the
   * message names it, and title is never searched. A child of another class fails its cast with
   * ClassCastException.
   */
  public static AddwineWineryItemlayoutBinding bind(View view) {
    final WhitneyButton addWine;
    final TextView text;
    final TextView title;
    int id = R.id.add_wine;
    addWine = (WhitneyButton) ViewBindings.findChildViewById(view, id);
    if (addWine != null) {
      id = R.id.text;
      text = (TextView) ViewBindings.findChildViewById(view, id);
      if (text != null) {
        id = R.id.title;
        title = (TextView) ViewBindings.findChildViewById(view, id);
        if (title != null) {
          return new AddwineWineryItemlayoutBinding((FrameLayout) view, addWine, text, title);
        }
      }
    }
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static AddwineWineryItemlayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root when attachToParent is true, which needs a non-null
   * parent.
   */
  public static AddwineWineryItemlayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                       boolean attachToParent) {
    final View root = inflater.inflate(R.layout.addwine_winery_itemlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
