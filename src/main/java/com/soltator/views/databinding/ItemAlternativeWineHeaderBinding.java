/*
 * Binds the item_alternative_wine_header layout, a FrameLayout, to typed fields. These are a
 * divider, a wine image, and text views for wine and winery names, price, rating and rating count.
 * Either inflate overload creates the tree and delegates to bind. bind walks the seven ids in a
 * fixed order and returns a holder only when each is found. The holder keeps no state beyond these
 * references.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemAlternativeWineHeaderBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Held as a plain View, so only generic View operations are available without a cast.
   */
  public final View divider;

  public final TextView headerRatingCount;

  public final TextView price;

  public final TextView rating;

  public final ImageView wineImage;

  public final TextView wineName;

  public final TextView wineryName;

  /**
   * Several parameters share the TextView type, so the argument order in bind must match this list
   * or views land in the wrong fields.
   */
  private ItemAlternativeWineHeaderBinding(FrameLayout rootView, View divider,
      TextView headerRatingCount, TextView price, TextView rating, ImageView wineImage,
      TextView wineName, TextView wineryName) {
    this.rootView = rootView;
    this.divider = divider;
    this.headerRatingCount = headerRatingCount;
    this.price = price;
    this.rating = rating;
    this.wineImage = wineImage;
    this.wineName = wineName;
    this.wineryName = wineryName;
  }

  /**
   * Returns the root typed as FrameLayout, narrower than the View the ViewBinding interface
   * requires, so callers need no cast.
   */
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemAlternativeWineHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false, parent is still passed to inflate so the root's layout
   * parameters are generated from it. The root itself stays unattached.
   */
  public static ItemAlternativeWineHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_alternative_wine_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAlternativeWineHeaderBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header_rating_count;
      TextView headerRatingCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerRatingCount == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // rating and header_rating_count are separate ids. A layout with only one of them fails at
      // whichever is absent.
      id = R.id.rating;
      TextView rating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.wine_image;
      ImageView wineImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (wineImage == null) {
        break missingId;
      }

      id = R.id.wine_name;
      TextView wineName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wineName == null) {
        break missingId;
      }

      id = R.id.winery_name;
      TextView wineryName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wineryName == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout; reached only after all seven lookups are non-null.
      return new ItemAlternativeWineHeaderBinding((FrameLayout) rootView, divider,
          headerRatingCount, price, rating, wineImage, wineName, wineryName);
    }
    // For example, with every view up to wine_name found but winery_name absent, id is
    // R.id.winery_name and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
