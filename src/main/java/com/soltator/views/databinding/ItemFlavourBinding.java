/*
 * Binds the item_flavour layout, a ConstraintLayout with a chevron image, a flavour image, and
 * name and count texts, to typed fields. Either inflate overload creates the tree and delegates to
 * bind. bind checks the four ids in order and returns the holder or throws naming the first
 * missing one.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemFlavourBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView chevron;

  public final TextView count;

  public final ImageView flavourImage;

  public final TextView name;

  /**
   * Private; only bind creates instances, after all four views are found, so no field is null.
   */
  private ItemFlavourBinding(ConstraintLayout rootView, ImageView chevron, TextView count,
      ImageView flavourImage, TextView name) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.count = count;
    this.flavourImage = flavourImage;
    this.name = name;
  }

  /**
   * Returns the ConstraintLayout root without a cast, since the field already has that type.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemFlavourBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  public static ItemFlavourBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_flavour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFlavourBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any lookup that returns null breaks out of this block, skipping the return and reaching the
    // throw.
    missingId: {
      id = R.id.chevron;
      ImageView chevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.flavour_image;
      ImageView flavourImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (flavourImage == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Arguments follow the constructor order; chevron and flavourImage share the ImageView type,
      // as do count and name the TextView type, so swapping either pair would compile.
      return new ItemFlavourBinding((ConstraintLayout) rootView, chevron, count, flavourImage, name);
    }
    // For example, with chevron and count found but flavour_image missing, id is
    // R.id.flavour_image and name is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
