/*
 * Binds the wine facts item layout, a LinearLayout root holding a divider view, a fact text and a
 * fact title. inflate builds the tree and bind looks up the three children in turn, throwing a
 * NullPointerException naming the first absent id. The root doubles as wineFactItem.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class WineFactsItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final View divider;

  public final LinearLayout wineFactItem;

  public final TextView wineFactText;

  public final TextView wineFactTitle;

  private WineFactsItemBinding(LinearLayout rootView, View divider, LinearLayout wineFactItem,
      TextView wineFactText, TextView wineFactTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.wineFactItem = wineFactItem;
    this.wineFactText = wineFactText;
    this.wineFactTitle = wineFactTitle;
  }

  public static WineFactsItemBinding bind(View view) {
    int viewId = R.id.divider;
    View divider = ViewBindings.findChildViewById(view, viewId);
    if (divider != null) {
      // The root is cast here, only after divider is found, so a missing divider is reported
      // before a wrong root type would raise ClassCastException. The same object then fills both
      // rootView and wineFactItem.
      LinearLayout wineFactItem = (LinearLayout) view;
      viewId = R.id.wine_fact_text;
      TextView wineFactText = (TextView) ViewBindings.findChildViewById(view, viewId);
      if (wineFactText != null) {
        viewId = R.id.wine_fact_title;
        TextView wineFactTitle = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (wineFactTitle != null) {
          return new WineFactsItemBinding(wineFactItem, divider, wineFactItem, wineFactText, wineFactTitle);
        }
      }
    }
    // viewId holds the last searched id. For example, it is wine_fact_title when divider and
    // wine_fact_text were found, and that id's resource name ends the message.
    String missingId = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static WineFactsItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WineFactsItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.wine_facts_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
