/*
 * Binds the plus_status_banner layout to typed view references. Both inflate overloads build the
 * view tree from the layout and pass its root to bind. bind looks up the three required children
 * under a MaterialCardView root and throws if any is absent. A finished binding never changes, so
 * callers read ivGroup, plusLogo and tvHeadline directly and use getRoot to place the card.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class PlusStatusBannerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivGroup;

  @NonNull
  public final ImageView plusLogo;

  @NonNull
  public final TextView tvHeadline;

  private PlusStatusBannerBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivGroup,
      @NonNull ImageView plusLogo, @NonNull TextView tvHeadline) {
    this.rootView = rootView;
    this.ivGroup = ivGroup;
    this.plusLogo = plusLogo;
    this.tvHeadline = tvHeadline;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlusStatusBannerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The label lets each failed lookup jump straight to the error path. id still holds the ID
    // tried last, so the message names exactly the view that was missing.
    missingId: {
      id = R.id.iv_group;
      ImageView ivGroup = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
        break missingId;
      }

      id = R.id.plus_logo;
      ImageView plusLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (plusLogo == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a MaterialCardView, for example
      // when bind is handed the root of some other layout.
      return new PlusStatusBannerBinding((MaterialCardView) rootView, ivGroup, plusLogo,
          tvHeadline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PlusStatusBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlusStatusBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies LayoutParams. That way inflate
    // returns the inflated root, not the parent, and bind gets the view it expects.
    View root = inflater.inflate(R.layout.plus_status_banner, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
