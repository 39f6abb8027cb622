/*
 * Binds the layout_text_field_spinner layout, whose root ConstraintLayout is exposed twice:
 * through getRoot() and as the clParent field. Both inflate methods and direct callers reach bind.
 * bind takes the root itself for clParent without a lookup, then finds three children in order and
 * throws a NullPointerException naming the first missing one.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.soltator.views.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutTextFieldSpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, exposed publicly under this name.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final EditText editTextSpinner;

  @NonNull
  public final ImageView ivDropdown;

  @NonNull
  public final TextInputLayout textInputLayout;

  private LayoutTextFieldSpinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull EditText editTextSpinner,
      @NonNull ImageView ivDropdown, @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.editTextSpinner = editTextSpinner;
    this.ivDropdown = ivDropdown;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextFieldSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextFieldSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root rather than the parent because attachToRoot is false,
    // and adding it to the parent is done by hand. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_text_field_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextFieldSpinnerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The root is cast instead of searched for because findChildViewById looks only below
      // rootView and would never return the root itself. A root that is not a ConstraintLayout
      // throws ClassCastException here, before any id is recorded.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.edit_text_spinner;
      EditText editTextSpinner = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextSpinner == null) {
        break missingId;
      }

      id = R.id.iv_dropdown;
      ImageView ivDropdown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDropdown == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      // TextInputLayout is from the Material Components library, and the cast fails if the view
      // with this id is a different class.
      TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // rootView and clParent are the same object, passed once for each field.
      return new LayoutTextFieldSpinnerBinding((ConstraintLayout) rootView, clParent, editTextSpinner,
          ivDropdown, textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
