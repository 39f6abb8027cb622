/*
 * Gives typed access to the children of the item_place_price layout so calling code can fill them
 * and listen to them directly. Both inflate methods inflate the layout and pass its root to bind,
 * and bind can also be called on a root inflated elsewhere. bind looks up six required children in
 * a fixed order. It either returns a binding with every field set or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import androidx.viewbinding.ViewBindings;

/**
 * The fields hold the references found at bind time and are never looked up again, so views
 * swapped into the tree later are not reflected.
 */
public final class ItemPlacePriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SpannableTextView information;

  @NonNull
  public final Button recommendation1;

  @NonNull
  public final Button recommendation2;

  @NonNull
  public final HorizontalScrollView recommendationsScrollview;

  @NonNull
  public final ImageButton remove;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument against null.
   */
  private ItemPlacePriceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull SpannableTextView information, @NonNull Button recommendation1,
      @NonNull Button recommendation2, @NonNull HorizontalScrollView recommendationsScrollview,
      @NonNull ImageButton remove) {
    this.rootView = rootView;
    this.icon = icon;
    this.information = information;
    this.recommendation1 = recommendation1;
    this.recommendation2 = recommendation2;
    this.recommendationsScrollview = recommendationsScrollview;
    this.remove = remove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlacePriceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without layout params derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlacePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent while
    // still returning the root itself for bind. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_place_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlacePriceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in declaration order and only the first missing id is reported. If both
    // recommendation_1 and recommendation_2 are absent, the message names recommendation_1.
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.information;
      // The cast is to the app's SpannableTextView, so the view with id information must be that
      // class or a subclass. Otherwise a ClassCastException is thrown instead of the missing-view
      // error.
      SpannableTextView information = (SpannableTextView) ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.recommendation_1;
      Button recommendation1 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (recommendation1 == null) {
        break missingId;
      }

      id = R.id.recommendation_2;
      Button recommendation2 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (recommendation2 == null) {
        break missingId;
      }

      id = R.id.recommendations_scrollview;
      HorizontalScrollView recommendationsScrollview = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (recommendationsScrollview == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageButton remove = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      // This line is reached only when all six lookups returned non-null, and the cast requires a
      // ConstraintLayout root.
      return new ItemPlacePriceBinding((ConstraintLayout) rootView, icon, information,
          recommendation1, recommendation2, recommendationsScrollview, remove);
    }
    // id still holds the value set just before the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
