/*
 * Binds the terms-and-conditions dialog: a title, a message, a divider and two buttons. Both
 * inflate methods lead into bind, and bind also serves a view inflated elsewhere. It checks the
 * five children in a fixed order and throws on the first one missing. The root is exposed twice,
 * through getRoot and through the public rootLayout field.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

/**
 * Views of terms_and_conditions_dialog_fragment: title, message, and the buttons to change account
 * or close.
 */
public final class TermsAndConditionsDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same ConstraintLayout as rootView, because bind passes the root for both. This gives a
   * public field for the root in addition to getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button btnChangeAccount;

  @NonNull
  public final Button btnClose;

  /**
   * Typed as a plain View, and bind does not cast it, so a view of any class that carries the
   * divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  /**
   * Public, and its parameters follow a different order from the fields: rootLayout comes fourth,
   * after the two buttons, so callers must match this signature and not the field order.
   */
  public TermsAndConditionsDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnChangeAccount,
      @NonNull Button btnClose,
      @NonNull ConstraintLayout rootLayout,
      @NonNull View divider,
      @NonNull TextView tvMsg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.btnChangeAccount = btnChangeAccount;
    this.btnClose = btnClose;
    this.divider = divider;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsAndConditionsDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsAndConditionsDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to the code below, so bind is given the dialog's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.terms_and_conditions_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsAndConditionsDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run buttons first, then the divider, message and title. On a break, id names the
    // first view that was missing.
    missingId: {
      id = R.id.btn_change_account;
      Button btnChangeAccount = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnChangeAccount == null) {
        break missingId;
      }

      id = R.id.btn_close;
      Button btnClose = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast twice, once as rootView and once as rootLayout. A root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new TermsAndConditionsDialogFragmentBinding((ConstraintLayout) rootView, btnChangeAccount, btnClose, (ConstraintLayout) rootView, divider, tvMsg, tvTitle);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
