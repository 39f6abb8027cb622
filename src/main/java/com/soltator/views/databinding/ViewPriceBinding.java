/*
 * Binds the price layout, whose ConstraintLayout root holds four required text views: the price, a
 * symbol on each side and a text field. inflate produces the root from that layout, and bind
 * resolves the four children in order, building an instance only when every one is found.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ViewPriceBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView price;

  public final TextView symbolLeft;

  public final TextView symbolRight;

  public final TextView text;

  private ViewPriceBinding(ConstraintLayout rootView, TextView price, TextView symbolLeft,
      TextView symbolRight, TextView text) {
    this.rootView = rootView;
    this.price = price;
    this.symbolLeft = symbolLeft;
    this.symbolRight = symbolRight;
    this.text = text;
  }

  /**
   * Each nested check guards the next lookup, and viewId always holds the id last searched. So
   * when price and symbol_left are found but symbol_right is not, the thrown message carries the
   * resource name of symbol_right and text is never looked up.
   */
  public static ViewPriceBinding bind(View view) {
    int viewId = R.id.price;
    TextView price = (TextView) ViewBindings.findChildViewById(view, viewId);
    if (price != null) {
      viewId = R.id.symbol_left;
      TextView symbolLeft = (TextView) ViewBindings.findChildViewById(view, viewId);
      if (symbolLeft != null) {
        viewId = R.id.symbol_right;
        TextView symbolRight = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (symbolRight != null) {
          viewId = R.id.text;
          TextView text = (TextView) ViewBindings.findChildViewById(view, viewId);
          if (text != null) {
            return new ViewPriceBinding((ConstraintLayout) view, price, symbolLeft, symbolRight, text);
          }
        }
      }
    }
    String missingId = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewPriceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewPriceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only lends layout params here. The root is attached by hand afterwards, so bind
    // always gets the layout's own root.
    View root = inflater.inflate(R.layout.view_price, parent, false);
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
