/*
 * Binds the generic bottom sheet layout. Each inflate overload builds
 * R.layout.custom_generic_bottom_sheet, and bind locates seven required children, each checked for
 * null in declaration order. The ConstraintLayout root is cast only once every lookup has
 * succeeded. A missing child is therefore reported by NullPointerException before any
 * ClassCastException from a wrong root type could occur. All fields are final and set once in the
 * private constructor.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class CustomGenericBottomSheetBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final Button btnCta;
  public final TextView btnUnderlinedCta;
  public final View divider;
  public final ImageView ivDrag;
  public final SpannableTextView tvMessage;
  public final TextView tvSubMessage;
  public final TextView tvTitle;
  private CustomGenericBottomSheetBinding(final ConstraintLayout rootView, final Button btnCta,
      final TextView btnUnderlinedCta, final View divider, final ImageView ivDrag,
      final SpannableTextView tvMessage, final TextView tvSubMessage, final TextView tvTitle) {
    this.rootView = rootView;
    this.btnCta = btnCta;
    this.btnUnderlinedCta = btnUnderlinedCta;
    this.divider = divider;
    this.ivDrag = ivDrag;
    this.tvMessage = tvMessage;
    this.tvSubMessage = tvSubMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CustomGenericBottomSheetBinding inflate(final LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params derived from a parent.
    final View rootViewTemp = inflater.inflate(R.layout.custom_generic_bottom_sheet, null, false);
    return bind(rootViewTemp);
  }

  public static CustomGenericBottomSheetBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View rootViewTemp = inflater.inflate(R.layout.custom_generic_bottom_sheet, parent, false);
    // Inflating with attach set to true would make inflate return parent rather than the layout
    // root. Adding the view here keeps rootViewTemp as the layout's own root for bind.
    if(attachToParent) {
      parent.addView(rootViewTemp);
    }
    return bind(rootViewTemp);
  }

  public static CustomGenericBottomSheetBinding bind(final View view) {
    // Holds the ID of the lookup in progress, which the exception path reads after a break.
    int ident;
    // Leaves the block as soon as a required view is missing.
    missing_id: {
    ident = R.id.btn_cta;
    Button btnCta = (Button) ViewBindings.findChildViewById(view, ident);
    if(btnCta == null) break missing_id;
    ident = R.id.btn_underlined_cta;
    TextView btnUnderlinedCta = (TextView) ViewBindings.findChildViewById(view, ident);
    if(btnUnderlinedCta == null) break missing_id;
    ident = R.id.divider;
    // Only a View is needed for the divider, so no cast is applied.
    View divider = ViewBindings.findChildViewById(view, ident);
    if(divider == null) break missing_id;
    ident = R.id.iv_drag;
    ImageView ivDrag = (ImageView) ViewBindings.findChildViewById(view, ident);
    if(ivDrag == null) break missing_id;
    ident = R.id.tv_message;
    SpannableTextView tvMessage = (SpannableTextView) ViewBindings.findChildViewById(view, ident);
    if(tvMessage == null) break missing_id;
    ident = R.id.tv_sub_message;
    TextView tvSubMessage = (TextView) ViewBindings.findChildViewById(view, ident);
    if(tvSubMessage == null) break missing_id;
    ident = R.id.tv_title;
    TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, ident);
    if(tvTitle == null) break missing_id;
    return new CustomGenericBottomSheetBinding((ConstraintLayout) view, btnCta, btnUnderlinedCta, divider, ivDrag, tvMessage, tvSubMessage, tvTitle);
    }
    // Reached only through a break, with ident set to the ID whose lookup returned null.
    String resName = view.getResources().getResourceName(ident);
    throw new NullPointerException("Missing required view with ID: ".concat(resName));
  }
}
