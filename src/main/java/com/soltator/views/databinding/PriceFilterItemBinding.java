/*
 * Binds the price_filter_item layout, a LinearLayout root with twelve required children, to final
 * typed fields. The children are a search box with its icon and clear image, a merchant logo, min
 * and max price labels, a MultiSlider range control, a RecyclerView picker, and a sort row with
 * its container and label. Both inflate overloads funnel into bind. bind resolves the children one
 * by one in alphabetical order of their IDs and throws on the first absent one, so a binding
 * exists only when every view is present. The fields never change after construction, so a binding
 * can be kept for as long as its root.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import io.apptik.widget.MultiSlider;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class PriceFilterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final ImageView merchantLogo;

  @NonNull
  public final TextView priceRangeMaxValue;

  @NonNull
  public final TextView priceRangeMinValue;

  /**
   * The class comes from io.apptik.widget. The layout must declare this exact type, or the cast in
   * bind throws ClassCastException.
   */
  @NonNull
  public final MultiSlider priceRangeSeekBar;

  @NonNull
  public final RecyclerView recyclerViewFilterPicker;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final TextView sort;

  @NonNull
  public final ConstraintLayout sortContainer;

  /**
   * The type is SpannableTextView from com.soltator.views. A plain TextView carrying the
   * sort_label ID would throw ClassCastException in bind.
   */
  @NonNull
  public final SpannableTextView sortLabel;

  private PriceFilterItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView clear,
      @NonNull EditText editTextSearch, @NonNull ImageView iconSearch,
      @NonNull ImageView merchantLogo, @NonNull TextView priceRangeMaxValue,
      @NonNull TextView priceRangeMinValue, @NonNull MultiSlider priceRangeSeekBar,
      @NonNull RecyclerView recyclerViewFilterPicker, @NonNull ConstraintLayout searchContainer,
      @NonNull TextView sort, @NonNull ConstraintLayout sortContainer,
      @NonNull SpannableTextView sortLabel) {
    this.rootView = rootView;
    this.clear = clear;
    this.editTextSearch = editTextSearch;
    this.iconSearch = iconSearch;
    this.merchantLogo = merchantLogo;
    this.priceRangeMaxValue = priceRangeMaxValue;
    this.priceRangeMinValue = priceRangeMinValue;
    this.priceRangeSeekBar = priceRangeSeekBar;
    this.recyclerViewFilterPicker = recyclerViewFilterPicker;
    this.searchContainer = searchContainer;
    this.sort = sort;
    this.sortContainer = sortContainer;
    this.sortLabel = sortLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceFilterItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // With twelve checks, only the earliest missing view is reported. If merchant_logo and sort
    // are both absent, the message names merchant_logo, and sort is never looked up.
    missingId: {
      id = R.id.clear;
      // findChildViewById searches only below rootView. A root that is not a ViewGroup has no
      // children, so it fails here with clear reported as missing.
      ImageView clear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.edit_text_search;
      EditText editTextSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.icon_search;
      ImageView iconSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.merchant_logo;
      ImageView merchantLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (merchantLogo == null) {
        break missingId;
      }

      id = R.id.price_range_max_value;
      // Max and min are both TextViews, so swapping their IDs in the layout would still pass every
      // check but bind each label to the other's view.
      TextView priceRangeMaxValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceRangeMaxValue == null) {
        break missingId;
      }

      id = R.id.price_range_min_value;
      TextView priceRangeMinValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceRangeMinValue == null) {
        break missingId;
      }

      id = R.id.price_range_seek_bar;
      MultiSlider priceRangeSeekBar = (MultiSlider) ViewBindings.findChildViewById(rootView, id);
      if (priceRangeSeekBar == null) {
        break missingId;
      }

      id = R.id.recycler_view_filter_picker;
      RecyclerView recyclerViewFilterPicker = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFilterPicker == null) {
        break missingId;
      }

      id = R.id.search_container;
      ConstraintLayout searchContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.sort;
      TextView sort = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.sort_container;
      ConstraintLayout sortContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sortContainer == null) {
        break missingId;
      }

      id = R.id.sort_label;
      SpannableTextView sortLabel = (SpannableTextView) ViewBindings.findChildViewById(rootView, id);
      if (sortLabel == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Neighbours of the same type, such
      // as the two price TextViews or the two ConstraintLayouts, would compile if swapped but
      // point fields at the wrong views.
      return new PriceFilterItemBinding((LinearLayout) rootView, clear, editTextSearch, iconSearch,
          merchantLogo, priceRangeMaxValue, priceRangeMinValue, priceRangeSeekBar,
          recyclerViewFilterPicker, searchContainer, sort, sortContainer, sortLabel);
    }
    // The full package:id/entry name identifies the missing view without the caller needing to map
    // the int ID back to a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PriceFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no LayoutParams until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the LinearLayout root that bind casts, not the
    // parent.
    View root = inflater.inflate(R.layout.price_filter_item, parent, false);
    if (attachToParent) {
      // If parent is null while attachToParent is true, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
