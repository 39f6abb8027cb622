/*
 * Binds the input_email_password layout to an immutable holder with public final fields for its
 * two TextInputLayoutWithEditText children and its error TextView. Callers either inflate the
 * layout through an inflate overload or pass an already inflated root to bind. Every path ends in
 * bind, which returns a holder only when all three views are found.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.R;
import com.soltator.views.TextInputLayoutWithEditText;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class InputEmailPasswordBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextInputLayoutWithEditText tilEmail;

  public final TextInputLayoutWithEditText tilPassword;

  public final TextView tvError;

  /**
   * Private, so instances come only from bind after every lookup has succeeded, and no field is
   * ever null.
   */
  private InputEmailPasswordBinding(ConstraintLayout rootView,
      TextInputLayoutWithEditText tilEmail, TextInputLayoutWithEditText tilPassword,
      TextView tvError) {
    this.rootView = rootView;
    this.tilEmail = tilEmail;
    this.tilPassword = tilPassword;
    this.tvError = tvError;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, nothing is attached and the root's layout parameters are not generated from
   * any container.
   */
  public static InputEmailPasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InputEmailPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.input_email_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InputEmailPasswordBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.til_email;
      // The cast assumes the view with id til_email is a TextInputLayoutWithEditText. A view of
      // another type throws ClassCastException instead of taking the missing-view path.
      TextInputLayoutWithEditText tilEmail = (TextInputLayoutWithEditText) ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.til_password;
      TextInputLayoutWithEditText tilPassword = (TextInputLayoutWithEditText) ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      return new InputEmailPasswordBinding((ConstraintLayout) rootView, tilEmail, tilPassword,
          tvError);
    }
    // getResourceName returns the full name of the failed id, with package, type and entry. For
    // example, when only the error text is absent the name ends in id/tv_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
