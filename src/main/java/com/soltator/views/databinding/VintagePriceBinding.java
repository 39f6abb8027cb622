/*
 * Binds the price section from a view that is already inflated, because there is no inflate
 * method. bind requires the loader, the price view and the label, in that order. The root is
 * stored without a cast, so any View type can serve as the root.
 */
package com.soltator.views.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.FancyPriceView;
import com.soltator.views.R;

/**
 * Binds the price part of activity_vintage_details: the market price, its label and the loader
 * shown while prices are fetched.
 */
public final class VintagePriceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final FancyPriceView priceView;

  @NonNull
  public final TextView priceLabel;

  private VintagePriceBinding(@NonNull View rootView, @NonNull ContentLoadingProgressBar loader,
                              @NonNull FancyPriceView priceView, @NonNull TextView priceLabel) {
    this.rootView = rootView;
    this.loader = loader;
    this.priceView = priceView;
    this.priceLabel = priceLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VintagePriceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.price_loader;
      // findChildViewById infers its return type from this variable, so no cast is written here; a
      // view of another class with this id still fails with ClassCastException at the assignment.
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.price_view;
      // A custom view from this module; the view carrying this id must be a FancyPriceView.
      FancyPriceView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.price_label;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      // Reached only when all three lookups have succeeded, so none of the fields is null.
      return new VintagePriceBinding(rootView, loader, priceView, priceLabel);
    }
    // id holds whichever of the three lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
