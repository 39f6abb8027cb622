/*
 * Binds the coupon_banner layout, whose root is a MaterialCardView holding body text, a
 * call-to-action button, a headline and an image. inflate builds the layout and passes its root to
 * bind, which finds the four children by id and throws an exception naming the first one that is
 * absent.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBindings;

public final class CouponBannerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView bodyAndTcs;

  @NonNull
  public final Button btnCta;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ImageView imageView;

  /**
   * The same object as rootView. It is the root itself, not a child, so bind fills it with a cast
   * rather than an id lookup.
   */
  @NonNull
  public final MaterialCardView materialCardView;

  private CouponBannerBinding(@NonNull MaterialCardView rootView, @NonNull TextView bodyAndTcs,
      @NonNull Button btnCta, @NonNull TextView headline, @NonNull ImageView imageView,
      @NonNull MaterialCardView materialCardView) {
    this.rootView = rootView;
    this.bodyAndTcs = bodyAndTcs;
    this.btnCta = btnCta;
    this.headline = headline;
    this.imageView = imageView;
    this.materialCardView = materialCardView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponBannerBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.body_and_tcs;
      TextView bodyAndTcs = ViewBindings.findChildViewById(view, id);
      if (bodyAndTcs == null) {
        break missingId;
      }

      id = R.id.btn_cta;
      Button btnCta = ViewBindings.findChildViewById(view, id);
      if (btnCta == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(view, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(view, id);
      if (imageView == null) {
        break missingId;
      }

      // Taken from the root only after all child lookups succeed, so it can never trigger the
      // missing-id error; a root of another type throws ClassCastException here.
      MaterialCardView materialCardView = (MaterialCardView) view;

      return new CouponBannerBinding((MaterialCardView) view, bodyAndTcs, btnCta, headline,
          imageView, materialCardView);
    }
    // Only the four child ids can reach this point. The one reported is the first in lookup order
    // that was not found, for example btn_cta when both btn_cta and image_view are absent.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CouponBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coupon_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
