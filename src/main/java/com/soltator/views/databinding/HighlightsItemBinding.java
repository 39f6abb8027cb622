/*
 * Binds the highlights_item layout: a divider View, a SpannableTextView description and an
 * ImageView badge under a RelativeLayout root. bind looks up the three children by id in order and
 * throws naming the first missing one. The highlightItem field is the root itself rather than a
 * looked-up view, and both inflate overloads end in bind.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class HighlightsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final SpannableTextView highlightDescription;

  /**
   * Same object as the root returned by getRoot, filled in by bind with no id lookup.
   */
  @NonNull
  public final RelativeLayout highlightItem;

  @NonNull
  public final ImageView imageViewBadge;

  private HighlightsItemBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull SpannableTextView highlightDescription, @NonNull RelativeLayout highlightItem,
      @NonNull ImageView imageViewBadge) {
    this.rootView = rootView;
    this.divider = divider;
    this.highlightDescription = highlightDescription;
    this.highlightItem = highlightItem;
    this.imageViewBadge = imageViewBadge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HighlightsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighlightsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only, and attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.highlights_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighlightsItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.highlight_description;
      SpannableTextView highlightDescription = ViewBindings.findChildViewById(rootView, id);
      if (highlightDescription == null) {
        break missingId;
      }

      // The root is cast before imageViewBadge is checked, so a root that is not a RelativeLayout
      // throws ClassCastException here even if that badge is missing.
      RelativeLayout highlightItem = (RelativeLayout) rootView;

      id = R.id.imageViewBadge;
      ImageView imageViewBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBadge == null) {
        break missingId;
      }

      return new HighlightsItemBinding((RelativeLayout) rootView, divider, highlightDescription,
          highlightItem, imageViewBadge);
    }
    // Only divider, highlight_description or imageViewBadge can be named here, since highlightItem
    // is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
