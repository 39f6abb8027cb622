/*
 * Binds the five required children of the winery header layout, rooted at a LinearLayout, to typed
 * fields. inflate inflates the layout and calls bind, which looks up each id in order. bind throws
 * on the first missing one with its resource name, and otherwise passes all five views to the
 * private constructor.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class WineryHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView countryFlag;

  /**
   * Kept as plain View, so any widget class carrying the divider id is accepted without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView numberOfWinesAverageRatingCount;

  private WineryHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView countryFlag,
      @NonNull View divider, @NonNull TextView location, @NonNull TextView name,
      @NonNull TextView numberOfWinesAverageRatingCount) {
    this.rootView = rootView;
    this.countryFlag = countryFlag;
    this.divider = divider;
    this.location = location;
    this.name = name;
    this.numberOfWinesAverageRatingCount = numberOfWinesAverageRatingCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WineryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WineryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below, so a null parent is allowed only when it is
    // false.
    View root = inflater.inflate(R.layout.winery_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WineryHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.country_flag;
      ImageView countryFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // If this lookup fails, id still holds R.id.number_of_wines_average_rating_count, and the
      // message names that entry.
      id = R.id.number_of_wines_average_rating_count;
      TextView numberOfWinesAverageRatingCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numberOfWinesAverageRatingCount == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root that is not a LinearLayout fails this
      // cast.
      return new WineryHeaderBinding((LinearLayout) rootView, countryFlag, divider, location, name,
          numberOfWinesAverageRatingCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
