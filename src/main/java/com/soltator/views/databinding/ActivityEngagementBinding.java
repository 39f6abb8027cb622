/*
 * Binds the engagement layout: nine child views under a root ConstraintLayout, made up of a
 * button, two image views, a linear container, three text views, a toolbar and a price-style view.
 * inflate creates the layout and calls bind, and bind can also bind an existing root. bind
 * resolves the nine views in declaration order and returns only when all exist; otherwise it
 * throws with the name of the first id that was not found.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.FancyPriceView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ActivityEngagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView scaledRotatedImageView;

  @NonNull
  public final LinearLayout scaledRotatedImageViewContainer;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  /**
   * This is the androidx.appcompat Toolbar, not the platform one, so a platform Toolbar under this
   * id fails the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView vcAlternateVintage;

  @NonNull
  public final FancyPriceView vcBuyButton;

  /**
   * Private, and bind is its only caller. bind passes the views in this parameter order, which
   * matches the field declarations.
   */
  private ActivityEngagementBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ImageView imageView, @NonNull ImageView scaledRotatedImageView,
      @NonNull LinearLayout scaledRotatedImageViewContainer, @NonNull TextView text,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull TextView vcAlternateVintage,
      @NonNull FancyPriceView vcBuyButton) {
    this.rootView = rootView;
    this.button = button;
    this.imageView = imageView;
    this.scaledRotatedImageView = scaledRotatedImageView;
    this.scaledRotatedImageViewContainer = scaledRotatedImageViewContainer;
    this.text = text;
    this.title = title;
    this.toolbar = toolbar;
    this.vcAlternateVintage = vcAlternateVintage;
    this.vcBuyButton = vcBuyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEngagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEngagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root, which bind needs. Attaching to
    // the parent is left to the check that follows.
    View root = inflater.inflate(R.layout.activity_engagement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEngagementBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // This layout uses the id imageView, not image_view; the field name is the same either way.
      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.scaled_rotated_image_view;
      ImageView scaledRotatedImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scaledRotatedImageView == null) {
        break missingId;
      }

      // Looked up on its own; bind does not check that the image view above sits inside this
      // container.
      id = R.id.scaled_rotated_image_view_container;
      LinearLayout scaledRotatedImageViewContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (scaledRotatedImageViewContainer == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vc_alternate_vintage;
      TextView vcAlternateVintage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vcAlternateVintage == null) {
        break missingId;
      }

      id = R.id.vc_buy_button;
      FancyPriceView vcBuyButton = (FancyPriceView) ViewBindings.findChildViewById(rootView, id);
      if (vcBuyButton == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed.
      return new ActivityEngagementBinding((ConstraintLayout) rootView, button, imageView,
          scaledRotatedImageView, scaledRotatedImageViewContainer, text, title, toolbar,
          vcAlternateVintage, vcBuyButton);
    }
    // For example, if only vc_buy_button is missing, the first eight lookups succeed, id is set to
    // R.id.vc_buy_button, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
