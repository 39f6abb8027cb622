/*
 * Binds the addwine_itemlayout layout: a FrameLayout root with an add-wine icon, a RelativeLayout
 * named serprator, and two text views, txtCount and txtListSeparator. bind requires all four
 * children and returns an instance whose fields never change. Both inflate overloads pass the
 * inflated root to bind, and getRoot returns it.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class AddwineItemlayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout.
   */
  private final FrameLayout rootView;

  public final ImageView addWineIcon;

  public final RelativeLayout serprator;

  public final TextView txtCount;

  public final TextView txtListSeparator;

  private AddwineItemlayoutBinding(FrameLayout rootView, ImageView addWineIcon, RelativeLayout serprator,
                                   TextView txtCount, TextView txtListSeparator) {
    this.rootView = rootView;
    this.addWineIcon = addWineIcon;
    this.serprator = serprator;
    this.txtCount = txtCount;
    this.txtListSeparator = txtListSeparator;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run addWine_icon, serprator, txtCount, txtListSeparator, each only after the previous
   * one succeeded. For example, with the first two present and txtCount absent, id equals
   * R.id.txtCount when the exception is built, and txtListSeparator is not searched.
   */
  public static AddwineItemlayoutBinding bind(View view) {
    final ImageView addWineIcon;
    final RelativeLayout serprator;
    final TextView txtCount;
    final TextView txtListSeparator;
    int id = R.id.addWine_icon;
    addWineIcon = (ImageView) ViewBindings.findChildViewById(view, id);
    if (addWineIcon != null) {
      id = R.id.serprator;
      serprator = (RelativeLayout) ViewBindings.findChildViewById(view, id);
      if (serprator != null) {
        id = R.id.txtCount;
        txtCount = (TextView) ViewBindings.findChildViewById(view, id);
        if (txtCount != null) {
          id = R.id.txtListSeparator;
          txtListSeparator = (TextView) ViewBindings.findChildViewById(view, id);
          if (txtListSeparator != null) {
            return new AddwineItemlayoutBinding((FrameLayout) view, addWineIcon, serprator, txtCount, txtListSeparator);
          }
        }
      }
    }
    // Only reached when some lookup returned null.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static AddwineItemlayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root to parent only when attachToParent is true;
   * parent must then be non-null.
   */
  public static AddwineItemlayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    final View root = inflater.inflate(R.layout.addwine_itemlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
