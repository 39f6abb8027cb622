/*
 * Binds activity_top_lists_details: a toolbar, an included header wrapped in its own
 * TopListsDetailsHeaderBinding, and a FrameLayout container, all under a LinearLayout root.
 * inflate always ends in bind, which checks the views in order and throws, naming the first one
 * that is absent.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

/**
 * A view binding class containing references to the views in the activity_top_lists_details
 * layout.
 */
public final class ActivityTopListsDetailsBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * ID: {@value R.id#toolbar}.
   */
  public final Toolbar toolbar;

  /**
   * ID: {@value R.id#header}: the list's image.
   */
  public final TopListsDetailsHeaderBinding header;

  /**
   * ID: {@value R.id#container}: holds the list's details fragment.
   */
  public final FrameLayout container;

  private ActivityTopListsDetailsBinding(LinearLayout rootView, Toolbar toolbar,
      TopListsDetailsHeaderBinding header, FrameLayout container) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.header = header;
    this.container = container;
  }

  /**
   * Lookups run toolbar, header, container; the first absent view is named in the exception.
   */
  public static ActivityTopListsDetailsBinding bind(View view) {
    int id = R.id.toolbar;
    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
    if (toolbar != null) {
      id = R.id.header;
      // The header is found as a plain View because it is the root of an included layout. Its own
      // binding is created from it before the container is looked up.
      View header = ViewBindings.findChildViewById(view, id);
      if (header != null) {
        TopListsDetailsHeaderBinding headerBinding = TopListsDetailsHeaderBinding.bind(header);
        id = R.id.container;
        FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (container != null) {
          // This is reached only when all three lookups succeed, and the root must be a
          // LinearLayout for the cast.
          return new ActivityTopListsDetailsBinding((LinearLayout) view, toolbar, headerBinding, container);
        }
      }
    }
    // id still holds the last id tried, which is the missing one.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityTopListsDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTopListsDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params. Attaching happens below and needs a non-null
    // parent.
    final View root = inflater.inflate(R.layout.activity_top_lists_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
