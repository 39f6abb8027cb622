/*
 * Binds the editorial showcase layout. Inflate builds R.layout.editorial_show_case_layout, and
 * bind finds a MaterialButton, body and headline TextViews and a top ImageView. The
 * ConstraintLayout root is exposed as both rootView and showcaseContainer. The root cast sits
 * between the headline and top_image lookups, so whether a bad root type or a missing view is
 * reported depends on which fails first in that order.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class EditorialShowCaseLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final MaterialButton actionButton;
  public final TextView body;
  public final TextView headline;
  /**
   * Alias of the root, since bind passes the same cast view twice.
   */
  public final ConstraintLayout showcaseContainer;
  public final ImageView topImage;
  private EditorialShowCaseLayoutBinding(final ConstraintLayout rootView,
      final MaterialButton actionButton, final TextView body, final TextView headline,
      final ConstraintLayout showcaseContainer, final ImageView topImage) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.body = body;
    this.headline = headline;
    this.showcaseContainer = showcaseContainer;
    this.topImage = topImage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EditorialShowCaseLayoutBinding inflate(final LayoutInflater inflater) {
    // Detached inflation, so the caller adds getRoot() to a container.
    final View rootViewTemp = inflater.inflate(R.layout.editorial_show_case_layout, null, false);
    return bind(rootViewTemp);
  }

  public static EditorialShowCaseLayoutBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View rootViewTemp = inflater.inflate(R.layout.editorial_show_case_layout, parent, false);
    // Added to parent only on request, which keeps the returned binding built on the layout root.
    if(attachToParent) {
      parent.addView(rootViewTemp);
    }
    return bind(rootViewTemp);
  }

  public static EditorialShowCaseLayoutBinding bind(final View view) {
    int ident;
    // Leaves the block as soon as a required view is missing.
    missing_id: {
    ident = R.id.action_button;
    MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(view, ident);
    if(actionButton == null) break missing_id;
    ident = R.id.body;
    TextView body = (TextView) ViewBindings.findChildViewById(view, ident);
    if(body == null) break missing_id;
    ident = R.id.headline;
    TextView headline = (TextView) ViewBindings.findChildViewById(view, ident);
    if(headline == null) break missing_id;
    // For example, if headline is missing, the method breaks before this cast. If top_image is
    // missing instead, a wrong root type has already thrown ClassCastException here.
    ConstraintLayout showcaseContainer = (ConstraintLayout) view;
    ident = R.id.top_image;
    ImageView topImage = (ImageView) ViewBindings.findChildViewById(view, ident);
    if(topImage == null) break missing_id;
    return new EditorialShowCaseLayoutBinding(showcaseContainer, actionButton, body, headline, showcaseContainer, topImage);
    }
    // ident holds the last ID looked up, which is the one that came back null.
    String resName = view.getResources().getResourceName(ident);
    throw new NullPointerException("Missing required view with ID: ".concat(resName));
  }
}
