/*
 * Binds the fragment_shop_alternative_wine_bottom_sheet layout, whose root is a MaterialCardView
 * holding an included header, a ConstraintLayout and a RecyclerView. bind looks up the three
 * children in order, and the header's view is wrapped in its own ItemAlternativeWineHeaderBinding
 * rather than stored directly. Any missing id ends the lookups and raises a NullPointerException
 * naming it.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class FragmentShopAlternativeWineBottomSheetBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Holds a binding built from the header view, not the header view itself.
   */
  @NonNull
  public final ItemAlternativeWineHeaderBinding alternativeWineHeader;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final RecyclerView rvShopAlternative;

  private FragmentShopAlternativeWineBottomSheetBinding(@NonNull MaterialCardView rootView,
      @NonNull ItemAlternativeWineHeaderBinding alternativeWineHeader,
      @NonNull ConstraintLayout bottomSheet, @NonNull RecyclerView rvShopAlternative) {
    this.rootView = rootView;
    this.alternativeWineHeader = alternativeWineHeader;
    this.bottomSheet = bottomSheet;
    this.rvShopAlternative = rvShopAlternative;
  }

  /**
   * Returns the card itself, typed as MaterialCardView rather than plain View.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopAlternativeWineBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopAlternativeWineBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. When attachToParent is true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_shop_alternative_wine_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopAlternativeWineBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.alternative_wine_header;
      // Found as a plain View because its only use is being handed to the nested bind below.
      View alternativeWineHeader = ViewBindings.findChildViewById(rootView, id);
      if (alternativeWineHeader == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null. Its result, not
      // the raw view, goes into the constructor call.
      ItemAlternativeWineHeaderBinding binding_alternativeWineHeader = ItemAlternativeWineHeaderBinding.bind(alternativeWineHeader);

      id = R.id.bottom_sheet;
      ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.rv_shop_alternative;
      RecyclerView rvShopAlternative = ViewBindings.findChildViewById(rootView, id);
      if (rvShopAlternative == null) {
        break missingId;
      }

      // The root must be a MaterialCardView or this cast throws ClassCastException.
      return new FragmentShopAlternativeWineBottomSheetBinding((MaterialCardView) rootView,
          binding_alternativeWineHeader, bottomSheet, rvShopAlternative);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
