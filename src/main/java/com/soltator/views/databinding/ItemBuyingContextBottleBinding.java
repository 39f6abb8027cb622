/*
 * Binds the item_buying_context_bottle layout, a ConstraintLayout, to sixteen typed fields. Three
 * of them are ConstraintLayout helpers: a Barrier, a Flow and a Group. These helpers are views in
 * the hierarchy, so bind finds them by id like any other child and fails if one is absent. Every
 * inflate call ends in bind. bind checks ids in a fixed order and either returns a holder or
 * throws a NullPointerException naming the first missing id.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemBuyingContextBottleBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView availableAt;

  /**
   * A Barrier has no content of its own but is still a View, so it is exposed and looked up like
   * the other children.
   */
  public final Barrier bottomBarrier;

  /**
   * close_cross is typed as a TextView, not an ImageView or Button, so the view with that id must
   * be a TextView for the cast in bind.
   */
  public final TextView closeCross;

  public final TextView offerPrice;

  public final ImageView overflow;

  public final TextView perBottle;

  public final ImageView perfectBottleImage;

  /**
   * A Flow arranges the views it references; the field gives access to the helper object, not to
   * those views.
   */
  public final Flow priceInfoFlow;

  public final TextView quantity;

  public final ImageView quantityPicker;

  public final ImageView roundedArrow;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to the views it references.
   * Changing this view's visibility therefore changes all of them at once.
   */
  public final Group wineInfoGroup;

  public final TextView wineInfoMessage;

  public final TextView wineName;

  public final TextView winePrice;

  public final TextView wineryName;

  /**
   * Sixteen view parameters follow the root, many sharing the TextView or ImageView type. The call
   * in bind must keep this exact order, since a swap would still compile.
   */
  private ItemBuyingContextBottleBinding(ConstraintLayout rootView, TextView availableAt,
      Barrier bottomBarrier, TextView closeCross, TextView offerPrice, ImageView overflow,
      TextView perBottle, ImageView perfectBottleImage, Flow priceInfoFlow, TextView quantity,
      ImageView quantityPicker, ImageView roundedArrow, Group wineInfoGroup,
      TextView wineInfoMessage, TextView wineName, TextView winePrice, TextView wineryName) {
    this.rootView = rootView;
    this.availableAt = availableAt;
    this.bottomBarrier = bottomBarrier;
    this.closeCross = closeCross;
    this.offerPrice = offerPrice;
    this.overflow = overflow;
    this.perBottle = perBottle;
    this.perfectBottleImage = perfectBottleImage;
    this.priceInfoFlow = priceInfoFlow;
    this.quantity = quantity;
    this.quantityPicker = quantityPicker;
    this.roundedArrow = roundedArrow;
    this.wineInfoGroup = wineInfoGroup;
    this.wineInfoMessage = wineInfoMessage;
    this.wineName = wineName;
    this.winePrice = winePrice;
    this.wineryName = wineryName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemBuyingContextBottleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemBuyingContextBottleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the ConstraintLayout root itself. parent is only
    // dereferenced when attachToParent is true.
    View root = inflater.inflate(R.layout.item_buying_context_bottle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBuyingContextBottleBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.available_at;
      TextView availableAt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (availableAt == null) {
        break missingId;
      }

      id = R.id.bottom_barrier;
      // A missing Barrier takes the same break path as any view. A view with this id of another
      // type throws ClassCastException instead.
      Barrier bottomBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.close_cross;
      TextView closeCross = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (closeCross == null) {
        break missingId;
      }

      id = R.id.offer_price;
      TextView offerPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (offerPrice == null) {
        break missingId;
      }

      id = R.id.overflow;
      ImageView overflow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (overflow == null) {
        break missingId;
      }

      id = R.id.per_bottle;
      TextView perBottle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (perBottle == null) {
        break missingId;
      }

      id = R.id.perfect_bottle_image;
      ImageView perfectBottleImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (perfectBottleImage == null) {
        break missingId;
      }

      id = R.id.price_info_flow;
      Flow priceInfoFlow = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (priceInfoFlow == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.quantity_picker;
      ImageView quantityPicker = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (quantityPicker == null) {
        break missingId;
      }

      id = R.id.rounded_arrow;
      ImageView roundedArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (roundedArrow == null) {
        break missingId;
      }

      id = R.id.wine_info_group;
      // If the layout lacks the Group, bind fails here even though the views it would reference
      // may all be present.
      Group wineInfoGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (wineInfoGroup == null) {
        break missingId;
      }

      id = R.id.wine_info_message;
      TextView wineInfoMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wineInfoMessage == null) {
        break missingId;
      }

      id = R.id.wine_name;
      TextView wineName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wineName == null) {
        break missingId;
      }

      id = R.id.wine_price;
      TextView winePrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (winePrice == null) {
        break missingId;
      }

      id = R.id.winery_name;
      TextView wineryName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wineryName == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new ItemBuyingContextBottleBinding((ConstraintLayout) rootView, availableAt,
          bottomBarrier, closeCross, offerPrice, overflow, perBottle, perfectBottleImage,
          priceInfoFlow, quantity, quantityPicker, roundedArrow, wineInfoGroup, wineInfoMessage,
          wineName, winePrice, wineryName);
    }
    // For example, if every view up to wine_name is found but wine_price is not, id equals
    // R.id.wine_price here and winery_name is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
