/*
 * Binds the generic error dialog layout. Inflate builds R.layout.custom_generic_error_dialog, and
 * bind resolves a close ImageButton, an error ImageView and a message TextView beneath the root
 * ConstraintLayout. The root is cast before any lookup and is stored as both rootView and
 * clParent, so those two fields refer to the same view.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class CustomGenericErrorDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final ConstraintLayout clParent;
  public final ImageButton ibClose;
  public final ImageView ivError;
  public final TextView tvMessage;
  private CustomGenericErrorDialogBinding(final ConstraintLayout rootView,
      final ConstraintLayout clParent, final ImageButton ibClose, final ImageView ivError,
      final TextView tvMessage) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ibClose = ibClose;
    this.ivError = ivError;
    this.tvMessage = tvMessage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CustomGenericErrorDialogBinding inflate(final LayoutInflater inflater) {
    // Returns an unattached tree, so the caller must add getRoot() to a window or container.
    final View rootViewTemp = inflater.inflate(R.layout.custom_generic_error_dialog, null, false);
    return bind(rootViewTemp);
  }

  public static CustomGenericErrorDialogBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View rootViewTemp = inflater.inflate(R.layout.custom_generic_error_dialog, parent, false);
    // The root is added to parent only on request, but the parent shaped its layout params during
    // inflation either way.
    if(attachToParent) {
      parent.addView(rootViewTemp);
    }
    return bind(rootViewTemp);
  }

  public static CustomGenericErrorDialogBinding bind(final View view) {
    int ident;
    // Leaves the block as soon as a required view is missing.
    missing_id: {
    // A root of another type fails here with ClassCastException, before ib_close is looked up.
    ConstraintLayout clParent = (ConstraintLayout) view;
    ident = R.id.ib_close;
    ImageButton ibClose = (ImageButton) ViewBindings.findChildViewById(view, ident);
    if(ibClose == null) break missing_id;
    ident = R.id.iv_error;
    ImageView ivError = (ImageView) ViewBindings.findChildViewById(view, ident);
    if(ivError == null) break missing_id;
    ident = R.id.tv_message;
    TextView tvMessage = (TextView) ViewBindings.findChildViewById(view, ident);
    if(tvMessage == null) break missing_id;
    return new CustomGenericErrorDialogBinding(clParent, clParent, ibClose, ivError, tvMessage);
    }
    // For example, if iv_error is missing, ident is R.id.iv_error here and the message ends with
    // that resource's name.
    String resName = view.getResources().getResourceName(ident);
    throw new NullPointerException("Missing required view with ID: ".concat(resName));
  }
}
