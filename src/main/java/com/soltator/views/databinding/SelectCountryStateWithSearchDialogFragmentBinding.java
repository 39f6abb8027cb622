/*
 * Binds the layout of a country or state picker dialog. It is a ConstraintLayout with a toolbar
 * title and button, a search box inside a row, a list and two dividers. inflate builds the layout
 * and passes its root to bind, which resolves seven children in a fixed order and throws naming
 * the first id not found. A returned binding therefore has every field non-null, and no field
 * changes afterwards.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class SelectCountryStateWithSearchDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  /**
   * Typed as AppCompatImageView, so the view with this id must be that class or a subclass, or
   * bind fails its cast.
   */
  @NonNull
  public final AppCompatImageView ivToolbarButton;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rvCountriesOrStates;

  @NonNull
  public final SearchView search;

  @NonNull
  public final TextView tvToolbarTitle;

  private SelectCountryStateWithSearchDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull View divider2, @NonNull AppCompatImageView ivToolbarButton,
      @NonNull LinearLayout llSearch, @NonNull RecyclerView rvCountriesOrStates,
      @NonNull SearchView search, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.divider2 = divider2;
    this.ivToolbarButton = ivToolbarButton;
    this.llSearch = llSearch;
    this.rvCountriesOrStates = rvCountriesOrStates;
    this.search = search;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCountryStateWithSearchDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCountryStateWithSearchDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching is done separately so that
    // bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.select_country_state_with_search_dialog_fragment, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCountryStateWithSearchDialogFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it holds the id of the first missing child.
    // For example, if both dividers exist but iv_toolbar_button does not, id ends as
    // R.id.iv_toolbar_button.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_button;
      AppCompatImageView ivToolbarButton =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarButton == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rv_countries_or_states;
      RecyclerView rvCountriesOrStates = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCountriesOrStates == null) {
        break missingId;
      }

      id = R.id.search;
      // This is the framework SearchView from android.widget, so a layout that uses another
      // SearchView class fails this cast.
      SearchView search = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new SelectCountryStateWithSearchDialogFragmentBinding((ConstraintLayout) rootView,
          divider, divider2, ivToolbarButton, llSearch, rvCountriesOrStates, search, tvToolbarTitle);
    }
    // Reached only after a break. getResourceName gives the missing view's full resource name for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
