/*
 * Binds the census_dialog layout: a ConstraintLayout root holding a card view, a headline, body
 * text and positive and negative buttons. inflate builds the layout and passes its root to bind,
 * which finds each child by id and throws an exception naming the first one that is absent. A
 * returned binding therefore holds every listed view.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.R;

import androidx.viewbinding.ViewBindings;

public final class CensusDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView censusHeadline;

  @NonNull
  public final Button censusNegativeButton;

  @NonNull
  public final Button censusPositiveButton;

  @NonNull
  public final TextView censusText;

  private CensusDialogBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull TextView censusHeadline, @NonNull Button censusNegativeButton,
      @NonNull Button censusPositiveButton, @NonNull TextView censusText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.censusHeadline = censusHeadline;
    this.censusNegativeButton = censusNegativeButton;
    this.censusPositiveButton = censusPositiveButton;
    this.censusText = censusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order card_view, census_headline, census_negative_button,
   * census_positive_button, census_text; if both card_view and census_text are missing, only
   * card_view appears in the message.
   */
  @NonNull
  public static CensusDialogBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(view, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.census_headline;
      TextView censusHeadline = ViewBindings.findChildViewById(view, id);
      if (censusHeadline == null) {
        break missingId;
      }

      id = R.id.census_negative_button;
      Button censusNegativeButton = ViewBindings.findChildViewById(view, id);
      if (censusNegativeButton == null) {
        break missingId;
      }

      id = R.id.census_positive_button;
      Button censusPositiveButton = ViewBindings.findChildViewById(view, id);
      if (censusPositiveButton == null) {
        break missingId;
      }

      id = R.id.census_text;
      TextView censusText = ViewBindings.findChildViewById(view, id);
      if (censusText == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; any other type
      // throws ClassCastException instead of the missing-id exception.
      return new CensusDialogBinding((ConstraintLayout) view, cardView, censusHeadline,
          censusNegativeButton, censusPositiveButton, censusText);
    }
    // id still holds the failed lookup's id here, and getResourceName turns it into a readable
    // resource name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CensusDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so bind gets the dialog root; when attachToParent is true, the root
   * is added to parent afterwards, and parent must then be non-null.
   */
  @NonNull
  public static CensusDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.census_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
