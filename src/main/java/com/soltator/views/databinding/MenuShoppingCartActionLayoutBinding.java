/*
 * Binds the menu_shopping_cart_action_layout layout, a FrameLayout root with one required TextView
 * badge. inflate and bind follow the same path as the other bindings. bind throws a
 * NullPointerException naming badge if no descendant carries that id.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.R;

import androidx.viewbinding.ViewBindings;

/**
 * badge is the only child field, and the FrameLayout itself is reachable only through getRoot.
 */
public final class MenuShoppingCartActionLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView badge;

  private MenuShoppingCartActionLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView badge) {
    this.rootView = rootView;
    this.badge = badge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuShoppingCartActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuShoppingCartActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the FrameLayout root because attachToRoot is false. Adding it to parent
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.menu_shopping_cart_action_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuShoppingCartActionLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.badge;
      // The search covers only descendants of the FrameLayout, so the root itself cannot serve as
      // the badge.
      TextView badge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new MenuShoppingCartActionLayoutBinding((FrameLayout) rootView, badge);
    }
    // Only the badge lookup can fail, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
