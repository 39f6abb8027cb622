/*
 * Binds the text input layout that carries an error display. Inflate builds
 * R.layout.custom_text_input_with_error, and bind resolves an EditText, an error TextView, an
 * error ImageView and a Material TextInputLayout, all required. They sit under a ConstraintLayout
 * root that is also exposed as clContent. Lookups run in the order edit_text, error_text,
 * iv_error, text_input_layout, and the first absent one is the one the exception names.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class CustomTextInputWithErrorBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  /**
   * Same object as rootView, not a nested container.
   */
  public final ConstraintLayout clContent;
  public final EditText editText;
  public final TextView errorText;
  public final ImageView ivError;
  public final TextInputLayout textInputLayout;
  private CustomTextInputWithErrorBinding(final ConstraintLayout rootView,
      final ConstraintLayout clContent, final EditText editText, final TextView errorText,
      final ImageView ivError, final TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.editText = editText;
    this.errorText = errorText;
    this.ivError = ivError;
    this.textInputLayout = textInputLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CustomTextInputWithErrorBinding inflate(final LayoutInflater inflater) {
    // No parent is given, so the root stays detached until the caller adds it.
    final View rootViewTemp = inflater.inflate(R.layout.custom_text_input_with_error, null, false);
    return bind(rootViewTemp);
  }

  public static CustomTextInputWithErrorBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View rootViewTemp = inflater.inflate(R.layout.custom_text_input_with_error, parent, false);
    // Attachment is done by hand so that rootViewTemp remains the layout root instead of parent.
    if(attachToParent) {
      parent.addView(rootViewTemp);
    }
    return bind(rootViewTemp);
  }

  public static CustomTextInputWithErrorBinding bind(final View view) {
    int ident;
    // Leaves the block as soon as a required view is missing.
    missing_id: {
    // The root cast comes first, so a ClassCastException for a wrong root precedes any
    // missing-view error.
    ConstraintLayout clContent = (ConstraintLayout) view;
    ident = R.id.edit_text;
    EditText editText = (EditText) ViewBindings.findChildViewById(view, ident);
    if(editText == null) break missing_id;
    ident = R.id.error_text;
    TextView errorText = (TextView) ViewBindings.findChildViewById(view, ident);
    if(errorText == null) break missing_id;
    ident = R.id.iv_error;
    ImageView ivError = (ImageView) ViewBindings.findChildViewById(view, ident);
    if(ivError == null) break missing_id;
    ident = R.id.text_input_layout;
    // Cast to the Material TextInputLayout, so a view with this ID of any other type throws
    // ClassCastException here.
    TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, ident);
    if(textInputLayout == null) break missing_id;
    return new CustomTextInputWithErrorBinding(clContent, clContent, editText, errorText, ivError, textInputLayout);
    }
    // ident still names the lookup that broke out of the block.
    String resName = view.getResources().getResourceName(ident);
    throw new NullPointerException("Missing required view with ID: ".concat(resName));
  }
}
