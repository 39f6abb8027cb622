package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.soltator.views.R;

import s4.a_2;

import yv.c0_2;

/**
 * Holds the views of display_info_dialog_fragment: five required children under a RelativeLayout
 * root.
 */
public final class DisplayInfoDialogFragmentBinding implements a_2 {
  private final RelativeLayout rootView;
  public final ImageView close;
  public final RelativeLayout contentContainer;
  public final TextView detail;
  public final TextView heading;
  public final ScrollView scrollView;
  private DisplayInfoDialogFragmentBinding(final RelativeLayout rootView, final ImageView close,
      final RelativeLayout contentContainer, final TextView detail, final TextView heading,
      final ScrollView scrollView) {
    this.rootView = rootView;
    this.close = close;
    this.contentContainer = contentContainer;
    this.detail = detail;
    this.heading = heading;
    this.scrollView = scrollView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DisplayInfoDialogFragmentBinding inflate(final LayoutInflater inflater) {
    final View rootViewTemp = inflater.inflate(R.layout.display_info_dialog_fragment, null, false);
    return bind(rootViewTemp);
  }

  public static DisplayInfoDialogFragmentBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // parent supplies layout params. inflate returns the new root because attach is false, and
    // addView below attaches it on request.
    final View rootViewTemp = inflater.inflate(R.layout.display_info_dialog_fragment, parent, false);
    if(attachToParent) {
      parent.addView(rootViewTemp);
    }
    return bind(rootViewTemp);
  }

  public static DisplayInfoDialogFragmentBinding bind(final View view) {
    int ident;
    // Leaves the block as soon as a required view is missing.
    missing_id: {
    // Lookups go in this order, so the first absent id in it is the one the exception names.
    ident = R.id.close;
    ImageView close = (ImageView) c0_2.u(ident, view);
    if(close == null) break missing_id;
    ident = R.id.content_container;
    RelativeLayout contentContainer = (RelativeLayout) c0_2.u(ident, view);
    if(contentContainer == null) break missing_id;
    ident = R.id.detail;
    TextView detail = (TextView) c0_2.u(ident, view);
    if(detail == null) break missing_id;
    ident = R.id.heading;
    TextView heading = (TextView) c0_2.u(ident, view);
    if(heading == null) break missing_id;
    ident = R.id.scroll_view;
    ScrollView scrollView = (ScrollView) c0_2.u(ident, view);
    if(scrollView == null) break missing_id;
    // The root cast comes last. A root that is not a RelativeLayout throws ClassCastException.
    return new DisplayInfoDialogFragmentBinding((RelativeLayout) view, close, contentContainer, detail, heading, scrollView);
    }
    String resName = view.getResources().getResourceName(ident);
    throw new NullPointerException("Missing required view with ID: ".concat(resName));
  }
}
