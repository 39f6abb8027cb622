/*
 * Binds the vintage comparison row layout, a RelativeLayout root with twelve required children:
 * rating and price texts, price symbols, three LinearLayout containers, a divider, two images and
 * a vintage label. inflate creates the tree and hands its root to bind, which resolves the
 * children one by one. The binding is constructed only after all twelve are found, and any absent
 * child aborts with a NullPointerException, so a built instance never holds a null field.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class VintageComparisonItemViewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView averageRating;

  public final LinearLayout container;

  /**
   * divider is kept as a plain View, so any view type under that id is accepted without a cast.
   */
  public final View divider;

  public final TextView price;

  public final LinearLayout priceContainer;

  public final LinearLayout ratingContainer;

  public final ImageView shop;

  public final ImageView star;

  public final TextView symbolLeft;

  public final TextView symbolRight;

  public final TextView totalRating;

  public final TextView vintage;

  private VintageComparisonItemViewBinding(RelativeLayout rootView, TextView averageRating,
      LinearLayout container, View divider, TextView price, LinearLayout priceContainer,
      LinearLayout ratingContainer, ImageView shop, ImageView star, TextView symbolLeft,
      TextView symbolRight, TextView totalRating, TextView vintage) {
    this.rootView = rootView;
    this.averageRating = averageRating;
    this.container = container;
    this.divider = divider;
    this.price = price;
    this.priceContainer = priceContainer;
    this.ratingContainer = ratingContainer;
    this.shop = shop;
    this.star = star;
    this.symbolLeft = symbolLeft;
    this.symbolRight = symbolRight;
    this.totalRating = totalRating;
    this.vintage = vintage;
  }

  /**
   * The lookups nest twelve levels deep, from average_rating to vintage. Each level reassigns
   * viewId before searching, so the single throw after the nest names the first missing id. For
   * example, if every child up to star is present but symbol_left is absent, the message ends with
   * the resource name of symbol_left and the remaining three ids are never searched.
   */
  public static VintageComparisonItemViewBinding bind(View view) {
    int viewId = R.id.average_rating;
    TextView averageRating = (TextView) ViewBindings.findChildViewById(view, viewId);
    if (averageRating != null) {
      viewId = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
      if (container != null) {
        viewId = R.id.divider;
        View divider = ViewBindings.findChildViewById(view, viewId);
        if (divider != null) {
          viewId = R.id.price;
          TextView price = (TextView) ViewBindings.findChildViewById(view, viewId);
          if (price != null) {
            viewId = R.id.price_container;
            LinearLayout priceContainer = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
            if (priceContainer != null) {
              viewId = R.id.rating_container;
              LinearLayout ratingContainer = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
              if (ratingContainer != null) {
                viewId = R.id.shop;
                ImageView shop = (ImageView) ViewBindings.findChildViewById(view, viewId);
                if (shop != null) {
                  viewId = R.id.star;
                  ImageView star = (ImageView) ViewBindings.findChildViewById(view, viewId);
                  if (star != null) {
                    viewId = R.id.symbol_left;
                    TextView symbolLeft = (TextView) ViewBindings.findChildViewById(view, viewId);
                    if (symbolLeft != null) {
                      viewId = R.id.symbol_right;
                      TextView symbolRight = (TextView) ViewBindings.findChildViewById(view, viewId);
                      if (symbolRight != null) {
                        viewId = R.id.total_rating;
                        TextView totalRating = (TextView) ViewBindings.findChildViewById(view, viewId);
                        if (totalRating != null) {
                          viewId = R.id.vintage;
                          TextView vintage = (TextView) ViewBindings.findChildViewById(view, viewId);
                          if (vintage != null) {
                            // Reaching this line means all twelve lookups returned non-null. The
                            // root itself is cast to RelativeLayout, and a root of another type
                            // throws ClassCastException.
                            return new VintageComparisonItemViewBinding((RelativeLayout) view, averageRating, container, divider, price, priceContainer, ratingContainer, shop, star, symbolLeft, symbolRight, totalRating, vintage);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message.
    String missingId = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static VintageComparisonItemViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VintageComparisonItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns the row root rather than the parent, which bind
    // requires. The parent, if given, only supplies layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.vintage_comparison_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
