/*
 * Binds the recommended vintages card layout: a CardView root holding a list, a show-all text and
 * a spacer view. Both inflate methods build the layout and hand its root to bind. bind looks up
 * the three children in order and throws on the first one missing, so a returned binding always
 * has every field set.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class RecommendedVintagesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View extraSpace;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView showAllVintages;

  private RecommendedVintagesBinding(@NonNull CardView rootView, @NonNull View extraSpace,
      @NonNull RecyclerView recyclerView, @NonNull TextView showAllVintages) {
    this.rootView = rootView;
    this.extraSpace = extraSpace;
    this.recyclerView = recyclerView;
    this.showAllVintages = showAllVintages;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendedVintagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendedVintagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so that bind receives the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.recommended_vintages, parent, false);
    // Callers who pass attachToParent true must also pass a non-null parent, because addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendedVintagesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before every lookup, so after a break it names the missing view. For example,
    // with recycler_view absent, id ends as R.id.recycler_view.
    missingId: {
      id = R.id.extra_space;
      View extraSpace = ViewBindings.findChildViewById(rootView, id);
      if (extraSpace == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.show_all_vintages;
      TextView showAllVintages = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showAllVintages == null) {
        break missingId;
      }

      return new RecommendedVintagesBinding((CardView) rootView, extraSpace, recyclerView,
          showAllVintages);
    }
    // getResourceName expands the id into its resource name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
