/*
 * Binds the info dialog layout. Inflate builds R.layout.display_info_dialog_fragment, and bind
 * looks up five required children before casting the root to RelativeLayout: a close ImageView, a
 * content RelativeLayout, detail and heading TextViews, and a ScrollView. Unlike several other
 * bindings here, the content container is a separate child found by ID, not an alias of the root.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class DisplayInfoDialogFragmentBinding implements ViewBinding {
  private final RelativeLayout rootView;
  public final ImageView close;
  /**
   * Looked up by R.id.content_container, so it is a different view from rootView.
   */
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
    // With a null parent nothing is attached, and the root's layout params are not resolved
    // against a container.
    final View rootViewTemp = inflater.inflate(R.layout.display_info_dialog_fragment, null, false);
    return bind(rootViewTemp);
  }

  public static DisplayInfoDialogFragmentBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View rootViewTemp = inflater.inflate(R.layout.display_info_dialog_fragment, parent, false);
    // The parent supplies layout params during inflation, and attachment happens here only if
    // requested.
    if(attachToParent) {
      parent.addView(rootViewTemp);
    }
    return bind(rootViewTemp);
  }

  public static DisplayInfoDialogFragmentBinding bind(final View view) {
    // Set before each lookup so the exception below can name the missing view.
    int ident;
    // Leaves the block as soon as a required view is missing.
    missing_id: {
    ident = R.id.close;
    ImageView close = (ImageView) ViewBindings.findChildViewById(view, ident);
    if(close == null) break missing_id;
    ident = R.id.content_container;
    RelativeLayout contentContainer = (RelativeLayout) ViewBindings.findChildViewById(view, ident);
    if(contentContainer == null) break missing_id;
    ident = R.id.detail;
    TextView detail = (TextView) ViewBindings.findChildViewById(view, ident);
    if(detail == null) break missing_id;
    ident = R.id.heading;
    TextView heading = (TextView) ViewBindings.findChildViewById(view, ident);
    if(heading == null) break missing_id;
    ident = R.id.scroll_view;
    ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, ident);
    if(scrollView == null) break missing_id;
    // The root cast runs after all five lookups succeed.
    return new DisplayInfoDialogFragmentBinding((RelativeLayout) view, close, contentContainer, detail, heading, scrollView);
    }
    // For example, a layout without scroll_view reaches here with ident equal to R.id.scroll_view.
    String resName = view.getResources().getResourceName(ident);
    throw new NullPointerException("Missing required view with ID: ".concat(resName));
  }
}
