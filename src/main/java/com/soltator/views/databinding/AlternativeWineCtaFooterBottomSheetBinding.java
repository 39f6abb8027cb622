/*
 * Binds the alternative_wine_cta_footer_bottom_sheet layout: a ConstraintLayout root with a bottle
 * mask, a FrameLayout btn, a shop button, an included divider, a MaterialCardView header mask, a
 * bottle image, a top view and a headline. inflate produces the root, and bind checks all eight
 * IDs in a fixed order. bind wraps the included divider in its own DividerBinding and builds an
 * instance whose fields never change. A missing ID ends bind with an exception that names it.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class containing references to the views in the alternative_wine_cta_footer_bottom_sheet layout.
 */
public final class AlternativeWineCtaFooterBottomSheetBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; bind fails with ClassCastException if the
   * root is of another type.
   */
  private final ConstraintLayout rootView;

  /**
   * ID: {@value R.id#bottle_mask}.
   *
   * {@link View}
   */
  public final View bottleMask;

  /**
   * ID: {@value R.id#btn}.
   *
   * {@link FrameLayout}
   */
  public final FrameLayout btn;

  /**
   * ID: {@value R.id#btn_shop_alternative}.
   *
   * {@link Button}
   */
  public final Button btnShopAlternative;

  /**
   * ID: {@value R.id#divider}.
   *
   * {@link DividerBinding}
   */
  public final DividerBinding divider;

  /**
   * ID: {@value R.id#header_mask}.
   *
   * {@link MaterialCardView}
   */
  public final MaterialCardView headerMask;

  /**
   * ID: {@value R.id#img_bottle}.
   *
   * {@link ImageView}
   */
  public final ImageView imgBottle;

  /**
   * ID: {@value R.id#top_view}.
   *
   * {@link View}
   */
  public final View topView;

  /**
   * ID: {@value R.id#tv_headline}.
   *
   * {@link TextView}
   */
  public final TextView tvHeadline;

  /**
   * Parameter order must match the argument order in bind; the divider arrives as a
   * DividerBinding, not as a View.
   */
  private AlternativeWineCtaFooterBottomSheetBinding(ConstraintLayout rootView, View bottleMask, FrameLayout btn,
                                                     Button btnShopAlternative, DividerBinding divider,
                                                     MaterialCardView headerMask, ImageView imgBottle, View topView,
                                                     TextView tvHeadline) {
    this.rootView = rootView;
    this.bottleMask = bottleMask;
    this.btn = btn;
    this.btnShopAlternative = btnShopAlternative;
    this.divider = divider;
    this.headerMask = headerMask;
    this.imgBottle = imgBottle;
    this.topView = topView;
    this.tvHeadline = tvHeadline;
  }

  /**
   * The eight lookups nest so that each runs only after the previous one returned non-null.
   * bottle_mask and top_view need no cast because they are stored as plain View. For example, if
   * img_bottle is absent, id equals R.id.img_bottle when the exception is built, and top_view and
   * tv_headline are never searched.
   */
  public static AlternativeWineCtaFooterBottomSheetBinding bind(View view) {
    final View bottleMask;
    final FrameLayout btn;
    final Button btnShopAlternative;
    final DividerBinding dividerBinding;
    final MaterialCardView headerMask;
    final ImageView imgBottle;
    final View topView;
    final TextView tvHeadline;
    int id = R.id.bottle_mask;
    bottleMask = ViewBindings.findChildViewById(view, id);
    if (bottleMask != null) {
      id = R.id.btn;
      btn = (FrameLayout) ViewBindings.findChildViewById(view, id);
      if (btn != null) {
        id = R.id.btn_shop_alternative;
        btnShopAlternative = (Button) ViewBindings.findChildViewById(view, id);
        if (btnShopAlternative != null) {
          id = R.id.divider;
          // Kept as a plain View because only the DividerBinding built from it is stored.
          final View divider = ViewBindings.findChildViewById(view, id);
          if (divider != null) {
            // Bound before header_mask is looked up; if DividerBinding.bind throws, the remaining
            // four IDs are never checked.
            dividerBinding = DividerBinding.bind(divider);
            id = R.id.header_mask;
            headerMask = (MaterialCardView) ViewBindings.findChildViewById(view, id);
            if (headerMask != null) {
              id = R.id.img_bottle;
              imgBottle = (ImageView) ViewBindings.findChildViewById(view, id);
              if (imgBottle != null) {
                id = R.id.top_view;
                topView = ViewBindings.findChildViewById(view, id);
                if (topView != null) {
                  id = R.id.tv_headline;
                  tvHeadline = (TextView) ViewBindings.findChildViewById(view, id);
                  if (tvHeadline != null) {
                    return new AlternativeWineCtaFooterBottomSheetBinding((ConstraintLayout) view, bottleMask, btn, btnShopAlternative, dividerBinding, headerMask, imgBottle, topView, tvHeadline);
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only after a lookup returned null; id still holds the first missing ID.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static AlternativeWineCtaFooterBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so parent only supplies layout params, then adds the root
   * when attachToParent is true; parent must then be non-null.
   */
  public static AlternativeWineCtaFooterBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                                   boolean attachToParent) {
    final View root = inflater.inflate(R.layout.alternative_wine_cta_footer_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the same view bind received, typed as ConstraintLayout.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
