/*
 * Binds the browse_more_from_this_merchant_binder layout, whose LinearLayout root holds one
 * FancyPriceView. inflate builds the tree and passes the root to bind, which looks up that view by
 * id before creating the binding. If the view is missing, bind throws an exception that names the
 * id.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltator.views.FancyPriceView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class BrowseMoreFromThisMerchantBinderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FancyPriceView browseMoreFromThisMerchant;

  private BrowseMoreFromThisMerchantBinderBinding(@NonNull LinearLayout rootView,
      @NonNull FancyPriceView browseMoreFromThisMerchant) {
    this.rootView = rootView;
    this.browseMoreFromThisMerchant = browseMoreFromThisMerchant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowseMoreFromThisMerchantBinderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowseMoreFromThisMerchantBinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off means parent only supplies layout params. The root is added by
    // hand when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.browse_more_from_this_merchant_binder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowseMoreFromThisMerchantBinderBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the throw below can be reached only when no view carries
    // R.id.browse_more_from_this_merchant.
    missingId: {
      id = R.id.browse_more_from_this_merchant;
      FancyPriceView browseMoreFromThisMerchant = (FancyPriceView) ViewBindings.findChildViewById(rootView, id);
      if (browseMoreFromThisMerchant == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the root passed to bind is not a LinearLayout.
      return new BrowseMoreFromThisMerchantBinderBinding((LinearLayout) rootView,
          browseMoreFromThisMerchant);
    }
    // getResourceName turns the failed id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
