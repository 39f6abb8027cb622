package com.soltator.views.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Typed handles to the views of the terms_and_conditions_dialog_fragment layout: title, message,
 * the accept and close buttons. The caller looks the views up and passes them in.
 */
public final class TermsAndConditionsDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChangeAccount;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  public TermsAndConditionsDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnChangeAccount, @NonNull Button btnClose,
      @NonNull ConstraintLayout rootLayout, @NonNull View divider, @NonNull TextView tvMsg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnChangeAccount = btnChangeAccount;
    this.btnClose = btnClose;
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
